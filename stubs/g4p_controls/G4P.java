// Stand-in for the G4P library, written from the calls of simulacion_onda.java: the library-wide settings.
package g4p_controls;

public class G4P {
    static boolean messages = true;
    static boolean mouseOver = true;
    static int globalScheme = 0;

    public static void messagesEnabled(boolean enable) {
        messages = enable;
    }

    /**
     * Here only controls made afterwards take this scheme; G4P also recolours the controls that
     * already exist.
     */
    public static void setGlobalColorScheme(int scheme) {
        globalScheme = scheme;
    }

    public static void setMouseOverEnabled(boolean enable) {
        mouseOver = enable;
    }
}
