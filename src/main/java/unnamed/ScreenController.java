package unnamed;

/** Another name for ScreenManager. */
public final class ScreenController extends ScreenManager {
}
