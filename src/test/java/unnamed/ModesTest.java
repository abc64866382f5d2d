package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game modes chosen in the main menu play by their rules; the dialog opens and closes. */
public class ModesTest {
    /**
     * Puts the machine in `state` and runs `to - from` frames from counter `from`. For example,
     * frames(90, 0, 36) runs 36 frames from state 90.
     */
    private static void frames(int state, int from, int to) {
        BaseLayer.state = state;
        BaseLayer.frameCounter = from;
        // The ranking places each seat id once: a game starts it from 1, 2, 3, 4.
        BaseLayer.rankTable[0] = new int[] {1, 2, 3, 4};
        for (int i = from; i < to; i++) {
            BattleStateMachine.updateState();
        }
    }

    @Test
    public void modesFromTheMenuAndTheirRules() {
        MainCanvas canvas = Round.menu();
        // The first FIRE opens the mode list, and the second below picks the entry the cursor is
        // on.
        Host.press(Host.FIRE);
        // The mode list: the tenth entry is 雀龙之力, mode 11, whose player starts with 10000.
        for (int i = 0; i < 9; i++) {
            Host.press(Host.DOWN);
        }
        Host.press(Host.FIRE);
        Round.hold(canvas);
        assertEquals(11, ActionInput.gameMode);
        frames(90, 0, 36);
        assertEquals(10000, GameState.player.money);

        // Stat gains only outside free play: an exhaustive draw grows the black tortoise.
        GameState.player.xuanwuGain = 0;
        // Mode -1 is free play, the mode a game chosen first in the list runs in.
        ActionInput.gameMode = -1;
        frames(41, 0, 60);
        assertEquals(0, GameState.player.xuanwuGain);
        ActionInput.gameMode = 13;
        frames(41, 0, 60);
        assertEquals(2, GameState.player.xuanwuGain);

        // Modes 6 and 8 charge an entry by money tier, and the ranking gives it back to baseMoney.
        ActionInput.gameMode = 6;
        GameState.player.money = 25000;
        GameState.player.baseMoney = 25000;
        // At 25000 the entry leaves the player 10000 and sets bonusKind to 1.
        frames(90, 0, 36);
        assertEquals(10000, GameState.player.money);
        assertEquals(1, BaseLayer.bonusKind);
        // Eleven frames of state 95 run the ranking, which puts baseMoney back at 25000.
        frames(95, 0, 11);
        assertEquals(25000, GameState.player.baseMoney);

        // A challenge won in first place counts the win and queues its soul points.
        ActionInput.gameMode = 14;
        GameState.player.money = 90000;
        // Read before the ranking, so the check below measures the 40 added by this win alone.
        int souls = ActionInput.soulPoints;
        frames(95, 0, 11);
        assertEquals(1, GameState.player.challengeWinsB);
        assertTrue(ActionInput.hintRequested);
        assertEquals(souls + 40, ActionInput.soulPoints);
        ActionInput.gameMode = 15;
        GameState.player.baseMoney = 90000;
        frames(95, 0, 11);
        assertEquals(2000, GameState.player.earned);
    }

    @Test
    public void modesSevenEightAndSeventeenReduceWhatTheSecondOpponentPays() {
        Round.startGame();
        Round.deal(2, Round.tiles(2, 3, 4, 13, 14, 15, 24, 25, 26, 26, 27, 28, 16), Round.tiles(),
                Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles());
        // Seat 3 lets the 16 circles go; the player wins on it with all simples.
        BaseLayer.activeSlot = 1;
        BaseLayer.lastActive = 3;
        BaseLayer.selfDrawn = false;
        BaseLayer.lastDiscarder = 2;
        BaseLayer.lastDiscardIndex = 0;
        BaseLayer.tileMap[2][0] = 16;
        ActionInput.gameMode = 7;
        BaseLayer.state = 43;
        BattleStateMachine.updateState();
        int full = Payout.totalC;
        assertTrue(full > 0);
        // The second opponent's payment is halved from 16000 up and cut by 2000 below, never under
        // 0. For example, 8000 gives 6000 and 16000 gives 8000.
        assertEquals(full >= 16000 ? full / 2 : Math.max(0, full - 2000), BaseLayer.capC);
    }

    @Test
    public void aWrongChoiceOrTileOpensTheDialogAndAKeyClosesIt() {
        Round.startGame();
        Round.deal(1, Round.tiles(1, 2, 3, 4, 5, 6, 7, 8, 9, 31, 31, 12, 13), Round.tiles(),
                Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(34));
        Round.runUntil("the riichi offer", 5, () -> BaseLayer.state == 10);
        // With choice 0 required, picking option 1 is wrong and must open the dialog (state 96)
        // instead of acting.
        ScreenManager.requiredChoice = 0;
        BattleStateMachine.updateState();
        BaseLayer.optionIndex = 1;
        Round.key(Host.FIRE);
        assertEquals(96, BaseLayer.state);
        assertTrue(ScreenManager.wrongChoice);
        // Any key closes the dialog and returns to the offer, state 10.
        Round.key(Host.DOWN);
        assertEquals(10, BaseLayer.state);

        // While a tile is required, another one asks for the dialog before it can go.
        Round.choose(5);
        Round.runUntil("the discard", 5, () -> BaseLayer.state == 30);
        ScreenManager.requiredChoice = 13;
        BaseLayer.cursorIndex = 0;
        Round.key(Host.FIRE);
        // The second FIRE tries to discard the tile at cursor 0 while tile 13 is required.
        Round.key(Host.FIRE);
        assertEquals(96, BaseLayer.state);
        assertTrue(ScreenManager.dialogPending);
        // Closing the dialog keeps all 14 tiles in the hand: the tile was not discarded.
        Round.key(Host.FIRE);
        assertEquals(30, BaseLayer.state);
        assertEquals(14, BaseLayer.handSize(BaseLayer.board));
        // The field is static, so it is cleared here or later tests would still see a required
        // tile.
        ScreenManager.requiredChoice = -1;
    }
}
