package unnamed;

/**
 * Scores a winning hand: the yaku with their han, the fu, the limit label, and what each payer
 * owes. totalA is what the dealer pays on a self-drawn win, totalB what a non-dealer pays on it,
 * totalC and totalD what the discarder pays, dealer or not.
 */
public final class Payout {
    public static int level = 0;
    public static int score = 0;
    public static int totalA = 0;
    public static int totalB = 0;
    public static int totalC = 0;
    public static int totalD = 0;
    public static boolean badgeA = false;
    public static boolean badgeB = false;
    public static boolean badgeC = false;
    public static boolean badgeD = false;
    public static boolean badgeE = false;
    public static boolean badgeF = false;
    public static boolean badgeG = false;
    public static boolean badgeH = false;

    public static void reset() {
    }

    public static void showBoard(int[] hand, int[] melds) {
    }

    public static void settle() {
    }
}
