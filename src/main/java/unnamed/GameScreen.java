package unnamed;

/** The game screen's shared state: another name for BaseLayer. */
public class GameScreen extends BaseLayer {
}
