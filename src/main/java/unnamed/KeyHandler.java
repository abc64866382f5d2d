package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the phone's keys into the codes the screens compare: -1 up, -2 down, -3 left, -4 right,
 * -5 fire, -6 left soft key, -7 right soft key; the keypad's 2, 8, 4, 6 and 5 act as the
 * arrows and fire.
 */
public final class KeyHandler {
    public static int heldKey = 0;

    public static void handleKey(int keyCode) {
        heldKey = keyCode;
    }

    public static void release(int keyCode) {
        // Releasing an older key while a newer one is held keeps the newer key as held.
        if (heldKey == keyCode) {
            heldKey = 0;
        }
    }

    public static int toGameKey(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM2:
                return -1;
            case Canvas.KEY_NUM8:
                return -2;
            case Canvas.KEY_NUM4:
                return -3;
            case Canvas.KEY_NUM6:
                return -4;
            case Canvas.KEY_NUM5:
                return -5;
            default:
                // Every other code, including the soft keys, passes through unchanged.
                return keyCode;
        }
    }
}
