// Stand-in for the G4P library, written from the calls of simulacion_onda.java: the kinds of event sent to handlers.
package g4p_controls;

/**
 * G4P's GEvent has many more kinds, such as PRESSED, RELEASED and VALUE_STEADY.
 */
public enum GEvent {
    CLICKED, VALUE_CHANGING, CHANGED
}
