package unnamed;

/**
 * A set of short effects played by index: /sound/NAME + index + .mid, heard only while sound is on.
 */
public final class SoundBank {
    private final String name;
    private final SoundPlayer2 player = new SoundPlayer2();

    public SoundBank(String name) {
        this.name = name;
    }

    public void play(int index) {
        // With sound off, nothing is stopped or loaded either.
        if (!GameConfig.soundEnabled) {
            return;
        }
        // The previous effect is stopped before the file name changes.
        player.stop();
        player.soundFile = name + index + ".mid";
        player.play(0, 1);
        player.start();
    }
}
