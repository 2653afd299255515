// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a horizontal slider.
package g4p_controls;

import processing.core.PApplet;

public class GCustomSlider extends GControl {
    private static final float PAD = 12;
    private float start, end = 1, value, thumb;
    private boolean whole, showValue, showLimits, showTicks;
    private int format = 1, places = 2;
    private float easing = 1;

    /** The skin names the stand-in's own look and is not loaded. */
    public GCustomSlider(PApplet app, float x, float y, float w, float h, String skin) {
        super(app, x, y, w, h);
    }

    public void setLimits(float init, float start, float end) {
        this.start = start;
        this.end = end;
        whole = false;
        value = thumb = limit(init);
    }

    /** Whole-number limits make the slider stop on whole numbers. */
    public void setLimits(int init, int start, int end) {
        setLimits((float) init, (float) start, (float) end);
        whole = true;
    }

    /** Sets the value within the limits and calls the handler. */
    public void setValue(float v) {
        value = limit(v);
        // Only VALUE_CHANGING is ever sent here; G4P also sends VALUE_STEADY once the slider value
        // has come to rest.
        fire(GEvent.VALUE_CHANGING);
    }

    public float getValueF() {
        return value;
    }

    public int getValueI() {
        return Math.round(value);
    }

    public void setShowValue(boolean show) {
        showValue = show;
    }

    public void setShowLimits(boolean show) {
        showLimits = show;
    }

    public void setShowTicks(boolean show) {
        showTicks = show;
    }

    /** Type 0 shows whole numbers, type 1 decimals with that many places. */
    public void setNumberFormat(int type, int places) {
        format = type;
        this.places = places;
    }

    public void setEasing(float easing) {
        this.easing = Math.max(1, easing);
    }

    private float limit(float v) {
        v = PApplet.constrain(v, Math.min(start, end), Math.max(start, end));
        return whole ? Math.round(v) : v;
    }

    private float xOf(float v) {
        return x + PAD + (w - 2 * PAD) * (v - start) / (end - start);
    }

    private String format(float v) {
        // Every type other than 0 prints as fixed decimals here, while G4P's exponent format
        // prints the value in exponent form.
        return format == 0 ? String.valueOf(Math.round(v)) : String.format("%." + places + "f", v);
    }

    void press(float mx, float my) {
        drag(mx, my);
    }

    void drag(float mx, float my) {
        float v = limit(start + (end - start) * (mx - x - PAD) / (w - 2 * PAD));
        if (v != value) setValue(v);
    }

    void draw(boolean over, boolean pressed) {
        drawBackground();
        thumb += (value - thumb) / easing;
        float mid = y + h / 2;
        app.stroke(colour(1));
        app.strokeWeight(4);
        app.line(xOf(start), mid, xOf(end), mid);
        app.strokeWeight(1);
        if (showTicks) {
            int steps = whole ? (int) Math.min(Math.abs(end - start), 10) : 10;
            for (int i = 0; i <= steps; i++) {
                float tx = xOf(start + (end - start) * i / steps);
                app.line(tx, mid + 5, tx, mid + 9);
            }
        }
        app.noStroke();
        app.fill(colour(1));
        app.ellipse(xOf(thumb), mid, 18, 18);
        app.fill(colour(2));
        app.textSize(11);
        app.textAlign(PApplet.CENTER, PApplet.BOTTOM);
        if (showValue) app.text(format(value), xOf(thumb), mid - 10);
        app.textAlign(PApplet.CENTER, PApplet.TOP);
        if (showLimits) {
            app.text(format(start), xOf(start), mid + 10);
            app.text(format(end), xOf(end), mid + 10);
        }
    }
}
