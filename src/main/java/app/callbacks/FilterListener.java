package app.callbacks;

/**
 * Host of the editor's filter thumbnails (FilterAdapter); the rows cast it to EditorActivity.
 */
public interface FilterListener {
}
