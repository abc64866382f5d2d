package unnamed;

/**
 * Scores a winning hand: the yaku with their han, the fu, the limit label, and what each payer
 * owes. totalA is what the dealer pays on a self-drawn win, totalB what a non-dealer pays on it,
 * totalC and totalD what the discarder pays, dealer or not (both hold the same amount).
 *
 * The hand types have ids 1 to 42 (BaseLayer.slotItems[0]); their titles are lines 1-42 of
 * help.txt and their descriptions lines 84-125. Id 1 is the dora: the result screen draws it with
 * BaseLayer.itemCount, the number of dora (indicator dora and red fives).
 *
 * Limit badges, in the order HudRenderer draws them: A mangan, B haneman, C baiman, D sanbaiman,
 * E yakuman, F double (or more) yakuman, G kazoe yakuman (13 han or more without a yakuman; it is
 * drawn as a prefix before the yakuman strip). H is not used. None is set below mangan.
 */
public final class Payout {
    public static final int DORA = 1;
    public static final int URA_DORA = 2;
    public static final int RIICHI = 3;
    public static final int MENZEN_TSUMO = 4;
    public static final int PINFU = 5;
    public static final int TANYAO = 6;
    public static final int IIPEIKOU = 7;
    public static final int HAKU = 8;
    public static final int HATSU = 9;
    public static final int CHUN = 10;
    public static final int SEAT_WIND = 11;
    public static final int ROUND_WIND = 12;
    public static final int HAITEI = 13;
    public static final int HOUTEI = 14;
    public static final int RINSHAN = 15;
    public static final int DOUBLE_RIICHI = 16;
    public static final int CHIITOITSU = 17;
    public static final int CHANTA = 18;
    public static final int ITTSU = 19;
    public static final int SANSHOKU = 20;
    public static final int SANSHOKU_DOUKOU = 21;
    public static final int TOITOI = 22;
    public static final int SANANKOU = 23;
    public static final int SANKANTSU = 24;
    public static final int SHOUSANGEN = 25;
    public static final int HONROUTOU = 26;
    public static final int RYANPEIKOU = 27;
    public static final int JUNCHAN = 28;
    public static final int HONITSU = 29;
    public static final int CHINITSU = 30;
    public static final int KOKUSHI = 31;
    public static final int SUUANKOU = 32;
    public static final int DAISANGEN = 33;
    public static final int TSUUIISOU = 34;
    public static final int RYUUIISOU = 35;
    public static final int CHINROUTOU = 36;
    public static final int SHOUSUUSHII = 37;
    public static final int DAISUUSHII = 38;
    public static final int CHUUREN = 39;
    public static final int SUUKANTSU = 40;
    public static final int TENHOU = 41;
    public static final int CHIIHOU = 42;

    /** Han of each id (the index) with a closed hand; the dora ids count one per tile. */
    private static final int[] HAN_CLOSED = {0,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
        3, 3, 3, 6,
        13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13};
    /** Han of each id with an open hand; 0 for the closed-only types. */
    private static final int[] HAN_OPEN = {0,
        1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1,
        0, 0, 1, 1, 1, 2, 2, 2, 2, 2, 2,
        0, 2, 2, 5,
        0, 0, 13, 13, 13, 13, 13, 13, 0, 13, 0, 0};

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

    // ---- the hand being scored ----
    private static int seatWind;
    private static int winTile;
    private static boolean selfDrawn;
    private static boolean closed;
    private static Player who;
    /** Tiles of the whole hand (a kan counts three), and of its concealed part. */
    private static int[] all = new int[38];
    private static int[] rest = new int[38];
    /** The four sets: kind 0 chow, 1 pung, 2 kan; first tile; open. */
    private static int[] kind = new int[4];
    private static int[] first = new int[4];
    private static boolean[] open = new boolean[4];
    private static int meldSets;
    private static int pair;
    private static int doraCount;
    private static int uraCount;

    // ---- the list being built and the best one ----
    private static int[] ids = new int[16];
    private static int[] hans = new int[16];
    private static int count;
    private static int yakuman;
    private static int[] bestIds = new int[16];
    private static int[] bestHans = new int[16];
    private static int bestCount;
    private static int bestYakuman;
    private static int bestHan;
    private static int bestFu;
    private static int bestBase;
    private static boolean found;

    /** Clears the result: han, fu, payments, badges, the yaku list and the winner's amount. */
    public static void reset() {
        level = 0;
        score = 0;
        clearMoney();
        clearBadges();
        for (int i = 0; i < 10; i++) {
            BaseLayer.slotItems[0][i] = 0;
            BaseLayer.slotItems[1][i] = 0;
        }
        BaseLayer.itemCount = 0;
    }

    /**
     * After the money has moved: only the amounts are cleared so they can never be paid twice.
     * The yaku list, han, fu and badge stay readable until the next reset (prepareRound).
     */
    public static void settle() {
        clearMoney();
    }

    private static void clearMoney() {
        totalA = 0;
        totalB = 0;
        totalC = 0;
        totalD = 0;
        BaseLayer.payoutAmount = 0;
    }

    private static void clearBadges() {
        badgeA = badgeB = badgeC = badgeD = badgeE = badgeF = badgeG = badgeH = false;
    }

    /**
     * Scores the winning hand of BaseLayer.activeSlot (winning tile included) with its melds:
     * the decomposition worth the most, the yaku list, han, fu, badge and the payments.
     */
    public static void showBoard(int[] hand, int[] melds) {
        reset();
        int seat = BaseLayer.activeSlot;
        boolean tsumo = BaseLayer.selfDrawn;
        int win = lastTile(hand);
        // On a discard win the winning tile is the last discard, not the last tile in the hand.
        if (!tsumo) {
            int t = BaseLayer.tileMap[BaseLayer.lastDiscarder][BaseLayer.lastDiscardIndex];
            if (isTile(t)) {
                win = t;
            }
        }
        evaluate(hand, melds, seat, tsumo, win, true);
        if (!found) {
            return;
        }
        sortBest();
        // slotItems holds at most ten entries; the rest are not shown.
        for (int i = 0; i < bestCount && i < 10; i++) {
            BaseLayer.slotItems[0][i] = bestIds[i];
            BaseLayer.slotItems[1][i] = bestHans[i];
        }
        BaseLayer.itemCount = doraCount;
        level = bestHan;
        score = bestFu;
        if (bestYakuman > 1) {
            badgeF = true;
        } else if (bestYakuman == 1) {
            badgeE = true;
        } else if (bestHan >= 13) {
            badgeG = true;
        } else if (bestBase == 6000) {
            badgeD = true;
        } else if (bestBase == 4000) {
            badgeC = true;
        } else if (bestBase == 3000) {
            badgeB = true;
        } else if (bestBase == 2000) {
            badgeA = true;
        }
        boolean dealer = seat == BaseLayer.stage;
        // Example, non-dealer with base 960: self-draw 2000 from the dealer and 1000 from each
        // other seat, 4000 in all; discard 3840 rounded to 3900.
        totalA = roundUp(2 * bestBase);
        totalB = roundUp(dealer ? 2 * bestBase : bestBase);
        totalC = roundUp((dealer ? 6 : 4) * bestBase);
        totalD = totalC;
        // A dealer's self-draw takes totalB (twice the base) from each of three seats.
        BaseLayer.payoutAmount = tsumo ? (dealer ? 3 * totalB : totalA + 2 * totalB) : totalC;
    }

    /** Does the seat's hand (14 with its melds counted) win with at least one yaku. */
    public static boolean canWin(int[] hand, int[] melds, int seat, boolean selfDrawn) {
        int n = BaseLayer.handSize(hand);
        // Cheap shape check before the full evaluation; an empty hand is never complete.
        if (n == 0 || !isComplete(hand, n)) {
            return false;
        }
        // Dora are skipped: they cannot turn a hand without a yaku into a win.
        evaluate(hand, melds, seat, selfDrawn, hand[n - 1], false);
        return found && (bestYakuman > 0 || bestHan > 0);
    }

    /** Is the first n tiles of hand a complete hand: four sets and a pair, seven pairs, or thirteen orphans. */
    public static boolean isComplete(int[] hand, int n) {
        int[] counts = new int[38];
        for (int i = 0; i < n; i++) {
            counts[hand[i]]++;
        }
        // Seven pairs and thirteen orphans exist only with all 14 tiles concealed.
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
        // Each candidate pair is taken out, the rest must split into sets, then counts is
        // restored.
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
            // The lowest tile must start a pung or a chow; recursion restarts at t since t may
            // still hold tiles.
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
            // The chow was the last option for t, so its result is final.
            return ok;
        }
        return false;
    }

    // ==== evaluation ====

    /** Finds the best reading of the hand into the best* fields; dora only when withDora. */
    private static void evaluate(int[] hand, int[] melds, int seat, boolean tsumo, int win, boolean withDora) {
        int dealer = BaseLayer.stage;
        // Seat wind code: the dealer gets 31 and each later seat the next wind; +4 keeps the
        // operand non-negative when seat is below the dealer, e.g. seat 1 with dealer 3 gives 31 +
        // 2 = 33.
        seatWind = 31 + (seat - dealer + 4) % 4;
        who = seat == 1 ? GameState.player : GameState.opponents[seat - 2];
        selfDrawn = tsumo;
        winTile = win;
        found = false;
        bestCount = bestYakuman = bestHan = bestFu = bestBase = 0;
        for (int t = 0; t < 38; t++) {
            all[t] = 0;
            rest[t] = 0;
        }
        int tiles = 0;
        for (int i = 0; i < 14; i++) {
            if (isTile(hand[i])) {
                rest[hand[i]]++;
                all[hand[i]]++;
                tiles++;
            }
        }
        meldSets = 0;
        closed = true;
        for (int i = 0; i + 2 < melds.length && meldSets < 4 && isTile(melds[i]); i += 3) {
            int a = melds[i];
            int mid = melds[i + 1];
            // A middle code of 10 or 0 marks a kan: 0 an open one, 10 a concealed one. Neither is
            // a tile, so a kan cannot be mistaken for a pung or a chow.
            if (mid == 10 || mid == 0) {
                kind[meldSets] = 2;
                first[meldSets] = a;
                open[meldSets] = mid == 0;
            } else if (mid == a) {
                kind[meldSets] = 1;
                first[meldSets] = a;
                open[meldSets] = true;
            } else {
                kind[meldSets] = 0;
                first[meldSets] = Math.min(a, Math.min(mid, melds[i + 2]));
                open[meldSets] = true;
            }
            closed &= !open[meldSets];
            for (int k = 0; k < 3; k++) {
                // A kan adds three tiles to all, like a pung, so the total stays 14; doraTiles
                // adds the fourth tile.
                all[kind[meldSets] == 0 ? first[meldSets] + k : a]++;
            }
            meldSets++;
        }
        // Any other tile count leaves found false, so showBoard shows nothing and canWin refuses.
        if (tiles + 3 * meldSets != 14) {
            return;
        }
        doraCount = 0;
        uraCount = 0;
        if (withDora) {
            countDora(hand, melds, seat);
        }
        if (meldSets == 0) {
            if (orphans()) {
                yakumanStart();
                add(KOKUSHI);
                addFirstTurn();
                finish(30);
            }
            int pairs = 0;
            for (int t = 1; t < 38; t++) {
                pairs += rest[t] == 2 ? 1 : 0;
            }
            if (pairs == 7) {
                sevenPairs();
            }
        }
        // Every tile held twice is tried as the pair and every split is scored; finish keeps only
        // the reading that pays most.
        for (int t = 1; t < 38; t++) {
            if (rest[t] >= 2) {
                rest[t] -= 2;
                pair = t;
                // Declared sets fill kind[0..meldSets-1], so the concealed sets start at index
                // meldSets.
                split(1, meldSets);
                rest[t] += 2;
            }
        }
    }

    /** Splits the concealed tiles from tile `from` on into sets k, k+1, ...; scores each split. */
    private static void split(int from, int k) {
        int t = from;
        while (t < 38 && rest[t] == 0) {
            t++;
        }
        if (t == 38) {
            if (k == 4) {
                readings();
            }
            return;
        }
        // Four sets are placed but tiles remain, so this branch cannot complete.
        if (k == 4) {
            return;
        }
        kind[k] = 1;
        first[k] = t;
        open[k] = false;
        if (rest[t] >= 3) {
            rest[t] -= 3;
            // The split restarts at t, not t + 1, because t may still hold tiles.
            split(t, k + 1);
            rest[t] += 3;
        }
        // A chow starts only in a suit at 1 to 7, so t + 2 stays in the suit, e.g. 17 gives 17,
        // 18, 19.
        if (t < 30 && t % 10 <= 7 && rest[t + 1] > 0 && rest[t + 2] > 0) {
            kind[k] = 0;
            first[k] = t;
            rest[t]--;
            rest[t + 1]--;
            rest[t + 2]--;
            split(t, k + 1);
            rest[t]++;
            rest[t + 1]++;
            rest[t + 2]++;
        }
    }

    /** Scores each place the winning tile can have taken in this split. */
    private static void readings() {
        boolean any = false;
        if (pair == winTile) {
            score4(-1);
            any = true;
        }
        // Only concealed sets can have taken the winning tile; each place it fits is scored, since
        // the wait changes fu and pinfu.
        for (int g = meldSets; g < 4; g++) {
            if (kind[g] == 1 ? first[g] == winTile : winTile >= first[g] && winTile <= first[g] + 2) {
                score4(g);
                any = true;
            }
        }
        // No concealed place holds the winning tile: the hand is scored anyway, with no wait fu
        // and no pinfu.
        if (!any) {
            score4(-2);
        }
    }

    /** Scores four sets and a pair, the winning tile in set w (-1 the pair, -2 unknown). */
    private static void score4(int w) {
        boolean ron = !selfDrawn;
        int anko = 0;
        int kans = 0;
        int pungs = 0;
        int dragons = 0;
        int winds = 0;
        int fu = 20;
        int[] chows = new int[4];
        int chowCount = 0;
        boolean outside = true;
        for (int g = 0; g < 4; g++) {
            int t = first[g];
            if (kind[g] == 0) {
                chows[chowCount++] = t;
                outside &= t % 10 == 1 || t % 10 == 7;
                continue;
            }
            pungs++;
            outside &= isEdge(t);
            // A pung completed by a discard counts as open, for fu and for concealed pungs.
            boolean concealed = !open[g] && !(ron && g == w);
            // Fu: 2 for an open simple pung, 4 for terminals or honours, doubled when concealed,
            // times 4 for a kan; a concealed dragon kan gives 4 * 2 * 4 = 32.
            int value = (isEdge(t) ? 4 : 2) * (concealed ? 2 : 1) * (kind[g] == 2 ? 4 : 1);
            fu += value;
            if (concealed) {
                anko++;
            }
            if (kind[g] == 2) {
                kans++;
            }
            if (t >= 35) {
                dragons++;
            } else if (t >= 31) {
                winds++;
            }
        }
        outside &= isEdge(pair);
        sortInts(chows, chowCount);
        // The round wind is always 31, so a dealer's pair of 31 earns 2 fu twice: 4 in all.
        boolean valuedPair = pair >= 35 || pair == seatWind || pair == 31;
        fu += (pair >= 35 ? 2 : 0) + (pair == seatWind ? 2 : 0) + (pair == 31 ? 2 : 0);
        boolean ryanmen = false;
        if (w == -1) {
            fu += 2;
        } else if (w >= 0 && kind[w] == 0) {
            int a = first[w];
            // Two-sided only when the far side of the chow is open: 1-2-3 won on 3 and 7-8-9 won
            // on 7 are edge waits worth 2 fu.
            ryanmen = winTile == a && a % 10 != 7 || winTile == a + 2 && a % 10 != 1;
            fu += ryanmen ? 0 : 2;
        }
        // Pinfu needs no declared set at all (a concealed kan also rules it out), four chows, a
        // pair of no value and a two-sided wait.
        boolean pinfu = closed && meldSets == 0 && chowCount == 4 && !valuedPair && ryanmen;

        yakumanStart();
        if (anko == 4) {
            add(SUUANKOU);
        }
        if (dragons == 3) {
            add(DAISANGEN);
        }
        if (winds == 4) {
            add(DAISUUSHII);
        } else if (winds == 3 && pair >= 31 && pair <= 34) {
            add(SHOUSUUSHII);
        }
        if (kans == 4) {
            add(SUUKANTSU);
        }
        if (meldSets == 0 && nineGates()) {
            add(CHUUREN);
        }
        addTileYakuman();
        if (yakuman == 0) {
            count = 0;
            addSituational();
            if (pinfu) {
                add(PINFU);
            }
            tileYaku();
            int peiko = 0;
            // The chows are sorted, so equal ones sit together; i++ uses a matched pair once, so
            // three equal chows give one peiko and four give two.
            for (int i = 0; i + 1 < chowCount; i++) {
                if (chows[i] == chows[i + 1]) {
                    peiko++;
                    i++;
                }
            }
            if (closed && peiko == 2) {
                add(RYANPEIKOU);
            } else if (closed && peiko == 1) {
                add(IIPEIKOU);
            }
            for (int g = 0; g < 4; g++) {
                if (kind[g] != 0) {
                    int t = first[g];
                    if (t == 35) {
                        add(HAKU);
                    } else if (t == 36) {
                        add(HATSU);
                    } else if (t == 37) {
                        add(CHUN);
                    }
                    if (t == seatWind) {
                        add(SEAT_WIND);
                    }
                    // A pung of 31 by the dealer scores both SEAT_WIND and ROUND_WIND.
                    if (t == 31) {
                        add(ROUND_WIND);
                    }
                }
            }
            // chowCount > 0 keeps an all-pung hand of terminals and honours out; it scores through
            // toitoi and honroutou.
            if (outside && chowCount > 0) {
                add(hasHonor() ? CHANTA : JUNCHAN);
            }
            for (int s = 0; s < 30; s += 10) {
                if (has(chows, chowCount, s + 1) && has(chows, chowCount, s + 4) && has(chows, chowCount, s + 7)) {
                    add(ITTSU);
                }
            }
            for (int k = 1; k <= 7; k++) {
                if (has(chows, chowCount, k) && has(chows, chowCount, k + 10) && has(chows, chowCount, k + 20)) {
                    add(SANSHOKU);
                    break;
                }
            }
            for (int k = 1; k <= 9; k++) {
                if (hasPung(k) && hasPung(k + 10) && hasPung(k + 20)) {
                    add(SANSHOKU_DOUKOU);
                }
            }
            // pungs also counts kans.
            if (pungs == 4) {
                add(TOITOI);
            }
            if (anko == 3) {
                add(SANANKOU);
            }
            if (kans == 3) {
                add(SANKANTSU);
            }
            if (dragons == 2 && pair >= 35) {
                add(SHOUSANGEN);
            }
        }
        // Pinfu fu are fixed: 20 on a self-draw, 30 on a discard.
        if (pinfu) {
            fu = selfDrawn ? 20 : 30;
        } else {
            fu += (closed && ron ? 10 : 0) + (selfDrawn ? 2 : 0);
            // Rounded up to the next 10 with a floor of 30: 20 + 10 (closed discard win) + 8
            // (concealed terminal pung) = 38 gives 40, an open hand with no fu gives 30.
            fu = Math.max(30, (fu + 9) / 10 * 10);
        }
        finish(fu);
    }

    /** Seven pairs: 25 fu, with the yaku that need no sets. */
    private static void sevenPairs() {
        yakumanStart();
        addTileYakuman();
        if (yakuman == 0) {
            count = 0;
            add(CHIITOITSU);
            addSituational();
            tileYaku();
        }
        finish(25);
    }

    /** Riichi, self-drawn, last tile and replacement tile yaku. */
    private static void addSituational() {
        if (closed && who.doubleRiichi) {
            add(DOUBLE_RIICHI);
        } else if (closed && who.ready) {
            add(RIICHI);
        }
        if (closed && selfDrawn) {
            add(MENZEN_TSUMO);
        }
        boolean rinshan = selfDrawn && BaseLayer.pendingHitB;
        if (rinshan) {
            add(RINSHAN);
        }
        // With BaseLayer.counter at 0 a self-draw scores haitei and a discard win houtei, but
        // never together with rinshan.
        if (BaseLayer.counter == 0 && !rinshan) {
            add(selfDrawn ? HAITEI : HOUTEI);
        }
    }

    /** The yaku read from the tiles alone: all simples, terminals and honours, one suit. */
    private static void tileYaku() {
        boolean simple = true;
        boolean edges = true;
        int suits = 0;
        for (int t = 1; t < 38; t++) {
            if (all[t] > 0) {
                simple &= !isEdge(t);
                edges &= isEdge(t);
                if (t < 30) {
                    // Suit bits come from t / 10, so 1, 2 or 4 means one suit; 0 (honours only) is
                    // left to the yakuman check.
                    suits |= 1 << (t / 10);
                }
            }
        }
        if (simple) {
            add(TANYAO);
        }
        if (edges) {
            add(HONROUTOU);
        }
        if (suits == 1 || suits == 2 || suits == 4) {
            add(hasHonor() ? HONITSU : CHINITSU);
        }
    }

    /** All honours, all green, all terminals; the first-draw wins. */
    private static void addTileYakuman() {
        boolean honours = true;
        boolean green = true;
        boolean terminals = true;
        for (int t = 1; t < 38; t++) {
            if (all[t] > 0) {
                honours &= t > 30;
                green &= t == 22 || t == 23 || t == 24 || t == 26 || t == 28 || t == 36;
                terminals &= t < 30 && (t % 10 == 1 || t % 10 == 9);
            }
        }
        if (honours) {
            add(TSUUIISOU);
        }
        if (green) {
            add(RYUUIISOU);
        }
        if (terminals) {
            add(CHINROUTOU);
        }
        addFirstTurn();
    }

    private static void addFirstTurn() {
        // Tenhou goes only to seat wind 31, chiihou only to the others, each on its own flag.
        if (selfDrawn && BaseLayer.pendingHitC && seatWind == 31) {
            add(TENHOU);
        } else if (selfDrawn && BaseLayer.pendingHitD && seatWind != 31) {
            add(CHIIHOU);
        }
    }

    /** Nine gates: one suit, 1112345678999 plus one. */
    private static boolean nineGates() {
        int s = -1;
        for (int t = 1; t < 38; t++) {
            if (all[t] > 0) {
                if (t > 30 || s >= 0 && t / 10 != s) {
                    return false;
                }
                s = t / 10;
            }
        }
        for (int k = 1; k <= 9; k++) {
            // Needs at least three 1s and 9s and one of each 2 to 8; the 14th tile is any tile of
            // the suit.
            if (all[s * 10 + k] < (k == 1 || k == 9 ? 3 : 1)) {
                return false;
            }
        }
        return true;
    }

    private static boolean orphans() {
        int[] codes = {1, 9, 11, 19, 21, 29, 31, 32, 33, 34, 35, 36, 37};
        int sum = 0;
        for (int i = 0; i < codes.length; i++) {
            if (rest[codes[i]] == 0) {
                return false;
            }
            sum += rest[codes[i]];
        }
        // All thirteen present and 14 tiles among them means exactly one pair and no other tile.
        return sum == 14;
    }

    private static void yakumanStart() {
        count = 0;
        yakuman = 0;
    }

    /** Adds a type with its han for the hand (closed or open); closed-only types are skipped. */
    private static void add(int id) {
        int han = closed ? HAN_CLOSED[id] : HAN_OPEN[id];
        // A 0 in HAN_OPEN marks a closed-only type; it is dropped from an open hand.
        if (han == 0) {
            return;
        }
        // The first yakuman clears the ordinary list; once one is in, ordinary types are refused
        // and each further yakuman counts again.
        if (han == 13) {
            if (yakuman == 0) {
                count = 0;
            }
            yakuman++;
        } else if (yakuman > 0) {
            return;
        }
        ids[count] = id;
        hans[count] = han;
        count++;
    }

    /** Adds the dora, totals the han and keeps the reading if it pays more than the best so far. */
    private static void finish(int fu) {
        int han = 0;
        if (yakuman == 0) {
            for (int i = 0; i < count; i++) {
                han += hans[i];
            }
            // Dora are listed and counted only when a yaku exists, so dora alone never make a
            // winning hand.
            if (han > 0 && doraCount > 0) {
                ids[count] = DORA;
                hans[count++] = doraCount;
            }
            if (han > 0 && uraCount > 0) {
                ids[count] = URA_DORA;
                hans[count++] = uraCount;
            }
            if (han > 0) {
                han += doraCount + uraCount;
            }
        } else {
            // Yakuman score 13 han each; dora do not add to them.
            han = 13 * yakuman;
        }
        int base = baseOf(han, fu, yakuman);
        // A reading with a yaku beats one without, whatever its fu.
        boolean yaku = han > 0;
        boolean bestYaku = bestHan > 0;
        // Ranking: more yakuman first, then having a yaku, then base points, han and fu.
        boolean better = !found || yakuman > bestYakuman
            || yakuman == bestYakuman && (yaku && !bestYaku || yaku == bestYaku
            && (base > bestBase || base == bestBase && (han > bestHan || han == bestHan && fu > bestFu)));
        if (better) {
            found = true;
            bestYakuman = yakuman;
            bestHan = han;
            bestFu = fu;
            bestBase = base;
            bestCount = count;
            for (int i = 0; i < count; i++) {
                bestIds[i] = ids[i];
                bestHans[i] = hans[i];
            }
        }
    }

    /** The basic points: fu * 2^(han+2), or the limit the han reach. */
    private static int baseOf(int han, int fu, int yakumans) {
        if (yakumans > 0) {
            // Each yakuman adds 8000, so a double yakuman gives 16000.
            return 8000 * yakumans;
        }
        if (han >= 13) {
            return 8000;
        }
        if (han >= 11) {
            return 6000;
        }
        if (han >= 8) {
            return 4000;
        }
        if (han >= 6) {
            return 3000;
        }
        // fu << (han + 2) is fu * 2^(han+2): 30 fu 3 han gives 960; 40 fu 4 han gives 2560, capped
        // to 2000.
        int base = fu << (han + 2);
        return han >= 5 || base > 2000 ? 2000 : base;
    }

    /** Dora from the shown indicators and the red fives; ura dora for a riichi winner. */
    private static void countDora(int[] hand, int[] melds, int seat) {
        // One indicator is shown, plus one per kan up to four: slotIds[2..6] for dora, [9..13] for
        // ura dora.
        int kans = Math.min(BaseLayer.kanCount, 4);
        for (int i = 0; i <= kans; i++) {
            doraCount += doraTiles(BaseLayer.slotIds[2 + i]);
            if (who.ready) {
                uraCount += doraTiles(BaseLayer.slotIds[9 + i]);
            }
        }
        // The six flags of the player count one each; other seats get none.
        if (seat == 1) {
            Player p = GameState.player;
            doraCount += (p.hasKeyA ? 1 : 0) + (p.hasKeyB ? 1 : 0) + (p.hasKeyC ? 1 : 0);
            doraCount += (p.selA ? 1 : 0) + (p.selB ? 1 : 0) + (p.selC ? 1 : 0);
        }
    }

    /** How many tiles of the hand (a kan counts four) the indicator points at. */
    private static int doraTiles(int indicator) {
        if (!isTile(indicator)) {
            return 0;
        }
        int d;
        if (indicator < 30) {
            // The dora is the tile after the indicator, wrapping inside its group: 19 gives 11, 34
            // gives 31, 37 gives 35.
            d = indicator % 10 == 9 ? indicator - 8 : indicator + 1;
        } else if (indicator <= 34) {
            d = indicator == 34 ? 31 : indicator + 1;
        } else {
            d = indicator == 37 ? 35 : indicator + 1;
        }
        int n = all[d];
        for (int g = 0; g < meldSets; g++) {
            // all counts a kan as three, so a matching kan adds its fourth tile here.
            n += kind[g] == 2 && first[g] == d ? 1 : 0;
        }
        return n;
    }

    // ==== small helpers ====

    private static boolean isTile(int t) {
        // Codes ending in 0 are gaps between the suits and the honours.
        return t >= 1 && t <= 37 && t % 10 != 0;
    }

    /** A terminal or an honour. */
    private static boolean isEdge(int t) {
        return t > 30 || t % 10 == 1 || t % 10 == 9;
    }

    private static boolean hasHonor() {
        for (int t = 31; t < 38; t++) {
            if (all[t] > 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(int[] list, int n, int value) {
        for (int i = 0; i < n; i++) {
            if (list[i] == value) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPung(int t) {
        for (int g = 0; g < 4; g++) {
            if (kind[g] != 0 && first[g] == t) {
                return true;
            }
        }
        return false;
    }

    private static void sortInts(int[] a, int n) {
        for (int i = 1; i < n; i++) {
            int v = a[i];
            int j = i - 1;
            while (j >= 0 && a[j] > v) {
                a[j + 1] = a[j];
                j--;
            }
            a[j + 1] = v;
        }
    }

    /** The best list in id order, the dora entries last. */
    private static void sortBest() {
        for (int i = 1; i < bestCount; i++) {
            int id = bestIds[i];
            int han = bestHans[i];
            int j = i - 1;
            while (j >= 0 && key(bestIds[j]) > key(id)) {
                bestIds[j + 1] = bestIds[j];
                bestHans[j + 1] = bestHans[j];
                j--;
            }
            bestIds[j + 1] = id;
            bestHans[j + 1] = han;
        }
    }

    private static int key(int id) {
        // Dora ids move to 101 and 102 so they sort after every yaku.
        return id <= URA_DORA ? id + 100 : id;
    }

    private static int lastTile(int[] hand) {
        // Stays BaseLayer.EMPTY when the hand holds no tile.
        int t = BaseLayer.EMPTY;
        for (int i = 0; i < 14; i++) {
            if (isTile(hand[i])) {
                t = hand[i];
            }
        }
        return t;
    }

    private static int roundUp(int points) {
        // Rounds up to the next 100: 3840 gives 3900, 2000 stays 2000.
        return (points + 99) / 100 * 100;
    }
}
