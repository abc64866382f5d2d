package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/** The game starts in MicroEmulator's headless host and shows its title without an exception. */
public class StartTest {
    @Test
    public void startsAtThePaintedTitleScreen() {
        MainCanvas canvas = Host.start();

        assertTrue("current screen " + MainCanvas.currentScreen,
                MainCanvas.currentScreen instanceof TitleScreen);
        // The canvas is 176 wide and 208 high.
        assertEquals(176, canvas.getWidth());
        assertEquals(208, canvas.getHeight());

        // Let the game loop run a few frames, then nothing may have printed an exception.
        int painted = Host.paints();
        // Five frames within 5 seconds show the loop is running.
        Host.waitUntil("five more frames are painted", 5000, () -> Host.paints() >= painted + 5);
        assertTrue("the title screen is still current", MainCanvas.currentScreen instanceof TitleScreen);
        assertEquals(Host.output(), Collections.emptyList(), Host.problems());

        // The frame the player sees is not one flat colour.
        int[] screen = Host.screen();
        assertEquals(176 * 208, screen.length);
        boolean drawn = false;
        // Up to ten reads 80 ms apart, since a single read may catch a frame of one colour.
        for (int i = 0; i < 10 && !drawn; i++) {
            screen = Host.screen();
            for (int pixel : screen) {
                drawn |= pixel != screen[0];
            }
            Host.sleep(80);
        }
        assertTrue("the display shows something besides one colour", drawn);
    }
}
