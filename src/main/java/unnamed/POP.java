package unnamed;

/** Another name for NumberPainter. */
public final class POP extends NumberPainter {
}
