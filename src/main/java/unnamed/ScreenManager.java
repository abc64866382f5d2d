package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The dialog screen (state 96) and the round's screen cues; ScreenController is another name
 * for it. requiredChoice -1 means any option may be taken.
 */
public class ScreenManager {
    public static int pauseState = 0;
    public static boolean isBattle = false;
    public static int level = 0;
    public static boolean showBanner = false;
    public static boolean showMenu = false;
    public static int requiredChoice = -1;
    public static boolean wrongChoice = false;
    public static boolean dialogPending = false;
    public static boolean resultPending = false;
    /** The wall count the screen cue was last given for. */
    public static int screenId = -1;
    public static boolean forceRefresh = false;
    public static boolean transitioning = false;
    public static String text = "";

    public static void returnToMainMenu() {
        reset();
        GameMenu.state = 2;
    }

    public static void reset() {
        screenId = -1;
        forceRefresh = false;
        wrongChoice = false;
        dialogPending = false;
        resultPending = false;
        showBanner = false;
        showMenu = false;
    }

    /** The round's cue for sim id at this wall count. */
    public static void showScreen(int simId) {
        screenId = BaseLayer.counter;
        forceRefresh = false;
    }

    public static void showResult(int result) {
    }

    public static void handleKey(int key) {
        if (key == -5 || key == -6) {
            wrongChoice = false;
            dialogPending = false;
            resultPending = false;
            BaseLayer.dialogActive = false;
            BaseLayer.state = BaseLayer.dialogReturnState;
        }
    }

    public static void drawBannerScreen(Graphics g) {
        drawMainScreen(g);
    }

    public static void drawMenuScreen(Graphics g) {
        drawMainScreen(g);
    }

    public static void drawMainScreen(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        NumberPainter.drawBox(g, 6522755, 8577260, 15423, 71706, 8, GameConfig.centerY - 20, GameConfig.screenWidth - 16, 40);
        g.setColor(8577260);
        g.drawString(text, GameConfig.centerX, GameConfig.centerY - 10, 17);
    }
}
