package core;

import android.view.View;

import app.core.UiTask;
import newyear.photo.frame.editor.frame.ToolsSticker;

/**
 * Shows (true) or hides the sticker tool panel on the UI thread.
 */
public final class StickerToolsVisibilityTask implements UiTask {
    public final ToolsSticker toolsSticker;
    public final boolean visible;

    public StickerToolsVisibilityTask(ToolsSticker toolsSticker, boolean visible) {
        this.toolsSticker = toolsSticker;
        this.visible = visible;
    }

    @Override
    public void run() {
        toolsSticker.setToolsVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
