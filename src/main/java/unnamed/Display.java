package unnamed;

/** Another name for GameConfig. */
public final class Display extends GameConfig {
}
