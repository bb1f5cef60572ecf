package app.core;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class ToolsBottomTask implements Runnable {
    public final PhotoEditorActivity editor;
    public final boolean show;

    public ToolsBottomTask(PhotoEditorActivity editor, boolean show) {
        this.editor = editor;
        this.show = show;
    }

    @Override
    public void run() {
        // Showing goes through AdHelper.post with an updater and the value 1. Hiding happens
        // directly on this call.
        if (show) {
            AdHelper.getInstance().runOnMain(new ToolsVisibilityUpdater(editor.toolsBottom, 1));
        } else {
            editor.toolsBottom.hide();
        }
    }
}
