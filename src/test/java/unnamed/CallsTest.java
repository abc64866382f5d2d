package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Calls and wins through the state machines; each screen passed is painted as the canvas does. */
public class CallsTest {
    /**
     * A seat or wall given nothing specific.
     */
    static final int[] NONE = {};
    /** Sets and pairs only: the seat lets go of the lone tile it draws. */
    static final int[] KEEPER = {1, 1, 1, 2, 2, 2, 3, 3, 3, 31, 31, 32, 32};
    static final int[] KEEPER2 = {11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17};
    /** Waits on 6 or 9 circles with all simples. */
    static final int[] TANYAO = {22, 23, 24, 22, 23, 24, 26, 27, 28, 16, 16, 17, 18};
    /** Waits on 1 or 4 circles. */
    static final int[] TENPAI = {1, 2, 3, 4, 5, 6, 7, 8, 9, 31, 31, 12, 13};
    static Graphics g;

    @BeforeClass
    public static void game() {
        Round.startGame();
        g = Image.createImage(208, 176).getGraphics();
    }

    static void paint() {
        HudRenderer.drawFrame(g);
    }

    /** Runs to the state of an offer and one frame more, which stacks the options. */
    static void offer(String what, int state) {
        // Capped at 200 frames, so a state that never comes fails rather than hangs.
        Round.runUntil(what, 200, () -> BaseLayer.state == state);
        BattleStateMachine.updateState();
        paint();
    }

    /** Runs to the player's discard and idles there as the game loop does. */
    static void toDiscard() {
        Round.toDiscard();
        BattleStateMachine.updateState();
        BattleStateMachine.updateState();
        assertEquals(30, BaseLayer.state);
    }

    /** Discards the tile at the cursor: the first Enter selects, the second lets go. */
    static void discard() {
        toDiscard();
        Round.key(Host.FIRE);
        Round.key(Host.FIRE);
    }

    static String queue() {
        return Arrays.toString(BaseLayer.inputQueue);
    }

    static String melds(int n) {
        return Arrays.toString(Arrays.copyOf(BaseLayer.rowA, n));
    }

    /** Runs a won hand through 43, 70 and 60 to the result screen, 40. */
    static void toResult() {
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 200 && BaseLayer.state != 40; i++) {
            // Repeated frames in one state are recorded once, so only the order of states is
            // compared.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != BaseLayer.state) {
                seen.add(BaseLayer.state);
            }
            paint();
            BattleStateMachine.updateState();
        }
        seen.add(BaseLayer.state);
        paint();
        // Only the last four states are checked, so the frames before 43 may vary.
        assertEquals(Arrays.asList(43, 70, 60, 40), seen.subList(seen.size() - 4, seen.size()));
    }

    /** The right seat draws North and lets it go; the player holds two. */
    static void northFromTheRight() {
        // The first argument is the seat that draws first; then come the player's, right, top and
        // left seats' hands, the dead wall and the draws.
        Round.deal(1, Round.tiles(1, 4, 7, 11, 14, 17, 21, 24, 27, 31, 32, 34, 34), KEEPER2, NONE, NONE, NONE,
                Round.tiles(36, 34));
        discard();
        offer("the pon offer", 10);
        // The offer's options: 5 to pass and 1 to pon; 38 fills the unused slots.
        assertEquals("[5, 1, 38, 38, 38, 38]", queue());
    }

    @Test
    public void ponMakesAMeldAndThePlayerDiscards() {
        northFromTheRight();
        Round.choose(1);
        toDiscard();
        assertEquals("[34, 34, 34, 38]", melds(4));
        // The North that was called leaves the right seat's river.
        assertEquals(0, BaseLayer.bottomCount);
        assertEquals("1 4 7 11 14 17 21 24 27 31 32", Round.hand());
        discard();
        assertEquals("1 4 7 11 14 17 21 24 27 31", Round.hand());
        Round.runUntil("the top seat's turn", 5, () -> BaseLayer.activeSlot == 3);
    }

    @Test
    public void passLetsPlayGoOnAndAWrongChoiceOpensTheDialog() {
        northFromTheRight();
        // Static, so it is reset in finally: left at 0, every later offer in this JVM would demand
        // option 0.
        ScreenManager.requiredChoice = 0;
        try {
            Round.key(Host.RIGHT);
            Round.key(Host.FIRE);
            // Pass is not the required option, so the dialog opens instead.
            assertEquals(96, BaseLayer.state);
            paint();
            Round.key(Host.FIRE);
            // The key that closes the dialog goes back to the offer, still in state 10.
            assertEquals(10, BaseLayer.state);
        } finally {
            ScreenManager.requiredChoice = -1;
        }
        Round.choose(5);
        Round.runUntil("the top seat's turn", 5, () -> BaseLayer.activeSlot == 3);
        assertEquals(BaseLayer.EMPTY, BaseLayer.rowA[0]);
        // Passed, the North stays in the right seat's river and no meld is made.
        assertEquals(34, BaseLayer.bottomIds[0]);
    }

    @Test
    public void chiOnlyFromTheLeftWithAChoiceOfThreeChows() {
        int[] hand = {1, 4, 7, 11, 12, 14, 15, 21, 24, 27, 35, 36, 37};
        // From the right seat a 3 of circles is no call.
        Round.deal(2, hand, KEEPER, NONE, NONE, NONE, Round.tiles(13));
        Round.runUntil("the top seat's turn", 40, () -> BaseLayer.activeSlot == 3);
        assertEquals(13, BaseLayer.bottomIds[0]);

        // The left seat holds KEEPER, so it lets the 3 of circles go to the player.
        Round.deal(4, hand, NONE, NONE, KEEPER, NONE, Round.tiles(13, 34, 34, 13));
        offer("the chi offer", 10);
        // 0 is the chi option.
        assertEquals("[5, 0, 38, 38, 38, 38]", queue());
        Round.choose(0);
        toDiscard();
        assertTrue(BaseLayer.choosingChow);
        assertEquals("11 12 13", BaseLayer.chowFirst + " " + BaseLayer.chowSecond + " " + BaseLayer.chowThird);
        // The second chow on offer: 12-13-14.
        assertEquals("[0, 12, 13, 14]", Arrays.toString(BaseLayer.chowChoices[1]));
        paint();
        // Down goes to the next chow; the cursor shows one of its tiles from the hand.
        Round.key(Host.DOWN);
        assertEquals(12, BaseLayer.board[BaseLayer.cursorIndex]);
        // Two steps from 11-12-13 reach 13-14-15, whose meld takes the 14 and 15 from the hand.
        Round.key(Host.DOWN);
        assertEquals(14, BaseLayer.board[BaseLayer.cursorIndex]);
        paint();
        Round.key(Host.FIRE);
        assertFalse(BaseLayer.choosingChow);
        assertEquals("[13, 14, 15, 38]", melds(4));
        assertEquals("1 4 7 11 12 21 24 27 35 36 37", Round.hand());
        discard();
        // 13 tiles, less two into the chow, less one discard: 10.
        assertEquals(10, BaseLayer.handSize(BaseLayer.board));

        // The next 3 of circles makes one chow only: no choice.
        offer("the second chi offer", 10);
        Round.choose(0);
        toDiscard();
        // The new meld follows the first one.
        assertEquals("[13, 14, 15, 11, 12, 13, 38]", melds(7));
    }

    @Test
    public void kanDrawsAReplacementAndTurnsADoraIndicator() {
        // An open kan on the right seat's discard.
        Round.deal(1, Round.tiles(1, 4, 7, 11, 14, 17, 21, 24, 27, 31, 34, 34, 34), KEEPER2, NONE, NONE,
                Round.tiles(29), Round.tiles(36, 34));
        discard();
        offer("the kan offer", 10);
        Round.choose(2);
        toDiscard();
        assertEquals("[34, 0, 34, 38]", melds(4));
        assertEquals(1, BaseLayer.kanCount);
        assertEquals(29, BaseLayer.board[BaseLayer.drawnTileIndex]);
        // 70 at the deal, one less each for the player's draw, the right seat's draw and the
        // replacement: 67.
        assertEquals(67, BaseLayer.counter);

        // A concealed kan on the player's draw, then an added kan on a pon from the left seat.
        Round.deal(1, Round.tiles(1, 4, 7, 11, 14, 17, 21, 27, 34, 34, 36, 36, 36), NONE, NONE, KEEPER,
                Round.tiles(29, 28), Round.tiles(36, 35, 35, 34, 37, 37, 37, 34));
        offer("the concealed kan offer", 10);
        Round.choose(2);
        toDiscard();
        assertEquals("[36, 10, 36, 38]", melds(4));
        discard();
        offer("the pon offer", 10);
        Round.choose(1);
        discard();
        offer("the added kan offer", 10);
        Round.choose(2);
        toDiscard();
        assertEquals("[36, 10, 36, 34, 0, 34, 38]", melds(7));
        // Only this hand's concealed and added kans are counted.
        assertEquals(2, BaseLayer.kanCount);
        assertEquals(28, BaseLayer.board[BaseLayer.drawnTileIndex]);
    }

    @Test
    public void riichiLocksTheHandWhichDiscardsByItselfIntoARon() {
        // Statics outlive each test in this JVM, so money and sticks are set before the riichi is
        // checked.
        GameState.player.money = 25000;
        BaseLayer.riichiSticks = 0;
        // The player's waits all lie in the dead wall. The first offer is passed, the second taken.
        Round.deal(1, TENPAI, TANYAO, KEEPER, Round.tiles(25, 25, 26, 26, 27, 27, 28, 28, 29, 29, 33, 33, 33),
                Round.tiles(11, 11, 11, 11, 14, 14, 14, 14), Round.tiles(34, 35, 36, 37, 34, 35, 36, 37, 16));
        offer("the riichi offer", 10);
        Round.choose(5);
        discard();
        offer("the second riichi offer", 10);
        assertEquals("[5, 3, 38, 38, 38, 38]", queue());
        Round.choose(3);
        assertEquals(50, BaseLayer.state);
        // The riichi stick: 25000 less 1000.
        assertEquals(24000, GameState.player.money);
        assertEquals(1, BaseLayer.riichiSticks);
        assertFalse(GameState.player.doubleRiichi);
        assertEquals("li.mid", GameConfig.soundPlayer.soundFile);
        Round.runUntil("the riichi animation", 40, () -> {
            paint();
            return BaseLayer.state == 30;
        });
        toDiscard();
        Round.key(Host.FIRE);
        assertTrue(BaseLayer.hintVisible);
        assertEquals(2, BaseLayer.slide);
        Round.key(Host.FIRE);
        // The second discard in the player's river is flagged as the riichi discard.
        assertEquals(1, BaseLayer.rightFlags[1]);
        Round.runUntil("the locked hand", 3, () -> GameState.player.busy);
        // No key from here: the drawn 6 of circles goes out by itself, into the right seat's ron.
        toResult();
        // The third discard is the 6 of circles that TANYAO waits on.
        assertEquals(16, BaseLayer.rightIds[2]);
        assertEquals(2, BaseLayer.activeSlot);
        // The right seat won on the player's discard.
        assertEquals(1, BaseLayer.lastActive);
        assertFalse(BaseLayer.selfDrawn);
    }

    @Test
    public void riichiOnTheFirstDrawIsDouble() {
        Round.deal(1, TENPAI, NONE, NONE, NONE, NONE, Round.tiles(34));
        offer("the riichi offer", 10);
        Round.choose(3);
        assertTrue(GameState.player.doubleRiichi);
    }

    @Test
    public void tsumoEndsTheHand() {
        Round.deal(1, TENPAI, NONE, NONE, NONE, NONE, Round.tiles(14));
        BaseLayer.counter = 60;
        offer("the win offer", 42);
        assertEquals("[5, 4, 38, 38, 38, 38]", queue());
        Round.choose(4);
        toResult();
        assertTrue(BaseLayer.selfDrawn);
        assertEquals(Payout.MENZEN_TSUMO, BaseLayer.slotItems[0][0]);
        // The result screen is left to run for more than 20 frames before the key that ends it.
        Round.runUntil("the result's wait", 25, () -> BaseLayer.frameCounter > 20);
        Round.key(Host.FIRE);
        assertEquals(91, BaseLayer.state);
    }

    /** The player passes riichi, discards the drawn West, and the right seat lets a 7 go. */
    static void sevenFromTheRight(int[] hand) {
        Round.deal(1, hand, KEEPER2, NONE, NONE, NONE, Round.tiles(35, 7));
        offer("the riichi offer", 10);
        Round.choose(5);
        discard();
    }

    @Test
    public void ronNeedsAYaku() {
        // A closed wait on the 7 of characters with no yaku: no offer.
        sevenFromTheRight(Round.tiles(1, 2, 3, 22, 23, 24, 17, 18, 19, 31, 31, 6, 8));
        Round.runUntil("the top seat's turn", 40, () -> BaseLayer.activeSlot == 3);
        // No offer: the 7 stays in the right seat's river.
        assertEquals(7, BaseLayer.bottomIds[0]);

        // All simples: the same wait wins.
        sevenFromTheRight(Round.tiles(2, 3, 4, 22, 23, 24, 16, 17, 18, 26, 26, 6, 8));
        offer("the ron offer", 10);
        assertEquals("[5, 4, 38, 38, 38, 38]", queue());
        Round.choose(4);
        assertEquals("ronn.mid", GameConfig.soundPlayer.soundFile);
        toResult();
        assertEquals(1, BaseLayer.activeSlot);
        assertFalse(BaseLayer.selfDrawn);
        assertEquals(Payout.TANYAO, BaseLayer.slotItems[0][0]);
    }

    @Test
    public void aRedFiveLetGoIsNoLongerADora() {
        Random rng = BaseLayer.rng;
        // Every five the player receives first in its suit turns red.
        BaseLayer.rng = new Random() {
            @Override
            public int nextInt() {
                return 0;
            }
        };
        try {
            // The drawn 5 of characters is the only one and red: letting it go at once clears it.
            Round.deal(1, Round.tiles(2, 3, 4, 22, 23, 24, 16, 17, 18, 26, 26, 6, 8), KEEPER2, NONE, NONE,
                    Round.tiles(31, 31, 37), Round.tiles(5, 7));
            offer("the riichi offer", 10);
            // The drawn 5 of characters came up red.
            assertTrue(BaseLayer.mirrorB);
            Round.choose(5);
            discard();
            assertFalse(GameState.player.hasKeyB);
            offer("the ron offer", 10);
            Round.choose(4);
            toResult();
            assertEquals(0, BaseLayer.itemCount);
            // No item is counted once the red five has left the hand.
            assertEquals(2000, BaseLayer.payoutAmount);

            // A plain 5 let go while the red one stays in the hand keeps it.
            Round.deal(1, Round.tiles(1, 5, 9, 11, 14, 17, 21, 24, 27, 31, 32, 33, 34), NONE, NONE, NONE, NONE,
                    Round.tiles(5));
            toDiscard();
            discard();
            assertEquals("1 5 9 11 14 17 21 24 27 31 32 33 34", Round.hand());
            assertTrue(GameState.player.hasKeyB);
        } finally {
            // BaseLayer.rng is shared by every test in this JVM, so it is restored even on
            // failure.
            BaseLayer.rng = rng;
        }
    }

    @Test
    public void aComputerPlayerWinsOnItsOwnDraw() {
        Round.deal(2, HandTest.SPREAD, TANYAO, NONE, NONE, NONE, Round.tiles(16));
        toResult();
        assertEquals(2, BaseLayer.activeSlot);
        assertTrue(BaseLayer.selfDrawn);
    }

    @Test
    public void nineTerminalsAndHonoursOnTheFirstDrawGiveAChoice() {
        int[] nine = {1, 9, 11, 19, 21, 29, 31, 32, 33, 3, 5, 13, 25};
        Round.deal(1, nine, NONE, NONE, NONE, NONE, Round.tiles(15));
        offer("the choice", 99);
        Round.key(Host.FIRE);
        // Enter takes the first option: play goes on at the player's discard.
        assertEquals(30, BaseLayer.state);

        Round.deal(1, nine, NONE, NONE, NONE, NONE, Round.tiles(15));
        offer("the choice", 99);
        // Down then Enter takes the second option: the hand ends at 41 and the next hand is dealt.
        Round.key(Host.DOWN);
        Round.key(Host.FIRE);
        assertEquals(41, BaseLayer.state);
        Round.runUntil("the next hand", 200, () -> BaseLayer.state == 92);
    }
}
