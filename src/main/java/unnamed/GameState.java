/*
 * Runs the game screen: the constructor starts a new game, each update advances the round until
 * nextPhase is 3, when it closes the menu and switches to screen 3; painting and nonzero keys are
 * handed to the renderer and state machine.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The game screen (id 4): each frame runs the round (BattleStateMachine), each key goes to
 * GameStateMachine, and HudRenderer paints the table. nextPhase 3 leaves for the main menu.
 */
public final class GameState extends Screen {
    /**
     * These five names start as one Player object, so a change made through any of them shows
     * through all.
     */
    public static Player player = new Player();
    public static Player instance = player;
    public static Player state = player;
    public static Player current = player;
    public static Player stats = player;
    public static Player[] opponents = {new Player(), new Player(), new Player()};
    /**
     * Starts as the same array as opponents, not a copy.
     */
    public static Player[] players = opponents;
    public static int nextPhase = 0;

    public GameState(MainCanvas canvas) {
        super(canvas);
        BaseLayer.newGame();
    }

    public void loadImages() {
        GameMenu.loadImages();
        if (ActionInput.helpTexts == null) {
            ActionInput.loadTexts();
        }
        BaseLayer.loadImages();
    }

    public void paint(Graphics g) {
        HudRenderer.drawFrame(g);
    }

    public void update() {
        if (nextPhase == 3) {
            // Reset before leaving so that coming back to this screen does not leave again at
            // once.
            nextPhase = 0;
            GameMenu.destroy();
            BaseLayer.state = 0;
            canvas.switchScreen(3);
            return;
        }
        BattleStateMachine.updateState();
    }

    public void handleKey(int key) {
        if (key != 0) {
            GameStateMachine.handleKey(key);
        }
    }
}
