// Stand-in for the G4P library, written from the calls of simulacion_onda.java: what a window's draw handler receives.
package g4p_controls;

public class GWinData {
}
