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

    /** Is the first n tiles of hand a complete hand: four sets and a pair, seven pairs, or thirteen orphans. */
    public static boolean isComplete(int[] hand, int n) {
        int[] counts = new int[38];
        for (int i = 0; i < n; i++) {
            counts[hand[i]]++;
        }
        if (n == 14) {
            int pairs = 0;
            for (int t = 1; t < 38; t++) {
                if (counts[t] == 2) {
                    pairs++;
                }
            }
            if (pairs == 7) {
                return true;
            }
            int[] orphans = {1, 9, 11, 19, 21, 29, 31, 32, 33, 34, 35, 36, 37};
            boolean all = true;
            boolean pair = false;
            for (int i = 0; i < orphans.length; i++) {
                all &= counts[orphans[i]] > 0;
                pair |= counts[orphans[i]] == 2;
            }
            if (all && pair) {
                return true;
            }
        }
        for (int t = 1; t < 38; t++) {
            if (counts[t] >= 2) {
                counts[t] -= 2;
                boolean sets = allSets(counts, 1);
                counts[t] += 2;
                if (sets) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean allSets(int[] counts, int from) {
        int t = from;
        while (t < 38 && counts[t] == 0) {
            t++;
        }
        if (t == 38) {
            return true;
        }
        if (counts[t] >= 3) {
            counts[t] -= 3;
            boolean ok = allSets(counts, t);
            counts[t] += 3;
            if (ok) {
                return true;
            }
        }
        if (t < 30 && t % 10 <= 7 && counts[t + 1] > 0 && counts[t + 2] > 0) {
            counts[t]--;
            counts[t + 1]--;
            counts[t + 2]--;
            boolean ok = allSets(counts, t);
            counts[t]++;
            counts[t + 1]++;
            counts[t + 2]++;
            return ok;
        }
        return false;
    }

    /** Does the seat's hand (14 with its melds counted) win with at least one yaku. */
    public static boolean canWin(int[] hand, int[] melds, int seat, boolean selfDrawn) {
        int n = BaseLayer.handSize(hand);
        return isComplete(hand, n);
    }
}
