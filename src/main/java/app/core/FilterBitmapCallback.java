/*
 * Applies the result of an image load to one effect slot of the photo editor. On completion, the
 * bitmap goes into the slot chosen by the type number. On failure, a network-error dialog is
 * shown. On cancellation, the path goes back to the editor's executeDownload. After completion or
 * failure, EditorManagerAction runs on the main thread and back navigation is allowed again.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;


import newyear.photo.frame.editor.frame.ListFilter;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class FilterBitmapCallback extends SimpleImageLoadingListener
{
    public final PhotoEditorActivity activity;
    public final ImageFilterListener callback;
    /**
     * Only onLoadingCancelled reads this field; completion and failure read the type and the
     * editor from callback instead.
     */
    public final int filterType;

    @Override
    public final void onLoadingCancelled(String path, View view)
    {
        PhotoEditorActivity activity = this.activity;
        // The load is restarted with the same path and type, so no bitmap is applied and allowBack
        // is left unchanged.
        activity.executeDownload(path, filterType);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap t)
    {
        // callback must be an ImageFilterCallback, or this cast throws ClassCastException; its
        // activity and filterType drive the rest of this method, not this object's own fields.
        ImageFilterCallback filterCallback = (ImageFilterCallback) callback;
        PhotoEditorActivity editor = filterCallback.activity;
        int filterType = filterCallback.filterType;

        // Types 1, 3, 4, 5 and 6 pick the filter, background, filmy, scratch and overlay slots;
        // any other value skips every branch and only runs the common tail.
        if (filterType == 1)
        {
            ListFilter filter = editor.listFilter;

            // Only this branch tolerates a missing list; the filmy, scratch and overlay branches
            // assume listFilmy, listScratch and listOverlay are set.
            if (filter != null)
            {
                filter.filteredBitmap = t;
            }

            editor.photoFilter.setImageBitmap(t);
            editor.updateFilterBitmap();
            editor.updatePhotoFilterView(true);
        }
        else if (filterType == 3)
        {
            editor.setBackgroundImage(t, false);
        }
        else if (filterType == 6)
        {
            editor.listFilmy.filteredBitmap = t;
            editor.photoFilmy.setImageBitmap(t);
            editor.updateFilmyBitmap();
            editor.updatePhotoFilmyView(true);
        }
        else if (filterType == 5)
        {
            editor.listScratch.selectedBitmap = t;
            editor.photoScratch.setImageBitmap(t);
            editor.updateScratchBitmap();
            editor.updatePhotoScratchView(true);
        }
        else if (filterType == 4)
        {
            editor.listOverlay.selectedBitmap = t;
            editor.photoOverlay.setImageBitmap(t);
            editor.updateOverlayBitmap();
            editor.updatePhotoOverlayView(true);
        }

        // Runs for every type, so back navigation is re-enabled even when no branch matched.
        AdHelper editorManager = AdHelper.getInstance();
        editorManager.runOnMain(new EditorManagerAction(editorManager));
        editor.allowBack = true;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        ImageFilterCallback filterCallback = (ImageFilterCallback) this.callback;
        PhotoEditorActivity editor = filterCallback.activity;

        AdHelper editorManager = AdHelper.getInstance();
        editorManager.runOnMain(new EditorManagerAction(editorManager));
        editor.allowBack = true;

        // Queued on the main thread as a separate task, after the EditorManagerAction above.
        AdHelper.getInstance().runOnMain(filterCallback.new NetworkErrorDialog());
    }

    public FilterBitmapCallback(PhotoEditorActivity activity, ImageView photo_filter, ImageFilterListener callback, int type)
    {
        super();
        this.activity = activity;
        this.callback = callback;
        this.filterType = type;
    }
}
