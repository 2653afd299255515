// Stand-in for the G4P library, written from the calls of simulacion_onda.java: an on/off switch.
package g4p_controls;

import processing.core.PApplet;

public class GImageToggleButton extends GControl {
    private boolean on;

    public GImageToggleButton(PApplet app, float x, float y) {
        // A fixed 50 by 26 box; G4P sizes this button from its built-in switch image.
        super(app, x, y, 50, 26);
    }

    void draw(boolean over, boolean pressed) {
        app.stroke(colour(1));
        app.fill(on ? colour(1) : colour(0));
        app.rect(x, y, w, h, h / 2);
        app.fill(colour(2));
        app.ellipse(on ? x + w - h / 2 : x + h / 2, y + h / 2, h - 6, h - 6);
    }

    void release(boolean inside) {
        if (!inside) return;
        on = !on;
        fire(GEvent.CLICKED);
    }
}
