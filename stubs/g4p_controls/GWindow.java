// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a separate window that is a
// sketch of its own. Every frame it calls its draw handler, then draws its controls.
package g4p_controls;

import java.lang.reflect.Method;

import processing.core.PApplet;

public class GWindow extends PApplet {
    private final String title, renderer;
    private final int winWidth, winHeight;
    private final GWinData data = new GWinData();
    private Object drawTarget;
    private Method drawHandler;
    private volatile boolean visible = true;

    private GWindow(String title, int w, int h, String renderer) {
        this.title = title;
        this.winWidth = w;
        this.winHeight = h;
        this.renderer = renderer;
        GControl.layer(this);
    }

    public static GWindow getWindow(PApplet app, String title, int x, int y, int w, int h, String renderer) {
        GWindow window = new GWindow(title, w, h, renderer);
        PApplet.runSketch(new String[] { "--location=" + x + "," + y, title }, window);
        return window;
    }

    public void settings() {
        size(winWidth, winHeight, renderer);
    }

    public void setup() {
        surface.setTitle(title);
    }

    public void draw() {
        GControl.call(drawHandler, drawTarget, this, data);
    }

    public void addDrawHandler(Object target, String name) {
        drawTarget = target;
        drawHandler = GControl.find(target, name, PApplet.class, GWinData.class);
    }

    /** Every window of the sketch asks for 3841: closing it ends the program, as closing a sketch does. */
    public void setActionOnClose(int action) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        surface.setVisible(visible);
    }

    public boolean isVisible() {
        return visible;
    }
}
