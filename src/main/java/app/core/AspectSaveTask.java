/*
 * Scales the frame bitmap to a width picked from the aspect ratio string and hands it to a new
 * MainActivity's setFrameBitmap. It then restarts the editor's collage manager and shows the
 * bitmap in the editor at the shared canvas size.
 */
package app.core;

import android.graphics.Bitmap;

import com.technozer.framemasking.MainActivity;

import premium.PremiumChecker;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class AspectSaveTask implements UiTask {
        public final PhotoEditorActivity editor;
        public final String aspectRatio;
        public final Bitmap bitmap;
        public final int height;

        public AspectSaveTask(PhotoEditorActivity editor, String aspectRatio,
                       Bitmap bitmap, int height) {
            this.editor = editor;
            this.aspectRatio = aspectRatio;
            this.bitmap = bitmap;
            this.height = height;
        }

        @Override
        public void run() {
            // "9:16" uses a width of 810 and "16:7" uses 821. Any other string, null excepted,
            // uses 1080. The given height is passed on as it is.
            if (aspectRatio.equals("9:16")) {
                new MainActivity().setFrameBitmap(
                        PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, 810, height));
            } else if (aspectRatio.equals("16:7")) {
                new MainActivity().setFrameBitmap(
                        PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, 821, height));
            } else {
                new MainActivity().setFrameBitmap(
                        PhotoEditorActivity.scaleBitmapKeepRatio(bitmap, 1080, height));
            }

            editor.managerCollage.init(editor,
                    PremiumChecker.canvasSize,
                    editor.pickedImagePaths,
                    editor.gridStyle,
                    editor.imageIndex, 2, editor);

            // Integer division happens before the multiply. A canvasSize of 1080 gives 1080/3*4 =
            // 1440, and 1000 gives 333*4 = 1332.
            editor.setEditorBitmap(
                    PhotoEditorActivity.scaleBitmapKeepRatio(bitmap,
                            PremiumChecker.canvasSize,
                            PremiumChecker.canvasSize / 3 * 4));
        }
    }
