package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Drives a game in the headless host step by step: the game screen is entered as the player
 * does, then the canvas is hidden so that its loop stops updating, and the test runs the state
 * machines itself (BattleStateMachine.updateState for a frame, GameStateMachine.handleKey for a
 * key) on hands it deals from a wall of its own.
 */
public final class Round {
    private Round() {
    }

    /** The main menu's first list, from the title or from a game the test holds. */
    public static MainCanvas menu() {
        MainCanvas canvas = Host.start();
        // In a game, nextPhase 3 and a tap return to the main menu.
        if (MainCanvas.currentScreen instanceof GameState) {
            GameState.nextPhase = 3;
            canvas.pointerPressed(0, 0);
        } else if (MainCanvas.currentScreen instanceof TitleScreen) {
            Host.press(Host.FIRE);
        }
        Host.waitFor(ActionInput.class, 3000);
        // modeStep 1 means the mode list is open. Closing it leaves every caller at the first
        // list.
        if (ActionInput.modeStep == 1) {
            Host.press(Host.RIGHT_SOFT);
        }
        return canvas;
    }

    /** Title, main menu, free play; then the loop is paused and the test holds the round. */
    public static MainCanvas startGame() {
        MainCanvas canvas = menu();
        // The first FIRE opens the mode list.
        Host.press(Host.FIRE);
        // The first mode is free play.
        Host.press(Host.FIRE);
        return hold(canvas);
    }

    /** Waits for the game screen and stops the canvas loop from updating it. */
    public static MainCanvas hold(MainCanvas canvas) {
        Host.waitFor(GameState.class, 3000);
        // Hiding stops the loop. The sleep lets a frame already running finish before the test
        // touches state.
        canvas.hideNotify();
        Host.sleep(300);
        return canvas;
    }

    /**
     * Deals a hand from an arranged wall: 13 tiles for each seat (1 the player, 2 right, 3 top,
     * 4 left), the dead wall (its third tile is the dora indicator), then the live wall in draw
     * order; the rest of the wall is filled with tiles that are still free. dealer is the seat
     * that draws first. The round then stands at state 13, before the first draw.
     */
    public static void deal(int dealer, int[] player, int[] right, int[] top, int[] left, int[] dead, int[] live) {
        // Four of each code, 1 to 37, skipping multiples of 10: 34 codes, 136 tiles.
        int[] left4 = new int[38];
        for (int code = 1; code <= 37; code++) {
            left4[code] = code % 10 == 0 ? 0 : 4;
        }
        int[] wall = new int[136];
        int n = 0;
        int next = 37;
        int[][] parts = {player, right, top, left, dead, live};
        // 4 × 13 + 14 + 70 = 136, the whole wall.
        int[] sizes = {13, 13, 13, 13, 14, 70};
        for (int p = 0; p < parts.length; p++) {
            for (int i = 0; i < parts[p].length; i++) {
                wall[n + i] = parts[p][i];
                left4[parts[p][i]]--;
            }
            // The rest, spread out so that no filled hand is close to winning.
            for (int i = parts[p].length; i < sizes[p]; i++) {
                do {
                    // Steps down by 4, wrapping from 4 or below by +33, and skips non-codes and
                    // used-up codes. From 37 it goes 33, 29, …, 1, 34, 26 (30 skipped), so each of
                    // the 34 codes comes up once per cycle.
                    next = next <= 4 ? next + 33 : next - 4;
                } while (next % 10 == 0 || left4[next] == 0);
                left4[next]--;
                wall[n + i] = next;
            }
            n += sizes[p];
        }
        BaseLayer.state = 0;
        BaseLayer.stage = dealer;
        BaseLayer.prepareRound();
        // Copied after prepareRound and before dealFromWall, so the deal takes the arranged tiles.
        System.arraycopy(wall, 0, BaseLayer.wall, 0, 136);
        BaseLayer.dealFromWall();
        // Only the player's 13 tiles are sorted.
        BaseLayer.sortTiles(BaseLayer.board, 13);
        BaseLayer.state = 13;
    }

    /** Runs frames until the condition holds; fails after max frames. */
    public static void runUntil(String what, int max, BooleanSupplier condition) {
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            BattleStateMachine.updateState();
        }
        // Checked once more, so a condition first met after the last frame still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("after " + max + " frames, not " + what + ": state " + BaseLayer.state
                    + ", seat " + BaseLayer.activeSlot + "\n" + Host.output());
        }
    }

    /** Runs the round to the player's discard (state 30). */
    public static void toDiscard() {
        runUntil("the player's discard", 200, () -> BaseLayer.state == 30);
    }

    public static void key(int key) {
        GameStateMachine.handleKey(key);
    }

    /** Chooses the option with this code (0 chi, 1 pon, 2 kan, 3 riichi, 4 win, 5 pass). */
    public static void choose(int code) {
        // One frame first, so that optionCount and inputQueue hold the current offer.
        BattleStateMachine.updateState();
        for (int i = 0; i < BaseLayer.optionCount; i++) {
            if (BaseLayer.inputQueue[i] == code) {
                BaseLayer.optionIndex = i;
                key(Host.FIRE);
                return;
            }
        }
        throw new AssertionError("no option " + code + " among " + java.util.Arrays.toString(BaseLayer.inputQueue));
    }

    /** The player's hand as its codes, in slot order. */
    public static String hand() {
        StringBuilder b = new StringBuilder();
        // The hand ends at its first EMPTY slot or after 14 tiles.
        for (int i = 0; i < 14 && BaseLayer.board[i] != BaseLayer.EMPTY; i++) {
            b.append(b.length() == 0 ? "" : " ").append(BaseLayer.board[i]);
        }
        return b.toString();
    }

    public static int[] tiles(int... codes) {
        return codes;
    }
}
