// Stand-in for the G4P library, written from the calls of simulacion_onda.java: a button drawn with its off,
// over and pressed images.
package g4p_controls;

import processing.core.PApplet;
import processing.core.PImage;

public class GImageButton extends GControl {
    private final PImage[] images;

    public GImageButton(PApplet app, float x, float y, float w, float h, String[] files) {
        this(app, x, y, w, h, load(app, files));
    }

    /** Without a size the off image gives the button its size. */
    public GImageButton(PApplet app, float x, float y, String[] files) {
        this(app, x, y, -1, -1, load(app, files));
    }

    private GImageButton(PApplet app, float x, float y, float w, float h, PImage[] images) {
        super(app, x, y, w < 0 ? images[0].width : w, h < 0 ? images[0].height : h);
        this.images = images;
    }

    private static PImage[] load(PApplet app, String[] files) {
        PImage[] images = new PImage[files.length];
        for (int i = 0; i < files.length; i++) images[i] = app.loadImage(files[i]);
        return images;
    }

    void draw(boolean over, boolean pressed) {
        // Three images are needed here; G4P fills in missing over and pressed images from the ones
        // it was given.
        app.image(images[pressed ? 2 : over ? 1 : 0], x, y, w, h);
    }

    void release(boolean inside) {
        if (inside) fire(GEvent.CLICKED);
    }
}
