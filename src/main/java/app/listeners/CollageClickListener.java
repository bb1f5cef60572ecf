/*
 * Dispatches a click in CollageActivity by the constructor's type. Type 0 drops the handled
 * sticker and opens a new text dialog whose callback is a CollageStickerListener. Type 1 selects
 * the collage tab, and any other value selects the colour tab.
 */
package app.listeners;

import android.view.View;

import app.editor.EditorDialogFactory;
import newyear.photo.frame.editor.activities.CollageActivity;

public final class CollageClickListener implements View.OnClickListener {

    public final int type;
    public final CollageActivity activity;

    public CollageClickListener(CollageActivity collageActivity, int i) {
        this.type = i;
        this.activity = collageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CollageActivity collageActivity = this.activity;
                // The handled sticker is cleared before the dialog is created, so no sticker stays
                // selected while text is being entered.
                collageActivity.collageView.setHandlingSticker(null);
                collageActivity.textFragment = EditorDialogFactory.create(collageActivity);
                collageActivity.textFragment.callback = new CollageStickerListener(collageActivity);
                return;
            case 1:
                this.activity.selectCollageTab();
                return;
            default:
                this.activity.selectColorTab();
                return;
        }
    }
}
