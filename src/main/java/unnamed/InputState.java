package unnamed;

/** Another name for ActionInput's game settings. */
public final class InputState extends ActionInput {
    private InputState() {
        super(null);
    }
}
