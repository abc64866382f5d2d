package unnamed;

import javax.microedition.lcdui.Graphics;

/** A message box over the screen while GameConfig.overlayVisible; any key closes it. */
public final class Overlay {
    public String message = "";

    public void handleKey(int keyCode) {
        // Any key closes the box; its code is ignored.
        GameConfig.overlayVisible = false;
    }

    public void update() {
    }

    public void paint(Graphics g) {
        // The 160 by 30 box is centred on screen; the text starts 5 pixels below its top.
        NumberPainter.drawBox(g, 6522755, 8577260, 15423, 71706,
                GameConfig.centerX - 80, GameConfig.centerY - 15, 160, 30);
        g.setColor(8577260);
        g.drawString(message, GameConfig.centerX, GameConfig.centerY - 10, Graphics.TOP | Graphics.HCENTER);
    }
}
