/*
 * Tests the in-game pause menu in two ways: one test drives it through the canvas with real key
 * presses in the headless host, and the others call GameMenu.handleKey, update and paint directly
 * on its static state. All tests share one game started once in game(), and restore() resets the
 * static fields a test may change, so the order of the tests does not matter. Expected help pages
 * are rebuilt with the same NumberPainter.wrapText call at 200 px, so whole wrapped pages are
 * compared rather than fixed strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The pause menu of a game (GameMenu, state 94): continue, help, music, back to the main menu. */
public class PauseMenuTest {
    /**
     * Shared by every test; the first test sends keys to it and hides it to check pausing.
     */
    static MainCanvas canvas;

    @BeforeClass
    public static void game() {
        // Runs once for the class, so every test starts from a held game rather than from the
        // title.
        canvas = Round.startGame();
    }

    @After
    public void restore() {
        // Static menu and mode state outlives each test, so it is put back here after every test.
        // The help texts are reloaded only when they are null.
        GameMenu.menuIndex = 0;
        GameState.nextPhase = 0;
        ActionInput.gameMode = -1;
        GameState.player.perk = 0;
        BaseLayer.bonusKind = 0;
        if (ActionInput.helpTexts == null) {
            ActionInput.loadTexts();
        }
    }

    @Test
    public void theMenuInTheDiscardStateThroughTheCanvas() throws Exception {
        // The player deals the spread hand from HandTest with tile 36 first in the live wall, and
        // frames run until the discard state.
        Round.deal(1, HandTest.SPREAD, Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(), Round.tiles(36));
        Round.toDiscard();
        // After two Ups the cursor must be at slot 11; this cursor and the hand string are what
        // backToTheHand checks after each way of closing the menu.
        Round.key(Host.UP);
        Round.key(Host.UP);
        String hand = Round.hand();
        assertEquals(11, BaseLayer.cursorIndex);
        canvas.keyPressed(Host.DOWN); // the first key only resumes the paused loop
        Host.sleep(300);

        // F2 slides the menu in; 游戏继续 and F2 slide it out to the same hand and cursor.
        open();
        // The menu remembers 30, the discard state, as the state to return to when it closes.
        assertEquals(30, BaseLayer.menuReturnState);
        Host.press(Host.FIRE);
        backToTheHand(hand);
        open();
        Host.press(Host.RIGHT_SOFT);
        backToTheHand(hand);

        // 游戏帮助 starts at the first hand type; Left steps on, Down pages on, F1 goes back.
        open();
        // Left moves the list to help, and Fire opens it on page 4 with item 0, whose text is
        // helpTexts[41].
        Host.press(Host.LEFT);
        Host.press(Host.FIRE);
        assertEquals(3, GameMenu.state);
        assertEquals(4, GameMenu.pageIndex);
        assertEquals(wrap(41, 42), GameMenu.lines);
        Host.press(Host.LEFT);
        assertEquals(1, GameMenu.itemIndex);
        assertEquals(wrap(42, 43), GameMenu.lines);
        Host.press(Host.DOWN);
        assertEquals(5, GameMenu.pageIndex);
        // F1 leaves help and returns to the menu list, state 6.
        Host.press(Host.LEFT_SOFT);
        assertEquals(6, GameMenu.state);

        // 游戏设置, F2: the music goes off and stays off through a pause and the resuming key.
        Host.press(Host.LEFT);
        Host.press(Host.FIRE);
        assertEquals(4, GameMenu.state);
        Host.press(Host.RIGHT_SOFT);
        assertEquals(6, GameMenu.state);
        assertFalse(GameConfig.soundEnabled);
        // Hiding the canvas and pressing a key pause and resume the loop; the sound setting must
        // survive both.
        canvas.hideNotify();
        Host.sleep(200);
        canvas.keyPressed(Host.FIRE);
        Host.sleep(300);
        assertFalse(GameConfig.soundEnabled);
        // The player object inside SoundPlayer2 is private, so it is read by reflection to prove
        // that no player was created again on resume.
        Field player = SoundPlayer2.class.getDeclaredField("soundPlayer");
        player.setAccessible(true);
        assertNull(player.get(GameConfig.soundPlayer));
        assertEquals(6, GameMenu.state);

        // 回主菜单: F2 goes back to the menu, F1 leaves for the main menu.
        Host.press(Host.LEFT);
        // Fire on 回主菜单 opens its confirm, state 5.
        Host.press(Host.FIRE);
        assertEquals(5, GameMenu.state);
        Host.press(Host.RIGHT_SOFT);
        assertEquals(6, GameMenu.state);
        Host.press(Host.FIRE);
        Host.press(Host.LEFT_SOFT);
        // Leaving is complete once the main menu screen appears; Host.problems() must then be
        // empty, with Host.output() as the failure message.
        Host.waitFor(ActionInput.class, 3000);
        assertEquals(Host.output(), Collections.emptyList(), Host.problems());
    }

    /**
     * The menu slides in over several frames, so this waits up to 2000 ms for state 94 with the
     * list (GameMenu.state 6) showing.
     */
    private static void open() {
        Host.press(Host.RIGHT_SOFT);
        Host.waitUntil("the menu is open", 2000, () -> BaseLayer.state == 94 && GameMenu.state == 6);
    }

    private static void backToTheHand(String hand) {
        // Closing must restore the same hand string and cursor slot 11 that were there before the
        // menu opened.
        Host.waitUntil("the game goes on", 2000, () -> BaseLayer.state == 30);
        assertEquals(hand, Round.hand());
        assertEquals(11, BaseLayer.cursorIndex);
    }

    @Test
    public void theHelpTextsLoadAndEachWrapsToLinesThatFit() {
        ActionInput.loadTexts();
        // 42 hand titles pair with helpTexts 41 to 82, which is why there are 83 texts.
        assertEquals(42, ActionInput.handTitles.length);
        assertEquals(83, ActionInput.helpTexts.length);
        assertEquals(2, ActionInput.serviceTexts.length);
        // The hand-type page shows handTitles[i] over helpTexts[41 + i]: the same type.
        for (int i = 0; i < 42; i++) {
            // The text itself is the failure message, so a mismatched pair shows which entry is
            // wrong.
            assertTrue(ActionInput.helpTexts[41 + i], ActionInput.helpTexts[41 + i].startsWith(ActionInput.handTitles[i] + "："));
        }
        // Every line read (1 and 2 are never shown), each wrapped to lines 200 px wide at most.
        Vector<String> texts = new Vector<>(Arrays.asList(ActionInput.helpTexts));
        // The service texts form the sixth help page, so they are checked the same way.
        texts.addAll(Arrays.asList(ActionInput.serviceTexts));
        for (String text : texts) {
            assertNotNull(text);
            assertTrue(text.length() > 0);
            Vector<?> lines = new Vector<>();
            // Joining the wrapped lines must give back the text exactly, so wrapping neither drops
            // nor adds characters, and no line may be empty.
            NumberPainter.wrapText(lines, text, 200, 0);
            StringBuilder joined = new StringBuilder();
            for (Object line : lines) {
                assertTrue(line + " is too wide", NumberPainter.font.stringWidth((String) line) <= 200);
                assertTrue(text, ((String) line).length() > 0);
                joined.append(line);
            }
            assertEquals(text, joined.toString());
        }
    }

    @Test
    public void helpPagesAndHandTypesWrapAroundAndLongTextScrolls() {
        // Setting state 6 and menuIndex 1 directly selects help without the slide-in; Fire then
        // opens page 4 at item 0.
        GameMenu.state = 6;
        GameMenu.menuIndex = 1;
        GameMenu.handleKey(Host.FIRE);
        assertEquals(4, GameMenu.pageIndex);
        // Right from item 0 wraps to the last hand type, 41, whose text is helpTexts[82]; Left
        // from there wraps back to 0.
        GameMenu.handleKey(Host.RIGHT);
        assertEquals(41, GameMenu.itemIndex);
        assertEquals(wrap(82, 83), GameMenu.lines);
        GameMenu.handleKey(Host.LEFT);
        assertEquals(0, GameMenu.itemIndex);

        // Up and Down page through the six pages, each with its texts, and wrap at both ends.
        int[][] pages = {{3, 31, 41}, {2, 11, 31}, {1, 3, 11}, {0, 0, 1}};
        // Each row gives the page after one more Up and the helpTexts range it shows: {3, 31, 41}
        // means page 3 shows texts 31 to 40, and page 0 shows only text 0.
        for (int[] page : pages) {
            GameMenu.handleKey(Host.UP);
            assertEquals(page[0], GameMenu.pageIndex);
            assertEquals(wrap(page[1], page[2]), GameMenu.lines);
        }
        // Up from page 0 wraps to page 5, the service texts; Down from 5 wraps to 0, and two more
        // Downs reach page 2.
        GameMenu.handleKey(Host.UP);
        assertEquals(5, GameMenu.pageIndex);
        assertEquals(wrapped(ActionInput.serviceTexts), GameMenu.lines);
        GameMenu.handleKey(Host.DOWN);
        assertEquals(0, GameMenu.pageIndex);
        GameMenu.handleKey(Host.DOWN);
        GameMenu.handleKey(Host.DOWN);
        assertEquals(2, GameMenu.pageIndex);

        // A text taller than its window waits 20 frames, scrolls a pixel a frame until it has
        // passed, then starts over from the top.
        Graphics g = Image.createImage(208, 176).getGraphics();
        // The scroll distance is 20 px per line plus 5, so ten lines would give 205; the check
        // that it exceeds 105 makes sure page 2 is long enough to scroll.
        int end = GameMenu.lines.size() * 20 + 5;
        assertTrue(end > 105);
        int max = 0;
        // Frames 1 to 20 keep the offset at 0, and after that the offset is frame minus 20: frame
        // 21 gives 1, and the last frame, 20 + end, gives end.
        for (int frame = 1; frame <= 20 + end; frame++) {
            GameMenu.update();
            GameMenu.paint(g);
            assertEquals(frame <= 20 ? 0 : frame - 20, GameMenu.lineOffset);
            max = Math.max(max, GameMenu.lineOffset);
        }
        assertEquals(end, max);
        // The restart skips the 20-frame wait: the very next frame already shows offset 1, with
        // idleCounter at 0.
        GameMenu.update();
        GameMenu.paint(g);
        assertEquals(1, GameMenu.lineOffset);
        assertEquals(0, GameMenu.idleCounter);

        // Text that fits stays put; F2 goes back, and help opens again at the top of its text.
        GameMenu.handleKey(Host.DOWN);
        GameMenu.handleKey(Host.DOWN);
        GameMenu.handleKey(Host.DOWN);
        assertEquals(5, GameMenu.pageIndex);
        for (int frame = 0; frame < 100; frame++) {
            GameMenu.update();
            GameMenu.paint(g);
        }
        assertEquals(0, GameMenu.lineOffset);
        // Two Ups return to page 3, which has scrolled after 60 frames, so the reset on reopening
        // can be seen.
        GameMenu.handleKey(Host.UP);
        GameMenu.handleKey(Host.UP);
        for (int frame = 0; frame < 60; frame++) {
            GameMenu.update();
            GameMenu.paint(g);
        }
        assertTrue(GameMenu.lineOffset > 0);
        // F2 closes help to the list; reopening it starts at offset 0 on the first hand type.
        GameMenu.handleKey(Host.RIGHT_SOFT);
        assertEquals(6, GameMenu.state);
        GameMenu.handleKey(Host.FIRE);
        assertEquals(3, GameMenu.state);
        assertEquals(0, GameMenu.lineOffset);
        assertEquals(wrap(41, 42), GameMenu.lines);
    }

    @Test
    public void inModeZerosPauseAKeyClosesTheMenuFromTheHelpPagesInFiveTicks() {
        GameMenu.state = 6;
        GameMenu.menuIndex = 1;
        // Help opens and runs for 30 frames before the pause of mode 0 is set up by hand below.
        GameMenu.handleKey(Host.FIRE);
        for (int frame = 0; frame < 30; frame++) {
            GameMenu.update();
        }
        ActionInput.gameMode = 0;
        BaseLayer.turnPhase = 0;
        BaseLayer.actionCode = 66;
        ScreenManager.pauseState = 1;
        BaseLayer.menuReturnState = 30;
        BaseLayer.state = 94;
        // With pauseState 1 in mode 0, Down on a help page closes the menu: GameMenu goes to state
        // 1, pauseState to 2, and five updates return the game to state 30 with idleCounter 0.
        GameMenu.handleKey(Host.DOWN);
        assertEquals(1, GameMenu.state);
        assertEquals(2, ScreenManager.pauseState);
        for (int frame = 0; frame < 5; frame++) {
            GameMenu.update();
        }
        assertEquals(30, BaseLayer.state);
        assertEquals(0, GameMenu.idleCounter);
    }

    @Test
    public void leavingFallsBackToTheModeAndSettlesThePoints() {
        // gameMode, saved mode (-1 none), perk, bonusKind; the mode and baseMoney change after.
        int[][] cases = {
            {16, -1, 0, 0, 5, 0}, {17, -1, 0, 0, 7, 0}, {18, -1, 0, 0, 9, 0}, {19, -1, 0, 0, 10, 0},
            {16, 6, 0, 1, 6, 15000}, {-1, -1, 1, 0, -1, -20000}, {-1, -1, 5, 0, -1, -20000},
            {-1, -1, 2, 0, -1, 0}, {6, -1, 0, 2, 6, 5000}, {8, -1, 5, 3, 8, 10000}, {7, -1, 0, 3, 7, 0},
        };
        // Each case confirms leaving from state 5 with F1, then checks the mode it falls back to
        // and the change to baseMoney. For example, in {16, 6, 0, 1, 6, 15000}, with mode 6 saved
        // and bonusKind 1, the mode returns to 6 and baseMoney goes from 25000 to 40000; perk 1 or
        // 5 without a mode takes 20000.
        for (int[] c : cases) {
            ActionInput.gameMode = c[0];
            ActionInput.hasSavedMode = c[1] != -1;
            ActionInput.savedMode = c[1];
            ActionInput.savedTurnPhase = 2;
            BaseLayer.turnPhase = 0;
            GameState.player.perk = c[2];
            BaseLayer.bonusKind = c[3];
            GameState.player.baseMoney = 25000;
            GameMenu.state = 5;
            GameMenu.handleKey(Host.LEFT_SOFT);
            String which = Arrays.toString(c);
            assertEquals(which, c[4], ActionInput.gameMode);
            assertEquals(which, 25000 + c[5], GameState.player.baseMoney);
            // Only a saved mode brings back savedTurnPhase 2; every case clears hasSavedMode, sets
            // nextPhase 3 and ends in GameMenu.state 2.
            assertEquals(which, c[1] != -1 ? 2 : 0, BaseLayer.turnPhase);
            assertFalse(ActionInput.hasSavedMode);
            assertEquals(3, GameState.nextPhase);
            assertEquals(2, GameMenu.state);
        }
    }

    /** The lines of helpTexts from..to-1 as the help page wraps them. */
    private static Vector<Object> wrap(int from, int to) {
        return wrapped(Arrays.copyOfRange(ActionInput.helpTexts, from, to));
    }

    /**
     * The texts are wrapped in turn into one Vector, so their lines come out in order, as on a
     * page with several texts.
     */
    private static Vector<Object> wrapped(String... texts) {
        Vector<Object> lines = new Vector<>();
        for (String text : texts) {
            NumberPainter.wrapText(lines, text, 200, 0);
        }
        return lines;
    }
}
