package callbacks;

/**
 * Host of the adjust list (AdjustAdapter); the adjust rows cast it to EditorActivity.
 */
public interface StickerCallback {
}
