package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game: MainCanvas loads its images when it becomes current, hands it each
 * accepted key through handleKey, then updates and paints it once a frame.
 */
public abstract class Screen {
    /**
     * The canvas that owns this screen; switchScreen on it moves to another screen.
     */
    protected MainCanvas canvas;

    protected Screen(MainCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Runs each time the screen becomes current, so images dropped on leaving are read again.
     */
    public abstract void loadImages();

    public abstract void paint(Graphics g);

    public abstract void update();

    /** A key code as the game compares them: -1 up ... -7 right soft key; 0 for no key. */
    public abstract void handleKey(int key);
}
