/*
 * Runs the main menu and keeps, as statics, the settings and counters a game reads. paint draws a
 * scrolling window of either the three top entries or the eleven mode names, chosen by modeStep,
 * and handleKey moves a wrapping cursor through the same list. Choosing a mode stores
 * MODES[menuIndex] in gameMode and asks the canvas for screen 4. loadTexts fills three text arrays
 * from consecutive lines of /help.txt, split by line number.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Graphics;

/** The main menu, and the settings a game is started with; gameMode -1 is free play. */
public final class ActionInput extends Screen {
    public static int gameMode = -1;
    public static int modeStep = 0;
    public static boolean hasSavedMode = false;
    public static int savedMode = -1;
    public static int savedTurnPhase = 0;
    public static boolean turbo = false;
    public static boolean doubleXp = false;
    public static boolean exitRequested = false;
    public static boolean hintRequested = false;
    public static boolean[] hintShown = new boolean[8];
    public static int pendingScreen = 0;
    public static boolean busy = false;
    /** Soul points earned and not yet spent. */
    public static int soulPoints = 0;
    /**
     * Held apart from soulPoints until BaseLayer.updateScoresFor adds it there and zeroes it.
     */
    public static int queuedPoints = 0;

    public static String[] handTitles;
    public static String[] helpTexts;
    public static String[] serviceTexts;

    /**
     * handleKey acts by position: index 0 opens the mode list, 1 opens the ad page, any other
     * index stops the canvas.
     */
    private static final String[] ENTRIES = {"开始游戏", "更多游戏", "退出游戏"};
    /** The game modes the round code plays by, labelled as its banners name them; -1 is free play. */
    public static final int[] MODES = {-1, 13, 14, 15, 1, 4, 6, 7, 8, 11, 12};
    private static final String[] MODE_NAMES = {"自由对局", "挑战一", "挑战二", "挑战三", "离雪琼白虎之力",
        "倾珑青龙之力", "烨朱雀之力", "星璇舞玄武之力", "星璇舞四神之力", "雀龙之力", "打破雀龙封印"};
    /**
     * The mode list is entered only from index 0, so it opens on its first entry.
     */
    private int menuIndex = 0;

    public ActionInput(MainCanvas canvas) {
        super(canvas);
    }

    /** Reads the help texts (42 hand titles, 83 help texts, 2 service lines) from /help.txt. */
    public static void loadTexts() {
        handTitles = new String[42];
        helpTexts = new String[83];
        serviceTexts = new String[2];
        try {
            InputStream in = ActionInput.class.getResourceAsStream("/help.txt");
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int index = 0;
            int c;
            // After the stream ends the loop runs once more while a line is pending, so a last
            // line without a newline is still stored.
            while ((c = reader.read()) != -1 || line.length() > 0) {
                if (c != '\n' && c != -1) {
                    if (c != '\r') {
                        line.append((char) c);
                    }
                    continue;
                }
                // An empty line still takes an index and shifts every later text.
                String text = line.toString();
                line.setLength(0);
                if (index < 42) {
                    handTitles[index] = text;
                } else if (index < 125) {
                    helpTexts[index - 42] = text;
                } else if (index < 127) {
                    serviceTexts[index - 125] = text;
                }
                index++;
                if (c == -1) {
                    break;
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Queues n soul points; updateScoresFor adds them to soulPoints. */
    public static void queueKey(int n) {
        queuedPoints += n;
    }

    public void loadImages() {
        if (helpTexts == null) {
            loadTexts();
        }
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        g.setColor(0x3E190F);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        String[] names = modeStep == 0 ? ENTRIES : MODE_NAMES;
        // At most five rows show, scrolled so the cursor is on the last: with menuIndex 7, rows 3
        // to 7 are drawn at y 20 to 124.
        int first = Math.max(0, menuIndex - 4);
        for (int i = first; i < names.length && i < first + 5; i++) {
            drawLabel(g, names[i], GameConfig.centerX, 20 + (i - first) * 26, 0x441E00, i == menuIndex ? -1 : 0xBDB49F);
        }
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        drawSoftKey(g, "确定", 5, GameConfig.screenHeight - 5, 0x320700, 0xEC834C, 0xF9D083, Graphics.BOTTOM | Graphics.LEFT);
        if (modeStep == 1) {
            drawSoftKey(g, "返回", GameConfig.screenWidth - 5, GameConfig.screenHeight - 5, 0x320700, 0xB9A45B, 0xEED89E,
                    Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    public void update() {
    }

    public void handleKey(int key) {
        // The length follows modeStep so the wrap fits the list shown: up from 0 goes to 2 in the
        // top menu, to 10 in the mode list.
        int size = modeStep == 0 ? ENTRIES.length : MODES.length;
        switch (key) {
            case -1:
                menuIndex = menuIndex == 0 ? size - 1 : menuIndex - 1;
                break;
            case -2:
                menuIndex = menuIndex == size - 1 ? 0 : menuIndex + 1;
                break;
            case -7:
                // Back works only in the mode list and returns to the top menu's first entry.
                if (modeStep == 1) {
                    modeStep = 0;
                    menuIndex = 0;
                }
                break;
            case -5:
            case -6:
                if (modeStep == 1) {
                    gameMode = MODES[menuIndex];
                    canvas.switchScreen(4);
                } else if (menuIndex == 0) {
                    modeStep = 1;
                } else if (menuIndex == 1) {
                    canvas.openAdPage();
                } else {
                    canvas.stopRunning();
                }
                break;
        }
    }

    /** A label centred on cx; background -1 draws it selected. */
    public static void drawLabel(Graphics g, String text, int cx, int y, int textColour, int background) {
        // Box is text width plus 12 by line height plus 4, centred on cx; the outline uses w - 1
        // and h - 1 so it lies inside the fill.
        int w = NumberPainter.font.stringWidth(text) + 12;
        int h = NumberPainter.font.getHeight() + 4;
        g.setColor(background == -1 ? 0xEED47C : background);
        g.fillRect(cx - w / 2, y, w, h);
        g.setColor(textColour);
        g.drawRect(cx - w / 2, y, w - 1, h - 1);
        g.drawString(text, cx, y + 2, Graphics.TOP | Graphics.HCENTER);
    }

    /** A soft-key button placed by anchor at (x, y), filled with fill and edged with light. */
    public static void drawSoftKey(Graphics g, String text, int x, int y, int textColour, int fill, int light, int anchor) {
        int w = NumberPainter.font.stringWidth(text) + 8;
        int h = NumberPainter.font.getHeight() + 2;
        // Only the RIGHT and BOTTOM bits move the box; otherwise (x, y) is its top-left corner.
        int left = (anchor & Graphics.RIGHT) != 0 ? x - w : x;
        int top = (anchor & Graphics.BOTTOM) != 0 ? y - h : y;
        g.setColor(fill);
        g.fillRect(left, top, w, h);
        g.setColor(light);
        g.drawRect(left, top, w - 1, h - 1);
        g.setColor(textColour);
        g.drawString(text, left + w / 2, top + 1, Graphics.TOP | Graphics.HCENTER);
    }
}
