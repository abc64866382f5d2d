package unnamed;

/** Screen size and sound settings. */
public final class GameConfig {
    /** The back buffer, 208 by 176. */
    public static int screenWidth = 208;
    public static int screenHeight = 176;
    /**
     * Computed once at class load, so a later change to screenWidth or screenHeight leaves the
     * centre unchanged.
     */
    public static int centerX = screenWidth / 2;
    public static int centerY = screenHeight / 2;
    /** 0: confirm bottom-left, back bottom-right. */
    public static int softKeyLayout = 0;
    public static boolean skipArrowImage = false;
    public static boolean soundEnabled = false;
    public static SoundPlayer2 soundPlayer = new SoundPlayer2();
    public static boolean overlayVisible = false;
}
