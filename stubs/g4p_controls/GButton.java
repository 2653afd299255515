// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a button with text or an icon.
package g4p_controls;

import processing.core.PApplet;
import processing.core.PImage;

public class GButton extends GLabel {
    private PImage icon;

    public GButton(PApplet app, float x, float y, float w, float h) {
        super(app, x, y, w, h);
        opaque = true;
    }

    /** The first of the icon file's frames is drawn in the middle of the button. */
    public void setIcon(String file, int frames, GAlign iconAlign, GAlign hAlign, GAlign vAlign) {
        // The three alignment arguments are ignored here; G4P uses them to place the icon and
        // text, and shows the other frames on hover and press.
        PImage strip = app.loadImage(file);
        icon = strip.get(0, 0, strip.width / frames, strip.height);
    }

    void draw(boolean over, boolean pressed) {
        app.stroke(colour(1));
        app.fill(pressed ? colour(1) : colour(0));
        app.rect(x, y, w, h, 4);
        if (icon != null) app.image(icon, x + (w - icon.width) / 2, y + (h - icon.height) / 2);
        drawText();
    }

    void release(boolean inside) {
        if (inside) fire(GEvent.CLICKED);
    }
}
