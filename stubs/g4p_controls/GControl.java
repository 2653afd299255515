// Stand-in for the G4P library, written from the calls of simulacion_onda.java: what every control shares.
// Each applet's controls are drawn after its draw(), in the order they were made, and its mouse goes to
// the topmost visible control under it; the keyboard goes to the text control last clicked.
package g4p_controls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public abstract class GControl {
    /** Background, foreground and text colours of each colour scheme. */
    static final int[][] PALETTE = {
        {0xFF1565C0, 0xFF90CAF9, 0xFFFFFFFF}, {0xFF1B5E20, 0xFFA5D6A7, 0xFFFFFFFF},
        {0xFFB71C1C, 0xFFEF9A9A, 0xFFFFFFFF}, {0xFF4A148C, 0xFFCE93D8, 0xFFFFFFFF},
        {0xFFE65100, 0xFFFFCC80, 0xFF000000}, {0xFF006064, 0xFF80DEEA, 0xFFFFFFFF},
        {0xFF424242, 0xFFBDBDBD, 0xFFFFFFFF}, {0xFFF9A825, 0xFFFFF59D, 0xFF000000}
    };
    private static final Map<PApplet, Layer> layers = new WeakHashMap<>();

    final PApplet app;
    final float x, y, w, h;
    final Layer layer;
    boolean visible = true, opaque;
    int scheme = G4P.globalScheme;
    private Object target;
    private Method handler;

    GControl(PApplet app, float x, float y, float w, float h) {
        this.app = app;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        layer = layer(app);
        layer.controls.add(this);
    }

    static synchronized Layer layer(PApplet app) {
        Layer layer = layers.get(app);
        if (layer == null) {
            layer = new Layer(app);
            app.registerMethod("draw", layer);
            app.registerMethod("mouseEvent", layer);
            app.registerMethod("keyEvent", layer);
            layers.put(app, layer);
        }
        return layer;
    }

    /** Finds target.name(types), reporting a missing one unless messages are off. */
    static Method find(Object target, String name, Class<?>... types) {
        try {
            return target.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            if (G4P.messages) System.err.println("G4P: no method " + name + " to handle " + types[0].getSimpleName());
            return null;
        }
    }

    static void call(Method method, Object target, Object... args) {
        if (method == null) return;
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void addEventHandler(Object target, String name) {
        this.target = target;
        handler = find(target, name, getClass(), GEvent.class);
    }

    void fire(GEvent event) {
        call(handler, target, this, event);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setLocalColorScheme(int scheme) {
        this.scheme = scheme;
    }

    /**
     * Scheme numbers wrap over eight fixed palettes of three colours; G4P reads its scheme colours
     * from a palette image instead.
     */
    int colour(int part) {
        return PALETTE[scheme % PALETTE.length][part];
    }

    boolean contains(float mx, float my) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    void drawBackground() {
        if (!opaque) return;
        app.noStroke();
        app.fill(colour(0));
        app.rect(x, y, w, h);
    }

    abstract void draw(boolean over, boolean pressed);

    void press(float mx, float my) {
    }

    void drag(float mx, float my) {
    }

    /** A press and release over the control is a click. */
    void release(boolean inside) {
    }

    void key(KeyEvent e) {
    }

    /** The controls of one applet: drawn after its draw(), and given its mouse and key events. */
    public static class Layer {
        final PApplet app;
        final List<GControl> controls = new CopyOnWriteArrayList<>();
        GControl over, pressed, focus;

        Layer(PApplet app) {
            this.app = app;
        }

        public void draw() {
            app.pushStyle();
            for (GControl c : controls) {
                if (c.visible) c.draw(c == over && G4P.mouseOver, c == pressed);
            }
            app.popStyle();
        }

        GControl at(float mx, float my) {
            for (int i = controls.size() - 1; i >= 0; i--) {
                GControl c = controls.get(i);
                if (c.visible && c.contains(mx, my)) return c;
            }
            return null;
        }

        public void mouseEvent(MouseEvent e) {
            int mx = e.getX(), my = e.getY();
            switch (e.getAction()) {
                case MouseEvent.MOVE:
                    over = at(mx, my);
                    break;
                case MouseEvent.PRESS:
                    pressed = at(mx, my);
                    focus = pressed instanceof GTextArea ? pressed : null;
                    if (pressed != null) pressed.press(mx, my);
                    break;
                case MouseEvent.DRAG:
                    if (pressed != null) pressed.drag(mx, my);
                    break;
                case MouseEvent.RELEASE:
                    GControl released = pressed;
                    pressed = null;
                    if (released != null) released.release(released.visible && released.contains(mx, my));
                    break;
                default:
            }
        }

        public void keyEvent(KeyEvent e) {
            if (focus != null && focus.visible) focus.key(e);
        }
    }
}
