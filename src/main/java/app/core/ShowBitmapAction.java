/*
 * Rebuilds the collage manager from the editor's picked paths, grid style and image index at
 * screen width, then passes the bitmap to setEditorBitmap unchanged.
 */
package app.core;

import android.graphics.Bitmap;

import premium.PremiumChecker;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class ShowBitmapAction implements UiTask {
   public final PhotoEditorActivity activity;
   public final Bitmap bitmap;


   public ShowBitmapAction(PhotoEditorActivity activity, Bitmap bitmap) {
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      PhotoEditorActivity editor = this.activity;
      editor.managerCollage.init(editor, PremiumChecker.screenWidth, editor.pickedImagePaths, editor.gridStyle, editor.imageIndex, 2, editor);
      this.activity.setEditorBitmap(this.bitmap);
   }
}
