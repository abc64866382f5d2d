/*
 * Tests the scoring code on hands built by hand. hand() and melds() pad the given tile codes with
 * EMPTY, ron() and tsumo() record how the hand won and then call Payout.showBoard, and the
 * assertions read han, fu, payments and badges from Payout and BaseLayer fields. setUp() runs
 * before each test: it makes the player a non-dealer winner on a discard from seat 4, clears the
 * dora slots and every player's flags, and calls Payout.reset, so each test sets only what its
 * hand needs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Scoring rules: complete shapes, the yaku requirement, han and fu, payments and limit badges. */
public class PayoutTest {

    @Before
    public void setUp() {
        // Stage 2 makes seat 2 the dealer, so the player in active slot 1 wins as a non-dealer;
        // tests set stage 1 to make the player the dealer.
        BaseLayer.stage = 2;
        BaseLayer.activeSlot = 1;
        BaseLayer.lastActive = 4;
        BaseLayer.selfDrawn = false;
        BaseLayer.counter = 50;
        BaseLayer.kanCount = 0;
        BaseLayer.pendingHitB = BaseLayer.pendingHitC = BaseLayer.pendingHitD = false;
        BaseLayer.lastDiscarder = 3;
        BaseLayer.lastDiscardIndex = 0;
        for (int i = 0; i < 14; i++) {
            // Tests that want dora write indicator codes into slots 2 and 9.
            BaseLayer.slotIds[i] = BaseLayer.EMPTY;
        }
        Player[] all = {GameState.player, GameState.opponents[0], GameState.opponents[1], GameState.opponents[2]};
        for (int i = 0; i < 4; i++) {
            all[i].ready = all[i].doubleRiichi = false;
            all[i].hasKeyA = all[i].hasKeyB = all[i].hasKeyC = false;
            all[i].selA = all[i].selB = all[i].selC = false;
        }
        Payout.reset();
    }

    private static int[] hand(int... tiles) {
        // Codes beyond the fourteenth are ignored; unused slots hold EMPTY.
        int[] h = new int[14];
        for (int i = 0; i < 14; i++) {
            h[i] = i < tiles.length ? tiles[i] : BaseLayer.EMPTY;
        }
        return h;
    }

    private static int[] melds(int... codes) {
        // Same padding as hand(), to the 16 meld slots.
        int[] m = new int[16];
        for (int i = 0; i < 16; i++) {
            m[i] = i < codes.length ? codes[i] : BaseLayer.EMPTY;
        }
        return m;
    }

    /** Scores a ron on the last tile of the hand (the discard sits in seat 4's river). */
    private static void ron(int[] h, int[] m) {
        BaseLayer.selfDrawn = false;
        // The winning tile is the last filled slot, and it goes to river index 0 of seat 4,
        // matching lastDiscarder 3 and lastDiscardIndex 0 from setUp.
        BaseLayer.tileMap[3][0] = h[BaseLayer.handSize(h) - 1];
        Payout.showBoard(h, m);
    }

    private static void tsumo(int[] h, int[] m) {
        BaseLayer.selfDrawn = true;
        Payout.showBoard(h, m);
    }

    private static boolean listed(int id) {
        for (int i = 0; i < 10; i++) {
            // Row 0 of slotItems holds the awarded yaku ids and row 1 their han, as
            // yakumanPays32000 checks.
            if (BaseLayer.slotItems[0][i] == id) {
                return true;
            }
        }
        return false;
    }

    // ---- complete shapes ----

    @Test
    public void completeShapes() {
        // Four sets and a pair, seven pairs, and the thirteen-terminals shape are complete;
        // changing the 3 in the first hand to a 4 breaks its run.
        assertTrue(Payout.isComplete(hand(1, 2, 3, 14, 15, 16, 27, 28, 29, 31, 31, 31, 9, 9), 14));
        assertTrue(Payout.isComplete(hand(1, 1, 5, 5, 13, 13, 17, 17, 22, 22, 31, 31, 36, 36), 14));
        assertTrue(Payout.isComplete(hand(1, 9, 11, 19, 21, 29, 31, 32, 33, 34, 35, 36, 37, 37), 14));
        assertFalse(Payout.isComplete(hand(1, 2, 4, 14, 15, 16, 27, 28, 29, 31, 31, 31, 9, 9), 14));
    }

    // ---- a yaku is needed ----

    @Test
    public void openHandWithoutYakuDoesNotWin() {
        // Indicator 4 makes the pair of 5s dora, yet the open hand has no yaku, so it cannot win
        // by ron or by self-draw.
        BaseLayer.slotIds[2] = 4;
        int[] h = hand(14, 15, 16, 27, 28, 29, 5, 5, 6, 7, 8);
        assertFalse(Payout.canWin(h, melds(1, 2, 3), 1, false));
        assertFalse(Payout.canWin(h, melds(1, 2, 3), 1, true));
    }

    @Test
    public void closedSelfDrawnOrRiichiWins() {
        // The closed hand waits on 7: self-draw gives it a yaku, while ron needs riichi (ready).
        int[] h = hand(1, 2, 3, 14, 15, 16, 27, 28, 29, 5, 5, 6, 8, 7);
        assertTrue(Payout.canWin(h, melds(), 1, true));
        assertFalse(Payout.canWin(h, melds(), 1, false));
        GameState.player.ready = true;
        assertTrue(Payout.canWin(h, melds(), 1, false));
    }

    // ---- han, fu and payments ----

    @Test
    public void pinfuTsumoIs20FuAndTheDealerPaysDouble() {
        // A 2 han 20 fu hand gives a base of 20 × 16 = 320: the dealer pays 640, rounded up to
        // 700, and each other seat pays 320, rounded up to 400, for 1500 in all.
        tsumo(hand(1, 2, 3, 14, 15, 16, 26, 27, 28, 19, 19, 22, 23, 24), melds());
        assertTrue(listed(Payout.PINFU) && listed(Payout.MENZEN_TSUMO));
        assertEquals(2, Payout.level);
        assertEquals(20, Payout.score);
        assertEquals(700, Payout.totalA);
        assertEquals(400, Payout.totalB);
        assertEquals(1500, BaseLayer.payoutAmount);
    }

    @Test
    public void closedRonAdds10Fu() {
        // A riichi ron with pinfu gives 2 han and 30 fu: 30 × 16 × 4 = 1920, rounded up to 2000.
        GameState.player.ready = true;
        ron(hand(1, 2, 3, 14, 15, 16, 26, 27, 28, 19, 19, 22, 23, 24), melds());
        assertEquals(2, Payout.level);
        assertEquals(30, Payout.score);
        assertEquals(2000, Payout.totalC);
        assertEquals(2000, Payout.totalD);
        assertEquals(2000, BaseLayer.payoutAmount);

        Payout.reset();
        // Winning on 23 makes 22-24 a closed wait, so pinfu is lost: 1 han and 40 fu give 40 × 8 ×
        // 4 = 1280, rounded up to 1300.
        ron(hand(1, 2, 3, 14, 15, 16, 26, 27, 28, 19, 19, 22, 24, 23), melds());
        assertEquals(1, Payout.level);
        assertEquals(40, Payout.score);
        assertEquals(1300, BaseLayer.payoutAmount);
    }

    @Test
    public void yakuhaiPonDealerRon() {
        BaseLayer.stage = 1;
        // A pon of dragon 37 on a dealer ron gives 1 han and 30 fu: 30 × 8 × 6 = 1440, rounded up
        // to 1500, with CHUN as the only yaku.
        ron(hand(2, 3, 4, 12, 13, 14, 25, 26, 9, 9, 27), melds(37, 37, 37));
        assertEquals(Payout.CHUN, BaseLayer.slotItems[0][0]);
        assertEquals(0, BaseLayer.slotItems[0][1]);
        assertEquals(1, Payout.level);
        assertEquals(30, Payout.score);
        assertEquals(1500, BaseLayer.payoutAmount);
    }

    @Test
    public void sevenPairsDealerTsumo() {
        BaseLayer.stage = 1;
        // Seven pairs is fixed at 25 fu, and 3 han on a dealer tsumo give 25 × 32 = 800, so each
        // seat pays 1600, for 4800 in all.
        tsumo(hand(1, 1, 5, 5, 13, 13, 17, 17, 22, 22, 31, 31, 36, 36), melds());
        assertTrue(listed(Payout.CHIITOITSU));
        assertEquals(3, Payout.level);
        assertEquals(25, Payout.score);
        assertEquals(1600, Payout.totalA);
        assertEquals(1600, Payout.totalB);
        assertEquals(4800, BaseLayer.payoutAmount);
    }

    @Test
    public void doraAndUraDoraAddHan() {
        GameState.player.ready = true;
        GameState.player.hasKeyC = true;
        // Indicators 18 and 2 make 19 (held twice) and 3 (held once) worth a han each, which is
        // the 3 in the expected level.
        BaseLayer.slotIds[2] = 18;
        BaseLayer.slotIds[9] = 2;
        ron(hand(1, 2, 3, 14, 15, 16, 26, 27, 28, 19, 19, 22, 24, 23), melds());
        assertEquals(3, BaseLayer.itemCount);
        assertTrue(listed(Payout.DORA) && listed(Payout.URA_DORA));
        assertEquals(1 + 3 + 1, Payout.level);
    }

    // ---- limits ----

    @Test
    public void manganCap() {
        // A 5 han hand in one suit is capped at mangan, 8000 on a non-dealer ron, and only badgeA
        // is shown.
        ron(hand(3, 4, 5, 6, 7, 2, 2, 2, 9, 9, 8), melds(1, 2, 3));
        assertEquals(5, Payout.level);
        assertEquals(8000, BaseLayer.payoutAmount);
        assertTrue(Payout.badgeA);
        assertFalse(Payout.badgeB || Payout.badgeE);

        Payout.reset();
        GameState.player.ready = true;
        BaseLayer.slotIds[2] = 11;
        // With dora indicator 11, this riichi tsumo reaches 8 han: the dealer pays 8000 and the
        // two other seats 4000 each, for 16000 with badgeC.
        tsumo(hand(2, 3, 4, 12, 13, 14, 12, 13, 14, 22, 23, 24, 26, 26), melds());
        assertEquals(8, Payout.level);
        assertTrue(Payout.badgeC);
        assertEquals(8000, Payout.totalA);
        assertEquals(16000, BaseLayer.payoutAmount);
    }

    @Test
    public void yakumanPays32000() {
        // Three dragon pons make a single yakuman: level 13, DAISANGEN with 13 han as the only
        // entry, and 32000 on a non-dealer ron.
        ron(hand(35, 35, 35, 36, 36, 36, 1, 2, 3, 9, 9, 37, 37, 37), melds());
        assertEquals(Payout.DAISANGEN, BaseLayer.slotItems[0][0]);
        assertEquals(13, BaseLayer.slotItems[1][0]);
        assertEquals(0, BaseLayer.slotItems[0][1]);
        assertEquals(13, Payout.level);
        assertTrue(Payout.badgeE);
        assertEquals(32000, BaseLayer.payoutAmount);
    }

    @Test
    public void severalYakumanAddUp() {
        BaseLayer.stage = 1;
        // Three yakuman give level 39, three times 13: on a dealer tsumo each seat pays 48000, for
        // 144000, and badgeF is shown instead of badgeE.
        tsumo(hand(35, 35, 35, 36, 36, 36, 37, 37, 37, 31, 31, 32, 32, 31), melds());
        assertEquals(39, Payout.level);
        assertTrue(Payout.badgeF);
        assertFalse(Payout.badgeE);
        assertEquals(48000, Payout.totalB);
        assertEquals(144000, BaseLayer.payoutAmount);
    }

    @Test
    public void settleClearsOnlyTheMoney() {
        ron(hand(35, 35, 35, 36, 36, 36, 1, 2, 3, 9, 9, 37, 37, 37), melds());
        // settle() clears the amounts paid out but keeps the scored level.
        Payout.settle();
        assertEquals(0, BaseLayer.payoutAmount);
        assertEquals(0, Payout.totalC);
        assertEquals(13, Payout.level);
    }
}
