// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a text box that takes the
// keyboard once clicked.
package g4p_controls;

import java.awt.Font;

import processing.core.PApplet;
import processing.core.PFont;
import processing.event.KeyEvent;

public class GTextArea extends GControl {
    String text = "";
    private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 14), made;
    private PFont pfont;

    /** The options are not used by the stand-in. */
    public GTextArea(PApplet app, float x, float y, float w, float h, int options) {
        super(app, x, y, w, h);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setTextBold() {
        font = font.deriveFont(Font.BOLD);
    }

    /** Typed characters are added, Backspace removes the last one. */
    void key(KeyEvent e) {
        // Only typed characters reach this stub, so arrow keys, selection and caret moves, which
        // the G4P text area handles, do nothing here.
        if (e.getAction() != KeyEvent.TYPE) return;
        char c = e.getKey();
        if (c == PApplet.BACKSPACE) {
            if (text.isEmpty()) return;
            text = text.substring(0, text.length() - 1);
        } else if (c >= ' ' && c != PApplet.DELETE) {
            text += c;
        } else {
            return;
        }
        fire(GEvent.CHANGED);
    }

    String shown() {
        return text;
    }

    void draw(boolean over, boolean pressed) {
        drawBackground();
        if (!font.equals(made)) {
            pfont = new PFont(font, true);
            made = font;
        }
        app.textFont(pfont);
        app.fill(opaque ? colour(2) : colour(0));
        app.textAlign(PApplet.LEFT, PApplet.CENTER);
        app.text(shown(), x + 4, y + h / 2);
        // The caret is always drawn after the last character, unlike G4P, whose caret can sit
        // anywhere in the text.
        if (layer.focus == this) {
            float cx = x + 5 + app.textWidth(text);
            app.stroke(app.g.fillColor);
            app.line(cx, y + 4, cx, y + h - 4);
        }
    }
}
