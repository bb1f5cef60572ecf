package callbacks;

/**
 * Marks the host of a photo grid; AlbumAdapter2's clicks cast it back to GridPickerActivity.
 */
public interface ImageSelectListener {
}
