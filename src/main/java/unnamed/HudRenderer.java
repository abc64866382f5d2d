package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HudRenderer extends BaseLayer {

    public static int animFrame = 0;

    public static void drawFrame2(Graphics g) {
        g.setClip(0, 0, 320, 240);
        g.setColor(0x157439);
        g.fillRect(0, 0, 320, 240);
        g.setColor(0x093218);
        g.drawRect(Viewport.centerX - 88, Viewport.centerY - 62, 176, 124);
        g.drawRect(Viewport.centerX - 63, Viewport.centerY - 39, 126, 78);
        g.drawRect(Viewport.centerX - 88, Viewport.centerY - 62, 25, 101);
        g.drawRect(Viewport.centerX + 63, Viewport.centerY - 39, 25, 101);
    }

    static public void drawControls(Graphics g) {
        // Shifts the origin by (-60, -37) so the fixed coordinates below land 60 left and 37 up on
        // screen; the matching translate after the block restores the origin for later drawing.
        g.translate(-60, -37);
        if (controlsVisible) {
            g.setClip(123, 162, 65, 33);
            g.drawImage(controlsImage, 123, 162, 0);
            // Highlight the selected control through a clip window over the highlight image
            if (controlSelection == 0) g.setClip(123, 180, 31, 17);
            else g.setClip(157, 180, 31, 17);
            // The image is drawn at y 163 for the second control but 180 for the first, so
            // different rows of the highlight image show through the same-height clip window.
            g.drawImage(controlsHighlightImage, controlSelection == 0 ? 123 : 157, controlSelection == 0 ? 180 : 163, 0);
        }
        g.translate(60, 37);
    }

    public static void drawIndicator(Graphics g) {
        if (indicatorVisible) {
            // Each slot moves the indicator 18 pixels right, e.g. slot 2 starts at indicatorX +
            // 31.
            g.setClip(indicatorX - 5 + indicatorSlot * 18, indicatorY - 5, 29, 28);
            g.drawImage(indicatorImage, indicatorX - 5 + indicatorSlot * 18, indicatorY - 5, 0);
        }
    }

}
