/*
 * Captures the editor's sticker layer in the background while a progress indicator shows, saves it
 * as a temporary JPEG and then refreshes the photo filter view. The capture is handed back to the
 * UI thread. Its bitmap is posted to photoMain and written to a fixed file in the image directory,
 * and currentPath is set to that file. Stickers delivered through the filter-ready callback are
 * appended to the activity's sticker task list.
 */
package app.core;

import android.graphics.Bitmap;

import adapters.EditorHelpers;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import util.ViewUtils;

public final class CollageSaveAction implements UiTask {
   public final PhotoEditorActivity activity;

   public CollageSaveAction(PhotoEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // The progress shown here is hidden in onPostExecute, after the filter view update.
      AdHelper.getInstance().showProgress(this.activity);
      AdHelper.getInstance().runAsync(new LoadCallback() {
         @Override
         public final void doInBackground() {
            PhotoEditorActivity editor = CollageSaveAction.this.activity;
            // The sticker layer is read and drawn on the UI thread.
            Bitmap stickerBitmap = ViewUtils.callOnUiThread(editor, () -> {
               if (editor.stickerView.isEmpty()) {
                  return null;
               }
               editor.hideStickerIcons(false);
               return editor.captureStickerView();
            });

            // With no stickers, nothing is posted or saved and currentPath keeps its old
            // value.
            if (stickerBitmap != null) {
               editor.photoMain.post(new StickerBitmapRunnable(editor, stickerBitmap));
               // The file name is fixed, so each save overwrites the previous temporary sticker
               // image.
               ImageUtils.saveBitmap(stickerBitmap, (editor.currentPath = EditorHelpers.appendTwoStrings(new StringBuilder(), AppConstants.imageDirectory, ".tmp_photo_sticker.jpg")));
            }

         }

         @Override
         public final void onPostExecute() {
            CollageSaveAction.this.activity.updatePhotoFilterView(true);
            AdHelper.getInstance().hideProgress();
         }
      }, new FilterReadyCallback() {
         @Override
         public final void onFilterReady(FilterData sticker) {
            // Each delivered sticker is appended; duplicates are not filtered out.
            CollageSaveAction.this.activity.stickerTasks.add(sticker);
         }
      });
   }
}
