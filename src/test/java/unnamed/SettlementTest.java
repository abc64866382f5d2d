package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Scoring, settling, the next hand and the end of the game, through the state machines. */
public class SettlementTest {
    /**
     * The hand is shared with HandTest; the tests below give it to the player when another seat is
     * to win.
     */
    static final int[] SPREAD = HandTest.SPREAD;
    /** Waits on 7 bamboo alone; all simples. */
    static final int[] WAIT27 = {2, 3, 4, 6, 7, 8, 16, 17, 18, 22, 23, 24, 27};
    /** Waits on 9 characters (and 6). */
    static final int[] WAIT9 = {2, 3, 4, 6, 7, 8, 9, 12, 13, 14, 22, 23, 24};
    static final int[] NONE = {};

    /**
     * One canvas for the whole class; aWholeGameToTheRankingAndBackToTheMainMenu starts the game
     * again at its end so the later tests find it running.
     */
    static MainCanvas canvas;
    /** Shown on 40/60: the winner's amount, the dealer's and the others' tsumo shares, the discarder's payment. */
    static int pay, dealerShare, share, single;

    @BeforeClass
    public static void game() {
        canvas = Round.startGame();
    }

    @Before
    public void newGame() {
        // Every test starts from a fresh game, since all state lives in static fields.
        BaseLayer.newGame();
    }

    /** The first dealer, as newGame would draw it: the last dealer is the seat before it. */
    static void dealer(int first) {
        BaseLayer.stage = first;
        // The seat before 1 wraps to 4: first 2 gives stageEnd 1, first 1 gives stageEnd 4.
        BaseLayer.stageEnd = first == 1 ? 4 : first - 1;
    }

    static int[] money() {
        return new int[] {GameState.player.money, GameState.opponents[0].money,
            GameState.opponents[1].money, GameState.opponents[2].money};
    }

    /** Deals to the current dealer; riichiSeat: the computer player that declares riichi (0 none). */
    static void deal(int[] player, int[] right, int[] live, int riichiSeat) {
        Round.deal(BaseLayer.stage, player, right, NONE, NONE, Round.tiles(37, 37, 37), live);
        BattleStateMachine.updateState();
        BaseLayer.riichiSeat = riichiSeat;
        BaseLayer.riichiWallCount = 70;
    }

    /** Plays on: the player lets the drawn tile go and passes every offer. */
    static void play(String what, BooleanSupplier done) {
        // At most 2000 updates, so a hand that never reaches done still ends and runUntil then
        // reports what.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            if (BaseLayer.state == 30 && !GameState.player.busy) {
                // In state 30 two presses let the drawn tile go.
                Round.key(Host.FIRE);
                Round.key(Host.FIRE);
            } else if ((BaseLayer.state == 10 && !BaseLayer.endTurnFlag || BaseLayer.state == 42 && BaseLayer.button4Held)
                    && BaseLayer.inputQueue[0] == 5) {
                // Option 0 with a press passes the offer.
                BaseLayer.optionIndex = 0;
                Round.key(Host.FIRE);
            }
            BattleStateMachine.updateState();
        }
        Round.runUntil(what, 1, done);
    }

    /** The game's canvas paints the current screen. */
    static void painted(int state) {
        assertEquals(state, BaseLayer.state);
        int seen = Host.paints();
        // Two more paints, not one, so at least one paint began after the state was checked.
        Host.waitUntil("screen " + state + " is painted", 3000, () -> Host.paints() >= seen + 2);
    }

    /** From a win through the payments (60), the result (40) and the settlement (91); returns each seat's change. */
    static int[] settleWin(int... yaku) {
        Round.runUntil("the payments", 100, () -> BaseLayer.state == 60);
        painted(60);
        Round.runUntil("the result", 100, () -> BaseLayer.state == 40);
        painted(40);
        // The result lists yaku ids in row 0 and their han in row 1; their sum must be
        // Payout.level.
        int han = 0;
        for (int i = 0; i < yaku.length; i++) {
            assertEquals(yaku[i], BaseLayer.slotItems[0][i]);
            han += BaseLayer.slotItems[1][i];
        }
        assertEquals(han, Payout.level);
        assertTrue(Payout.score >= 20 && BaseLayer.payoutAmount > 0);
        pay = BaseLayer.payoutAmount;
        dealerShare = Payout.totalA;
        share = Payout.totalB;
        single = Payout.totalC;
        // The result takes a key after 20 frames.
        Round.key(Host.FIRE);
        assertEquals(40, BaseLayer.state);
        // Bounded at 30 updates so a screen that never reaches frame 21 fails here.
        Round.runUntil("20 frames", 30, () -> BaseLayer.frameCounter > 20);
        Round.key(Host.FIRE);
        return settle();
    }

    /** Runs the settlement (state 91) to its end; returns each seat's change. */
    static int[] settle() {
        assertEquals(91, BaseLayer.state);
        int[] before = money();
        Round.runUntil("the money moves", 30, () -> BaseLayer.frameCounter > 20);
        painted(91);
        Round.runUntil("the end of the settlement", 200, () -> BaseLayer.state != 91);
        int[] change = money();
        // Each change is money after minus money before.
        for (int i = 0; i < 4; i++) {
            change[i] -= before[i];
        }
        return change;
    }

    static void conserved() {
        int[] m = money();
        // Four seats of 25000 make 100000; each riichi stick on the table holds 1000 of it.
        assertEquals(100000, m[0] + m[1] + m[2] + m[3] + 1000 * BaseLayer.riichiSticks);
    }

    static void nextHand(int dealer, int hand) {
        assertEquals(92, BaseLayer.state);
        assertEquals(dealer, BaseLayer.stage);
        assertEquals(hand, BaseLayer.roundIndex);
    }

    @Test
    public void aWholeGameToTheRankingAndBackToTheMainMenu() {
        dealer(2);
        // Hand 1: the player's tsumo; the dealer (right) pays the dealer's share.
        deal(WAIT27, NONE, Round.tiles(31, 31, 31, 9, 32, 32, 32, 27), 0);
        play("the tsumo offer", () -> BaseLayer.state == 42 && BaseLayer.counter == 62);
        Round.choose(4);
        int[] change = settleWin(Payout.MENZEN_TSUMO, Payout.TANYAO);
        // A tsumo pays the dealer's share plus two others' shares; no sticks or counters are on
        // the table here.
        assertEquals(dealerShare + 2 * share, pay);
        assertArrayEquals(new int[] {pay, -dealerShare, -share, -share}, change);
        conserved();
        nextHand(3, 1);

        // Hand 2: exhaustive draw, the player tenpai, left in riichi: state 91's transfers.
        deal(WAIT27, NONE, NONE, 4);
        BaseLayer.counter = 8;
        play("the exhaustive draw", () -> BaseLayer.state == 41);
        assertTrue(BaseLayer.redrawRequested && GameState.opponents[2].ready);
        Round.runUntil("the hands are shown", 60, () -> BaseLayer.frameCounter > 45);
        painted(41);
        Round.runUntil("the settlement", 20, () -> BaseLayer.state == 91);
        // Two noten seats each pay 1500, and the two tenpai seats each get 1500, so 3000 moves in
        // all; left's riichi stick stays on the table.
        assertArrayEquals(new int[] {1500, -1500, -1500, 1500}, settle());
        assertEquals(1, BaseLayer.riichiSticks);
        conserved();
        nextHand(4, 2);

        // Hand 3: the player's ron on right's discard, with the riichi stick.
        deal(WAIT27, Round.tiles(31, 31, 31, 32, 32, 33, 33, 34, 34, 35, 35, 36, 36), Round.tiles(19, 9, 27), 0);
        play("the ron offer", () -> BaseLayer.state == 10 && BaseLayer.lastActive == 2);
        Round.choose(4);
        change = settleWin(Payout.TANYAO);
        // The winner also takes the riichi stick of 1000; only the discarder pays.
        assertArrayEquals(new int[] {pay + 1000, -single, 0, 0}, change);
        assertEquals(0, BaseLayer.riichiSticks);
        conserved();
        nextHand(1, 3);

        // Hand 4, the last dealer (the player): right's tsumo ends the game.
        deal(SPREAD, WAIT9, Round.tiles(19, 35, 31, 31, 32, 9), 0);
        play("right's tsumo", () -> BaseLayer.state == 43);
        change = settleWin(Payout.MENZEN_TSUMO, Payout.SANSHOKU);
        assertArrayEquals(new int[] {-dealerShare, pay, -share, -share}, change);
        conserved();

        // The ranking orders the four by money; the earnings are what the player gained.
        assertEquals(95, BaseLayer.state);
        Round.runUntil("the ranking", 20, () -> BaseLayer.frameCounter > 12);
        int[] m = money();
        int[] places = {BaseLayer.firstPlace, BaseLayer.secondPlace, BaseLayer.thirdPlace, BaseLayer.fourthPlace};
        // 1 + 2 + 3 + 4 = 10.
        assertEquals(10, places[0] + places[1] + places[2] + places[3]);
        for (int i = 1; i < 4; i++) {
            // Places hold seats 1 to 4, so 1 is subtracted to index money.
            assertTrue(m[places[i - 1] - 1] >= m[places[i] - 1]);
        }
        // Earnings are the gain over the 25000 start and never below 0.
        assertEquals(Math.max(0, m[0] - 25000), GameState.player.earned);
        painted(95);
        Round.runUntil("the end screen", 60, () -> BaseLayer.state == 81);
        painted(81);
        BattleStateMachine.updateState();
        assertEquals(3, GameState.nextPhase);
        canvas.pointerPressed(10, 10);
        Host.waitFor(ActionInput.class, 3000);
        assertEquals(Host.output(), Collections.emptyList(), Host.problems());
        Round.startGame();
    }

    @Test
    public void aDealerWinKeepsTheDealerAndCountersRise() {
        dealer(1);
        // The player as dealer: a limit hand runs the flashing payment screens; the dealer stays.
        deal(Round.tiles(11, 12, 13, 12, 13, 14, 16, 17, 18, 17, 18, 19, 19), NONE, Round.tiles(31, 32, 32, 32, 19), 0);
        play("the tsumo offer", () -> BaseLayer.state == 42);
        Round.choose(4);
        Round.runUntil("the flashing payments", 20, () -> BaseLayer.state == 60 && BaseLayer.loopActive);
        int[] change = settleWin(Payout.MENZEN_TSUMO, Payout.PINFU, Payout.CHINITSU);
        // As dealer the player gets the same share from each of the three.
        assertArrayEquals(new int[] {pay, -share, -share, -share}, change);
        nextHand(1, 0);
        assertEquals(1, GameState.player.bankerStreak);
        assertEquals(1, BaseLayer.honbaCount);
        assertTrue(GameState.player.doubled);

        // Right wins: the counter goes to the winner (100 each, as state 91 pays it); the deal passes on.
        deal(SPREAD, WAIT9, Round.tiles(19, 9), 0);
        play("right's tsumo", () -> BaseLayer.state == 43);
        change = settleWin(Payout.MENZEN_TSUMO, Payout.SANSHOKU);
        // The honbaCount of 1 from the kept dealer adds 100 to the winner.
        assertArrayEquals(new int[] {-dealerShare, pay + 100, -share, -share}, change);
        nextHand(2, 1);
        assertEquals(0, GameState.player.bankerStreak);
        assertEquals(0, BaseLayer.honbaCount);

        // Right wins again as dealer: it stays dealer, and its counter is paid at once.
        deal(SPREAD, WAIT9, Round.tiles(9), 0);
        play("right's tsumo as dealer", () -> BaseLayer.state == 43);
        change = settleWin(Payout.MENZEN_TSUMO, Payout.SANSHOKU);
        // Right is dealer now, so the player pays an ordinary share.
        assertArrayEquals(new int[] {-share, pay + 100, -share, -share}, change);
        // The dealer and the hand index both stay.
        nextHand(2, 1);
        assertTrue(GameState.opponents[0].doubled);
    }

    /** A drawn hand in which nobody is tenpai: no money moves. */
    static void drawnHand() {
        BaseLayer.prepareRound();
        BaseLayer.settleNeeded = true;
        BaseLayer.state = 91;
        BaseLayer.frameCounter = 0;
        settle();
    }

    /** A dealer win worth nothing, as state 43 leaves it. */
    static void keptDealer() {
        BaseLayer.prepareRound();
        // The winner is the dealer itself.
        BaseLayer.activeSlot = BaseLayer.stage;
        BaseLayer.selfDrawn = true;
        BaseLayer.bankerRetained = true;
        BaseLayer.state = 91;
        BaseLayer.frameCounter = 0;
        settle();
    }

    @Test
    public void theGameEndsAfterTheLastDealerOnABustOrWhenTheLastDealerLeads() {
        dealer(3);
        drawnHand();
        nextHand(4, 1);
        drawnHand();
        nextHand(1, 2);
        drawnHand();
        nextHand(2, 3);
        // The last dealer passes on: the game ends.
        drawnHand();
        // The fourth pass of the deal leaves the last dealer, so the ranking follows.
        assertEquals(95, BaseLayer.state);

        // The player cannot pay a noten payment: out of money, the game ends before the last dealer.
        newGame();
        dealer(1);
        // 500 less a 1000 noten payment leaves -500, which ends the game.
        GameState.player.money = 500;
        BaseLayer.prepareRound();
        GameState.opponents[1].ready = true;
        BaseLayer.settleNeeded = true;
        BaseLayer.state = 91;
        BaseLayer.frameCounter = 0;
        // The one tenpai seat collects 1000 from each of the three others.
        assertArrayEquals(new int[] {-1000, -1000, 3000, -1000}, settle());
        assertEquals(95, BaseLayer.state);
        assertTrue(GameState.player.locked && GameState.player.reversed);
        Round.runUntil("the ranking", 20, () -> BaseLayer.frameCounter > 12);
        assertEquals(3, BaseLayer.firstPlace);
        assertEquals(1, BaseLayer.fourthPlace);
        assertEquals(0, GameState.player.earned);
        painted(95);

        // The player as the last dealer wins the final hand: the game ends only with the player in the lead.
        newGame();
        dealer(2);
        // After dealer(2), stageEnd is 1, so the player is now the last dealer.
        BaseLayer.stage = 1;
        BaseLayer.roundIndex = 3;
        // Right leads the player's 25000 by 100, so the first kept deal plays on.
        GameState.opponents[0].money = 25100;
        keptDealer();
        nextHand(1, 3);
        // A tie with right at 25100 is enough to end the game.
        GameState.player.money = 25100;
        keptDealer();
        assertEquals(95, BaseLayer.state);
        assertEquals(Host.output(), Collections.emptyList(), Host.problems());
    }
}
