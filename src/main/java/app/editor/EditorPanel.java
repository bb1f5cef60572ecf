package app.editor;

/**
 * Editor-side hooks of the editing dialogs.
 */
public final class EditorPanel {
    /**
     * Host of the mirror dialog; it receives the mirrored picture (EditorActivity).
     */
    public interface EditorListener {
    }
}
