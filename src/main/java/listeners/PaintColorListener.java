package listeners;

/**
 * Host of the brush colour swatches (PaintAdapter).
 */
public interface PaintColorListener {
}
