package unnamed;

import javax.microedition.lcdui.Graphics;

// Draws the HUD icon sets and the banner.
public final class HudRenderer extends BaseLayer {

    /**
     * Draws up to four 19x19 icons at four fixed slots; each threshold of level (above 0, 4, 8,
     * 12) adds one icon, and state picks which slot each icon lands in.
     */
    public static void drawIcons(Graphics g) {
        // Every slot position below is shifted one pixel right; the matching translate at the end
        // restores the origin, so both must stay paired.
        g.translate(1, 0);
        if (level > 0) {
            switch (state) {
                case 1: {
                    g.setClip(67, 105, 19, 19);
                    // This slot uses drawImage with a clip instead of drawSprite: the image is
                    // shifted left so the wanted 19-pixel column falls inside the 67..85 clip
                    // window.
                    g.drawImage(HudRenderer.icons, 67, 105, 0);
                    break;
                }
                case 2: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 0, 0, 19, 19, 145, 104, 6);
                    break;
                }
                case 3: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 0, 0, 19, 19, 120, 52, 3);
                    break;
                }
                case 4: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 0, 0, 19, 19, 42, 52, 5);
                    break;
                }
            }
        }
        if (level > 4) {
            switch (state) {
                case 1: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 19, 0, 19, 19, 145, 104, 6);
                    break;
                }
                case 2: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 19, 0, 19, 19, 120, 52, 3);
                    break;
                }
                case 3: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 19, 0, 19, 19, 42, 52, 5);
                    break;
                }
                case 4: {
                    g.setClip(67, 105, 19, 19);
                    // Image origin 48 is 67 minus 19, so the second 19-pixel column (source x 19)
                    // shows through the clip at 67.
                    g.drawImage(HudRenderer.icons, 48, 105, 0);
                    break;
                }
            }
        }
        if (level > 8) {
            switch (state) {
                case 1: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 38, 0, 19, 19, 120, 52, 3);
                    break;
                }
                case 2: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 38, 0, 19, 19, 42, 52, 5);
                    break;
                }
                case 3: {
                    g.setClip(67, 105, 19, 19);
                    // Origin 29 is 67 minus 38, exposing source column 38, matching the third icon
                    // used at the other slots.
                    g.drawImage(HudRenderer.icons, 29, 105, 0);
                    break;
                }
                case 4: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 38, 0, 19, 19, 145, 104, 6);
                    break;
                }
            }
        }
        if (level > 12) {
            switch (state) {
                case 1: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 57, 0, 19, 19, 42, 52, 5);
                    break;
                }
                case 2: {
                    g.setClip(67, 105, 19, 19);
                    // Origin 10 is 67 minus 57, exposing source column 57 for the fourth icon.
                    g.drawImage(HudRenderer.icons, 10, 105, 0);
                    break;
                }
                case 3: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 57, 0, 19, 19, 145, 104, 6);
                    break;
                }
                case 4: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 57, 0, 19, 19, 120, 52, 3);
                    break;
                }
            }
        }
        // The clip is left at the last slot set; callers drawing afterwards must reset it.
        g.translate(-1, 0);
    }

    public static void drawBanner(Graphics g) {
        // The banner only advances and draws while level is strictly between 5 and 40.
        if (level > 5 && level < 40) {
            banner.update();
            banner.draw(g, 104, 88);
        }
    }
}
