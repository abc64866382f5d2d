package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The dialog screen (state 96) and the round's screen cues; requiredChoice -1 means any option
 * may be taken.
 */
public final class ScreenManager {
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
        // Cleared first so no cue or dialog flag carries over into the menu.
        reset();
        GameMenu.state = 2;
    }

    public static void reset() {
        // -1 matches no wall count, so no cue counts as given after a reset.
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

    /** After the result screen, a result that asks for a word opens the dialog over the settlement. */
    public static void showResult(int result) {
        // BaseLayer.state is read before open sets it to 96, so closing the dialog returns to the
        // settlement rather than to 96.
        open(BaseLayer.state);
        showBanner = false;
        showMenu = false;
    }

    private static void open(int returnState) {
        // handleKey puts BaseLayer.state back from this, so it must hold the state the dialog was
        // opened over.
        BaseLayer.dialogReturnState = returnState;
        BaseLayer.state = 96;
        BaseLayer.dialogActive = true;
    }

    /** Any key closes the dialog and the round goes on where it was. */
    public static void handleKey(int key) {
        // Cleared so the next dialog shows the round's text unless a new flag is raised.
        wrongChoice = false;
        dialogPending = false;
        resultPending = false;
        BaseLayer.dialogActive = false;
        BaseLayer.state = BaseLayer.dialogReturnState;
    }

    public static void drawBannerScreen(Graphics g) {
        drawText(g, 4);
    }

    public static void drawMenuScreen(Graphics g) {
        drawText(g, GameConfig.centerY - 20);
    }

    public static void drawMainScreen(Graphics g) {
        drawText(g, GameConfig.screenHeight - 44);
    }

    /** The dialog's text in a box at y: a wrong option, a tile that may not go yet, or the round's word. */
    private static void drawText(Graphics g, int y) {
        // A wrong option wins over a tile that may not go yet, which wins over the round's text.
        String shown = wrongChoice ? "请选择提示的选项" : dialogPending ? "现在不能打这张牌" : text;
        // The whole screen, so the box is not cut by a clip left from earlier drawing.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        NumberPainter.drawBox(g, 6522755, 8577260, 15423, 71706, 8, y, GameConfig.screenWidth - 16, 40);
        g.setColor(8577260);
        g.drawString(shown, GameConfig.centerX, y + 12, Graphics.TOP | Graphics.HCENTER);
    }
}
