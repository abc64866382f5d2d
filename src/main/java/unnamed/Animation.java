package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A small frame animation: the phase picks a row of frames in the image, tick steps through the
 * row, and the phase is ready once its last frame has shown.
 */
public final class Animation {
    /**
     * Each row of the sheet holds four frames, indexed 0 to 3.
     */
    public static final int FRAMES = 4;

    public int phase = 0;
    public int frame = 0;
    public Image image;
    public int width;
    public int height;

    public Animation(int width, int height, int phase) {
        this.width = width;
        this.height = height;
        this.phase = phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
        this.frame = 0;
    }

    public boolean isReady() {
        // A phase stays ready on frame 3 until setPhase sets frame back to 0.
        return frame >= FRAMES - 1;
    }

    /** Steps one frame; true once the phase has finished. */
    public boolean tick() {
        // tick stops on the last frame, and later calls keep returning true.
        if (frame < FRAMES - 1) {
            frame++;
        }
        return isReady();
    }

    public void draw(Graphics g, int x, int y) {
        // Without an image nothing is drawn.
        if (image != null) {
            g.setClip(x, y, width, height);
            // frame picks the column and phase the row: width 64, frame 2 and phase 1 draw the
            // sheet at x - 128, y - height. The clip is left set to this cell.
            g.drawImage(image, x - frame * width, y - phase * height, 0);
        }
    }
}
