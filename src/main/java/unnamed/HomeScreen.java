package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The transition MainCanvas shows between two screens: one frame later it loads the next
 * screen's images and makes it current. An id without a screen goes back where it came from.
 */
public final class HomeScreen extends Screen {
    public HomeScreen(MainCanvas canvas) {
        super(canvas);
    }

    public void loadImages() {
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        g.setColor(0xFFFFFF);
        g.drawString("读取中...", GameConfig.centerX, GameConfig.centerY - 10, Graphics.TOP | Graphics.HCENTER);
    }

    public void update() {
        // When this transition is itself the pending screen, it returns to the previous one
        // instead.
        Screen next = MainCanvas.nextScreen == this ? MainCanvas.previousScreen : MainCanvas.nextScreen;
        // Images are loaded before the screen becomes current, so its first paint already has
        // them.
        next.loadImages();
        MainCanvas.currentScreen = next;
        MainCanvas.nextScreen = null;
    }

    public void handleKey(int key) {
    }
}
