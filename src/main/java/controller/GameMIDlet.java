package controller;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;

/**
 * The MIDlet the host starts: it builds the one MainCanvas, whose constructor starts the game
 * loop, and shows it.
 */
public final class GameMIDlet extends MIDlet {
    private MainCanvas canvas = null;

    protected void startApp() {
        // startApp runs again after every resume, so the canvas is built only on the first call; a
        // second MainCanvas would start a second game loop.
        if (canvas == null) {
            canvas = new MainCanvas(this);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
