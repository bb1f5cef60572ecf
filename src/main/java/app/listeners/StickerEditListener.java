/*
 * Keeps EditorActivity's sticker alpha seek bar and text editing in step with sticker events from
 * the canvas. Selection and scaling show the bar at the sticker's alpha, while removal and
 * deselection hide it. Editing a text sticker hides it, opens an EditorDialogFactory on its model
 * and stores that dialog as the activity's textFragment. The dialog is then given a listener that
 * either restores the hidden sticker or replaces it with one built from the edited model. Scaling
 * swaps the handled sticker in the canvas list for the reported sticker, keeping its matrix and
 * flip flags.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;

import app.editor.EditorDialogFactory;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.editor.CustomView;
import sticker.Sticker;
import sticker.StickerItem;
import sticker.StickerModel;
import sticker.StickerView;

public final class StickerEditListener implements StickerView.OnStickerOperationListener {
    public final EditorActivity activity;

    public StickerEditListener(EditorActivity editorActivity) {
        activity = editorActivity;
    }

    /**
     * Hides the seek bar, the reverse of what onStickerSelected and onStickerScaled do.
     */
    @Override
    public final void onStickerRemoved() {
        activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerRotateEnd() {
    }

    @Override
    public final void onStickerDeselected() {
        activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerFlip() {
    }

    @Override
    public final void onStickerScaleEnd() {
    }

    /**
     * The bar is set to the sticker's alpha each time it is shown, so it reflects the selected
     * sticker rather than the last one.
     */
    @Override
    public final void onStickerSelected(Sticker sticker) {
        activity.stickerSeekBar.setVisibility(View.VISIBLE);
        activity.stickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public final void onStickerDragStart() {
    }

    @Override
    public final void onStickerScaleStart() {
    }

    @Override
    public final void onStickerRotate() {
    }

    @Override
    public final void onStickerRotateStart() {
    }

    /**
     * Acts only on StickerItem instances. Other sticker types are ignored.
     */
    @Override
    public final void onStickerEdit(Sticker sticker) {
        if (sticker instanceof StickerItem) {
            // The sticker is hidden and unselected while its text is edited. onCancel below makes
            // it visible again through lastHandlingSticker.
            sticker.visible = false;
            activity.customView.setHandlingSticker(null);
            EditorActivity owner = activity;
            StickerModel model = ((StickerItem) sticker).textModel;
            EditorDialogFactory EditorDialogFactory = new EditorDialogFactory();
            EditorDialogFactory.textModel = model;
            EditorDialogFactory.show(owner.getSupportFragmentManager(),"TextFragment");
            // Storing the dialog on the activity lets NotchHeightCallback resize it and lets the
            // listener be attached below.
            owner.textFragment = EditorDialogFactory;

            EditorActivity host = activity;
            app.editor.EditorDialogFactory.StickerListener listener = new EditorDialogFactory.StickerListener() {
                @Override
                public final void onCancel() {
                    CustomView customView = activity.customView;
                    Sticker lastSticker = customView.lastHandlingSticker;
                    // handlingSticker was cleared above, so the sticker is found through
                    // lastHandlingSticker. It is redrawn only if it is still hidden.
                    if (lastSticker != null && !lastSticker.visible) {
                        lastSticker.visible = true;
                        customView.invalidate();
                    }
                }

                @Override
                public final void onDone(StickerModel stickerModel) {
                    // The edited sticker is removed and a new StickerItem from the returned model
                    // is added, rather than the old one being changed in place.
                    activity.customView.getStickers().remove(activity.customView.getLastHandlingSticker());
                    EditorActivity editorActivity = activity;
                    editorActivity.customView.addSticker(new StickerItem(editorActivity, stickerModel));
                }
            };

            // The listener is attached after show(), through the textFragment field set above.
            host.textFragment.stickerListener = listener;
        }
    }

    /**
     * Updates the handled sticker only when the reported sticker is a StickerItem. The seek bar at
     * the end is shown for any sticker.
     */
    @Override
    public final void onStickerScaled(Sticker sticker) {
        if (sticker instanceof StickerItem) {
            ((StickerItem) sticker).color = -65536;
            CustomView customView = activity.customView;
            // Falls back to the last handled sticker when none is currently selected.
            if (customView.handlingSticker == null) {
                customView.handlingSticker = customView.lastHandlingSticker;
            }
            CustomView customView2 = activity.customView;
            Sticker current = customView2.handlingSticker;
            // swap the handled sticker for the updated one, keeping its placement
            if (current != null && sticker != null) {
                customView2.getWidth();
                customView2.getHeight();
                // The reported sticker takes over the old one's transform and flip flags, so it
                // appears in the same place and orientation.
                sticker.setMatrix(current.matrix);

                CustomView CustomView = customView2;

                sticker.flippedVertically = CustomView.handlingSticker.flippedVertically;
                sticker.flippedHorizontally = CustomView.handlingSticker.flippedHorizontally;

                ArrayList mStickers = CustomView.stickers;

                // Setting at the old index keeps the drawing order. The handled sticker must be in
                // stickers, because indexOf returns -1 otherwise and set then throws.
                mStickers.set(mStickers.indexOf(CustomView.handlingSticker), sticker);

                CustomView.handlingSticker = sticker;
                CustomView.invalidate();
            }
            customView2.invalidate();
        }
        EditorActivity home = activity;
        SeekBar seekBar = home.stickerSeekBar;
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(sticker.getAlpha());
    }
}
