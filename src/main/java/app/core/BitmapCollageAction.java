package app.core;

import android.graphics.Bitmap;

import kf.PremiumChecker;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class BitmapCollageAction implements UiTask {
   public final PhotoEditorActivity activity;
   public final Bitmap bitmap;

   public BitmapCollageAction(PhotoEditorActivity activity, Bitmap bitmap) {
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override
   public final void execute() {
      PhotoEditorActivity editor = this.activity;
      // The collage is rebuilt at screen width, then the given bitmap is shown without rescaling.
      editor.managerCollage.setupCollage(editor, PremiumChecker.screenWidth, editor.pickedImagePaths, editor.gridStyle, editor.imageIndex, 2, editor);
      this.activity.showFrameBitmap(this.bitmap);
   }
}
