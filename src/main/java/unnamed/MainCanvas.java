/*
 * Drives the game on its own thread. Each loop hands at most one pending key to the current
 * screen, updates either the overlay or the screen, repaints, then sleeps out the rest of an 80 ms
 * frame. Screens draw into a static back buffer; paint clears it, adds the pause prompt and
 * overlay, and blits it rotated onto the canvas. Key and pointer events only record a key and
 * raise keyPending, which run() consumes. hideNotify pauses updates and sound until the next key
 * or tap.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import controller.GameMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainCanvas extends FullCanvas implements Runnable {
    public static Screen currentScreen = null;
    public static Screen nextScreen = null;
    public static Screen previousScreen = null;
    public Screen transitionScreen = null;
    private Thread runThread = null;
    private GameMIDlet midlet = null;
    public static Image bufferImage;
    public static Graphics bufferGraphics = null;
    public static Overlay overlay = new Overlay();
    /**
     * Starts true, so the first frame passes KeyHandler.toGameKey(0) to the screen and then clears
     * the flag. It is volatile because the event thread sets it and the loop thread clears it.
     */
    public static volatile boolean keyPending = true;
    public static int lastKeyCode = 0;
    private boolean isPaused = false;
    /**
     * This is the frame length in milliseconds; at 80 the loop runs at most 12.5 frames a second.
     */
    private int frameInterval = 80;
    private boolean isRunning = false;
    public long frameTime = 0;

    public MainCanvas(GameMIDlet midlet) {
        // The back buffer is 208 wide by 176 high; paint blits it turned by Sprite.TRANS_ROT90, so it
        // lands on the canvas as 176 by 208.
        bufferImage = Image.createImage(208, 176);
        bufferGraphics = bufferImage.getGraphics();

        this.midlet = midlet;
        // One HomeScreen is made here and reused as the transition screen for every switch.
        this.transitionScreen = new HomeScreen(this);
        currentScreen = new TitleScreen(this);
        currentScreen.loadImages();

        runThread = new Thread(this);
        runThread.start();
    }

    private static void paintScreen(Graphics graphics) {
        graphics.setFont(NumberPainter.font);
        currentScreen.paint(graphics);
    }

    private static void updateScreen() {
        currentScreen.update();
    }

    public final void keyPressed(int keyCode) {
        // While paused, the first key resumes play and restarts sound. The key reaches only the
        // overlay, if it is visible; otherwise it is dropped.
        if (isPaused) {
            isPaused = false;
            if (GameConfig.soundEnabled) {
                GameConfig.soundPlayer.play(0, -1);
                GameConfig.soundPlayer.start();
            }

            if (GameConfig.overlayVisible) {
                overlay.handleKey(keyCode);
                return;
            }
        } else {
            if (GameConfig.overlayVisible) {
                overlay.handleKey(keyCode);
                return;
            }

            // Only one key is taken per frame: keyPending stays true until run() hands the key
            // frame to the screen, and keys pressed before then are dropped.
            if (!keyPending) {
                KeyHandler.handleKey(keyCode);
                // Kept so run() can ask KeyHandler for the frame that matches the last key
                // accepted; it is stored before the flag is raised, so run() never pairs the
                // flag with an older key.
                lastKeyCode = keyCode;

                keyPending = true;
            }
        }
    }

    public final void keyReleased(int keyCode) {
        if (!isPaused) {
            KeyHandler.release(keyCode);
        }
    }

    public final void switchScreen(int screenId) {
        // The transition screen's images are loaded before it becomes current. The old screen is
        // kept in previousScreen, and the screen for screenId waits in nextScreen.
        this.transitionScreen.loadImages();
        previousScreen = currentScreen;
        currentScreen = this.transitionScreen;
        nextScreen = createScreen(screenId);
    }

    private Screen createScreen(int screenId) {
        System.out.println(screenId);
        switch (screenId) {
            case 1:
                return new TitleScreen(this);
            case 3:
            case 9:
            case 11:
                return new ActionInput(this);
            case 4:
                return new GameState(this);
        }

        // An unknown id makes the transition screen itself the next screen.
        return this.transitionScreen;
    }

    public final void showNotify() {
    }

    public final void hideNotify() {
        // Pausing stops frame updates in run() but not painting.
        isPaused = true;
        if (GameConfig.soundEnabled) {
            GameConfig.soundPlayer.stop();
        }
    }

    public final void run() {
        this.isRunning = true;

        long lastTime = 0;

        while (this.isRunning) {
            long frameStart = System.currentTimeMillis();

            if (!isPaused) {
                if (keyPending) {
                    // The key is converted by KeyHandler.toGameKey before the screen sees it.
                    // Clearing the flag afterwards lets keyPressed accept a new key.
                    currentScreen.handleKey(KeyHandler.toGameKey(lastKeyCode));
                    keyPending = false;
                }

                if (GameConfig.overlayVisible) {
                    overlay.update();
                } else {
                    updateScreen();
                }
            }

            // refresh runs even while paused, so the pause prompt is drawn every frame.
            refresh();

            frameTime = System.currentTimeMillis() - frameStart;

            // The sleep is whatever remains of the frame: a 30 ms frame sleeps 50 ms, while a
            // frame of 80 ms or more does not sleep.
            if (frameInterval - frameTime > 0) {
                try {
                    Thread.sleep(frameInterval - frameTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Ending the loop through stopRunning closes the MIDlet.
        this.midlet.notifyDestroyed();
    }

    public final void stopRunning() {
        this.isRunning = false;
    }

    private void openUrl(String url) {
        try {
            this.midlet.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openAdPage() {
        String adUrl = new StringBuffer()
                .append("http://g.3g.qq.com/g/s?aid=g_cp_adver&series=")
                .append(AdInfo.getSeries()).toString();

        openUrl(adUrl);
    }

    public final void pointerPressed(int x, int y) {
        // A tap while paused only resumes play and sound, as the first key does.
        if (isPaused) {
            isPaused = false;
            if (GameConfig.soundEnabled) {
                GameConfig.soundPlayer.play(0, -1);
                GameConfig.soundPlayer.start();
            }
            return;
        }

        if (!keyPending) {
            // Taps count only in a 20-pixel strip along the bottom: the left half sends -6 and the
            // right half -7, like keys. Taps elsewhere are ignored.
            if (x < GameConfig.centerX && y > GameConfig.screenHeight - 20) {
                KeyHandler.handleKey(-6);
                lastKeyCode = -6;
                keyPending = true;
            } else if (x >= GameConfig.centerX && y > GameConfig.screenHeight - 20) {
                KeyHandler.handleKey(-7);
                lastKeyCode = -7;
                keyPending = true;
            }
        }
    }

    private void refresh() {
        // The repaint area is 176 by 208, the rotated buffer size. serviceRepaints waits for paint
        // to finish, so drawing does not overlap the next update.
        repaint(0, 0, 176, 208);
        serviceRepaints();
    }

    public final void paint(Graphics g) {
        // The buffer is cleared to black each frame before the screen paints into it.
        bufferGraphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        bufferGraphics.setColor(0);
        bufferGraphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

        g.setClip(0, 0, 320, 320);
        g.setColor(9013639);
        g.fillRect(0, 0, 320, 320);

        paintScreen(bufferGraphics);

        if (isPaused) {
            // When paused, the screen drawing is covered in black and only the prompt box and text
            // show, with the overlay still painted on top.
            bufferGraphics.setColor(0);
            bufferGraphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            bufferGraphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

            String pressAnyKey = "请按任意键";

            NumberPainter.drawBox(bufferGraphics, 6522755, 8577260, 15423, 71706,
                    GameConfig.centerX - 80, GameConfig.centerY - 15, 160, 30);

            bufferGraphics.setFont(NumberPainter.font);
            bufferGraphics.setColor(8577260);
            bufferGraphics.drawString(pressAnyKey, GameConfig.centerX, GameConfig.centerY - 10, 17);
        }

        if (GameConfig.overlayVisible) {
            overlay.paint(bufferGraphics);
        }

        // the off-screen buffer is drawn rotated onto the canvas
        NumberPainter.drawRegion(g, bufferImage,
                0, 0, 208, 176, 0, 0, Sprite.TRANS_ROT90);
    }
}
