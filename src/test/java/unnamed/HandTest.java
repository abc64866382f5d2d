package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Playing a hand: the deal, the player's draws and discards, the three computer players. */
public class HandTest {
    // No pairs and no two tiles close enough for a chow: nothing can be called or declared.
    static final int[] SPREAD = {1, 4, 7, 11, 14, 17, 21, 24, 27, 31, 32, 33, 34};

    @BeforeClass
    public static void game() {
        Round.startGame();
    }

    @Test
    public void dealDrawDiscardAndTheComputerTurns() {
        // The deal as the game runs it: intro, four tiles at a time, then sorted.
        BaseLayer.state = 92;
        BaseLayer.frameCounter = 0;
        Round.runUntil("the deal", 60, () -> BaseLayer.state == 80);
        Round.runUntil("13 tiles dealt", 20, () -> BaseLayer.dealtCount == 13);
        Round.runUntil("the first draw", 20, () -> BaseLayer.state == 13);
        for (int i = 1; i < 13; i++) {
            // Ascending after the sort.
            assertTrue(Round.hand(), BaseLayer.board[i - 1] <= BaseLayer.board[i]);
        }

        Round.deal(1, Round.tiles(34, 1, 33, 4, 7, 11, 14, 17, 21, 24, 27, 31, 32), Round.tiles(),
                Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(36, 9, 19, 29, 37));
        Round.toDiscard();
        assertEquals("1 4 7 11 14 17 21 24 27 31 32 33 34 36", Round.hand());
        // 70 at the deal, one less for the player's first draw.
        assertEquals(69, BaseLayer.counter);
        // The cursor starts on the drawn tile, the 14th.
        assertEquals(13, BaseLayer.cursorIndex);

        // Up and Down move the cursor and wrap at both ends of the hand.
        Round.key(Host.DOWN);
        // Down from the last tile wraps to the first.
        assertEquals(0, BaseLayer.cursorIndex);
        Round.key(Host.UP);
        assertEquals(13, BaseLayer.cursorIndex);
        Round.key(Host.UP);
        Round.key(Host.UP);
        Round.key(Host.UP);
        // Three steps up from 13: 10, which holds the 32.
        assertEquals(10, BaseLayer.cursorIndex);

        // The first Enter only selects; the second discards into the player's river.
        Round.key(Host.FIRE);
        assertTrue(BaseLayer.tileSelected);
        assertEquals(14, BaseLayer.handSize(BaseLayer.board));
        Round.key(Host.FIRE);
        assertEquals("1 4 7 11 14 17 21 24 27 31 33 34 36", Round.hand());
        assertEquals(1, BaseLayer.rightCount);
        assertEquals(32, BaseLayer.rightIds[0]);
        assertFalse(BaseLayer.tileSelected);

        // Each computer player draws and discards; the wall count falls by one a draw.
        Round.runUntil("the computer turns", 5, () -> BaseLayer.state == 20);
        Round.runUntil("the player's next draw", 100, () -> BaseLayer.state == 30);
        // 69 less the draws of the right, top and left seats and the player's next: 65.
        assertEquals(65, BaseLayer.counter);
        assertEquals(1, BaseLayer.bottomCount);
        assertEquals(1, BaseLayer.topCount);
        assertEquals(1, BaseLayer.leftCount);
        assertEquals(13, BaseLayer.handSize(BaseLayer.patternA));
        // The 32 is gone and the 37 drawn.
        assertEquals("1 4 7 11 14 17 21 24 27 31 33 34 36 37", Round.hand());
    }

    @Test
    public void theComputerPlayerPickedByState13DeclaresRiichi() {
        GameState.opponents[0].money = 25000;
        BaseLayer.riichiSticks = 0;
        Round.deal(2, SPREAD, Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles());
        BattleStateMachine.updateState();
        // Set after one frame; these two fields, not the hand, make the right seat declare.
        BaseLayer.riichiSeat = 2;
        BaseLayer.riichiWallCount = 70;
        Round.runUntil("the riichi animation", 5, () -> BaseLayer.state == 51);
        assertTrue(GameState.opponents[0].ready);
        // The riichi stick: 25000 less 1000.
        assertEquals(24000, GameState.opponents[0].money);
        assertEquals(1, BaseLayer.riichiSticks);
        Round.runUntil("the riichi discard", 40, () -> BaseLayer.bottomCount == 1);
        // The right seat's first discard carries the riichi flag.
        assertEquals(1, BaseLayer.bottomFlags[0]);
    }

    @Test
    public void theWallHoldsEachTileFourTimes() {
        BaseLayer.startRound();
        int[] seen = new int[38];
        // 136 tiles: 34 kinds, four of each.
        for (int i = 0; i < 136; i++) {
            seen[BaseLayer.wall[i]]++;
        }
        for (int code = 1; code <= 37; code++) {
            // Codes ending in 0 are never tiles.
            assertEquals("tile " + code, code % 10 == 0 ? 0 : 4, seen[code]);
        }
        assertEquals(70, BaseLayer.counter);
        assertEquals(13, BaseLayer.handSize(BaseLayer.patternC));
    }

    @Test
    public void sortingPutsEmptySlotsLast() {
        int[] hand = {38, 21, 5, 38, 31, 1, 38, 38, 38, 38, 38, 38, 38, 38};
        BaseLayer.sortTiles(hand, 7);
        // 38 sorts after every tile, as an empty slot.
        assertArrayEquals(new int[] {1, 5, 21, 31, 38, 38, 38, 38, 38, 38, 38, 38, 38, 38}, hand);
    }

    @Test
    public void aDiscardIsRecordedAndTheHandClosesUp() {
        Round.deal(1, SPREAD, Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(35));
        Round.toDiscard();
        BaseLayer.discardTile(BaseLayer.board, 14, 0);
        // The first tile left and the rest moved up one place.
        assertEquals("4 7 11 14 17 21 24 27 31 32 33 34 35", Round.hand());
        assertEquals(0, BaseLayer.lastDiscarder);
        assertEquals(0, BaseLayer.lastDiscardIndex);
        assertEquals(1, BaseLayer.tileMap[0][0]);
        assertTrue(BaseLayer.discardDone);
    }

    @Test
    public void theWaitsTableListsWhatEachDiscardLeaves() {
        // 1-2-3, 4-5-6, 7-8-9 characters, East pair, 2-3 circles and a lone North drawn:
        // letting North go waits on 1 and 4 circles; any other discard leaves no wait.
        Round.deal(1, Round.tiles(1, 2, 3, 4, 5, 6, 7, 8, 9, 31, 31, 12, 13), Round.tiles(),
                Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(34));
        Round.runUntil("the riichi offer", 5, () -> BaseLayer.state == 10);
        assertTrue(BaseLayer.tenpai);
        // handTiles[i] lists the waits left by discarding tile i: index 13 is the drawn North.
        assertEquals(11, BaseLayer.handTiles[13][0]);
        assertEquals(14, BaseLayer.handTiles[13][1]);
        assertEquals(BaseLayer.EMPTY, BaseLayer.handTiles[13][2]);
        // Letting the 1 go breaks the 1-2-3, so that row is empty.
        assertEquals(BaseLayer.EMPTY, BaseLayer.handTiles[0][0]);
    }
}
