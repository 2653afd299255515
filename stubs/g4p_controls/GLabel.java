// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a line of text.
package g4p_controls;

import processing.core.PApplet;

public class GLabel extends GControl {
    String text = "";
    GAlign hAlign = GAlign.CENTER, vAlign = GAlign.MIDDLE;

    public GLabel(PApplet app, float x, float y, float w, float h) {
        super(app, x, y, w, h);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(GAlign hAlign, GAlign vAlign) {
        this.hAlign = hAlign;
        this.vAlign = vAlign;
    }

    void draw(boolean over, boolean pressed) {
        drawBackground();
        drawText();
    }

    void drawText() {
        app.fill(colour(2));
        app.textSize(12);
        // Any alignment except CENTER and MIDDLE is drawn from the top left here, where G4P also
        // places right, bottom and justified text.
        app.textAlign(hAlign == GAlign.CENTER ? PApplet.CENTER : PApplet.LEFT,
                vAlign == GAlign.MIDDLE ? PApplet.CENTER : PApplet.TOP);
        app.text(text, hAlign == GAlign.CENTER ? x + w / 2 : x + 2, vAlign == GAlign.MIDDLE ? y + h / 2 : y + 2);
    }
}
