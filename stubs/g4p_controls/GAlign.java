// Stand-in for the G4P library, written from the calls of simulacion_onda.java: text and icon alignments.
package g4p_controls;

/**
 * G4P's GAlign also has LEFT, RIGHT, TOP, BOTTOM, JUSTIFY and more.
 */
public enum GAlign {
    NORTH, CENTER, MIDDLE
}
