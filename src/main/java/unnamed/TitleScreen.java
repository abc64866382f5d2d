/*
 * Paints the title picture centred with a blinking prompt, counts frames in update, and on the
 * first real key drops the picture and switches the canvas to screen 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The first screen: the title picture until a key is pressed, then the main menu. */
public final class TitleScreen extends Screen {
    private Image titleImage;
    private int blink = 0;

    public TitleScreen(MainCanvas canvas) {
        super(canvas);
    }

    public void loadImages() {
        titleImage = NumberPainter.loadImage("/title.png");
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        // The picture is null before loadImage runs and after a key has cleared it.
        if (titleImage != null) {
            g.drawImage(titleImage, GameConfig.centerX, GameConfig.centerY, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The prompt shows for six frames in every ten: a blink of 7 hides it.
        if (blink % 10 < 6) {
            g.setColor(0xFFFFFF);
            g.drawString("请按任意键", GameConfig.centerX, GameConfig.screenHeight - 30, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void update() {
        blink++;
    }

    public void handleKey(int key) {
        // Key 0 means no key, so it is ignored.
        if (key != 0) {
            titleImage = null;
            canvas.switchScreen(3);
        }
    }
}
