/*
 * Sets up a frame mask for a chosen aspect ratio, rebuilds the collage and shows a screen-wide 3:4
 * copy of the bitmap in the editor. The ratio string picks the frame width: 810 for "9:16", 821
 * for "16:7" and 1080 for any other value. That width and size scale the bitmap into a new
 * MainActivity's frame bitmap. The collage manager is then rebuilt from the activity's state.
 */
package app.core;

import android.graphics.Bitmap;

import com.technozer.framemasking.MainActivity;

import premium.PremiumChecker;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class CollageFrameAction implements UiTask {
   public final PhotoEditorActivity activity;
   public final Bitmap bitmap;
   public final String ratio;
   public final int size;

   public CollageFrameAction(PhotoEditorActivity activity, String ratio, Bitmap bitmap, int size) {
      this.activity = activity;
      this.ratio = ratio;
      this.bitmap = bitmap;
      this.size = size;
   }

   @Override
   public final void run() {
      MainActivity maskActivity;
      Bitmap source;
      int width;
      // ratio must be non-null, because equals is called on it.
      if (this.ratio.equals("9:16")) {
         maskActivity = new MainActivity();
         source = this.bitmap;
         width = 810;
      } else if (this.ratio.equals("16:7")) {
         maskActivity = new MainActivity();
         source = this.bitmap;
         width = 821;
      } else {
         maskActivity = new MainActivity();
         source = this.bitmap;
         width = 1080;
      }

      maskActivity.setFrameBitmap(PhotoEditorActivity.scaleBitmapKeepRatio(source, width, this.size));
      PhotoEditorActivity editor = this.activity;
      editor.managerCollage.init(editor, PremiumChecker.screenWidth, editor.pickedImagePaths, editor.gridStyle, editor.imageIndex, 2, editor);
      PhotoEditorActivity target = this.activity;
      source = this.bitmap;
      width = PremiumChecker.screenWidth;
      // The original bitmap, not the frame, is rescaled here. The height is width / 3 * 4 in
      // integer math, so widths of 1080 and 1081 both give 1440.
      source = PhotoEditorActivity.scaleBitmapKeepRatio(source, width, width / 3 * 4);
      target.setEditorBitmap(source);
   }
}
