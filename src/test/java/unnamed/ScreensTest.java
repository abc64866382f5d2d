package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import org.junit.Test;

/**
 * From the title to the main menu, into a game and back, pause and taps, and the exit: through
 * MainCanvas and the real screens in the headless host.
 */
public class ScreensTest {
    @Test
    public void titleMenuGameMenuAndExit() {
        MainCanvas canvas = Host.start();

        // Any key on the title leads through the transition to the main menu.
        Host.press(Host.FIRE);
        ActionInput menu = Host.waitFor(ActionInput.class, 3000);

        // An id without a screen comes back to where it was instead of looping on the transition.
        canvas.switchScreen(2);
        Host.waitUntil("the menu is back", 3000, () -> MainCanvas.currentScreen == menu);

        // Start a game in free play: the deal begins.
        Host.press(Host.FIRE);
        // The first FIRE opens the mode list (modeStep 1); the second picks free play, mode -1.
        assertEquals(1, ActionInput.modeStep);
        Host.press(Host.FIRE);
        Host.waitFor(GameState.class, 3000);
        assertEquals(-1, ActionInput.gameMode);
        Host.waitUntil("a hand is dealt", 8000, () -> BaseLayer.state == 80 && BaseLayer.dealtCount > 0);

        // The right soft key opens the pause menu; 回主菜单 and its confirm lead to the main menu.
        Host.waitUntil("play has begun", 20000, () -> BaseLayer.state == 20 || BaseLayer.state == 30
                || BaseLayer.state == 10 || BaseLayer.state == 42);
        Host.press(Host.RIGHT_SOFT);
        Host.waitUntil("the pause menu is open", 3000, () -> BaseLayer.state == 94 && GameMenu.state == 6);
        // Right from the first entry wraps back to the fourth, index 3, which is 回主菜单.
        Host.press(Host.RIGHT);
        assertEquals(3, GameMenu.menuIndex);
        Host.press(Host.FIRE);
        assertEquals(5, GameMenu.state);
        Host.press(Host.LEFT_SOFT);
        Host.waitFor(ActionInput.class, 3000);

        // A second game starts clean.
        assertEquals(0, ActionInput.modeStep);
        Host.press(Host.FIRE);
        Host.press(Host.FIRE);
        Host.waitFor(GameState.class, 3000);
        // A new game starts at state 90 with 25000, empty counts and rows: nothing carries over
        // from the first.
        assertEquals(90, BaseLayer.state);
        assertEquals(25000, GameState.player.money);
        assertEquals(0, BaseLayer.rightCount + BaseLayer.bottomCount + BaseLayer.topCount + BaseLayer.leftCount);
        assertEquals(BaseLayer.EMPTY, BaseLayer.rowA[0]);
        // nextPhase 3 leaves the game for the main menu without the pause menu.
        GameState.nextPhase = 3;
        Host.waitFor(ActionInput.class, 3000);
        // Back at the menu the mode list is open; closing it returns modeStep to 0.
        Host.press(Host.RIGHT_SOFT);
        assertEquals(0, ActionInput.modeStep);

        // Hidden, the game pauses: the first key only resumes, and a tap resumes too.
        canvas.hideNotify();
        Host.sleep(200);
        canvas.keyPressed(Host.DOWN);
        Host.sleep(300);
        // Two Downs select the third entry.
        Host.press(Host.DOWN);
        Host.press(Host.DOWN);
        canvas.hideNotify();
        // Hidden again, the first tap only resumes. The second one, outside the bottom strip, must
        // leave no key pending and not end the MIDlet.
        canvas.pointerPressed(10, 10);
        // Outside the bottom strip a tap does nothing; inside it, it is the left soft key.
        canvas.pointerPressed(10, 10);
        Host.sleep(300);
        assertFalse(MainCanvas.keyPending);
        assertFalse(Host.output().contains("notifyDestroyed"));
        // 5 px above the bottom edge lies in the strip, so this tap acts as the left soft key on
        // the third entry.
        canvas.pointerPressed(10, GameConfig.screenHeight - 5);

        // The third entry ends the game loop and the MIDlet.
        Host.waitUntil("the MIDlet is destroyed", 3000, () -> Host.output().contains("destroyMIDletContext"));
        assertEquals(Host.output(), Collections.emptyList(), Host.problems());
    }
}
