package unnamed;

/** Another name for GameConfig. */
public final class ScreenLayout extends GameConfig {
}
