package callbacks;

/**
 * Marks the host of an album list; AlbumAdapter's clicks cast it back to GridPickerActivity.
 */
public interface AlbumSelectListener {
}
