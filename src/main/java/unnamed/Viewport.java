package unnamed;

/** Another name for GameConfig. */
public final class Viewport extends GameConfig {
}
