package unnamed;

/** Another name for NumberPainter. */
public final class DrawUtil extends NumberPainter {
}
