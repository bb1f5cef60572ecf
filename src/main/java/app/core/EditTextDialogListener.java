package app.core;

/**
 * Receiver of the frame editor's text dialog result; DialogInputText reads the implementing
 * PhotoEditorActivity.TextEditCallback's activity and sticker view.
 */
public interface EditTextDialogListener {
}
