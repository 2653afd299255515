// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a one-line text box with a
// prompt that shows while it is empty.
package g4p_controls;

import processing.core.PApplet;

public class GTextField extends GTextArea {
    private String prompt = "";

    public GTextField(PApplet app, float x, float y, float w, float h, int options) {
        super(app, x, y, w, h, options);
    }

    public void setPromptText(String prompt) {
        this.prompt = prompt;
    }

    String shown() {
        return text.isEmpty() ? prompt : text;
    }
}
