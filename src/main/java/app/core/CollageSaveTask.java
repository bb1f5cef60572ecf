/*
 * Renders the edited picture into a bitmap and saves it to path, as a LoadCallback whose
 * doInBackground and onPostExecute are driven by the caller's task runner. doInBackground runs
 * render on the UI thread through callOnUiThread, then writes bitmaps[0] and either opens the
 * share page or shows a toast. The one-element bitmaps array carries the result from render to the
 * save. onPostExecute hides the progress dialog and has the media scanner index the saved file.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.Executors;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import util.ViewUtils;

public final class CollageSaveTask implements LoadCallback {
    public final PhotoEditorActivity activity;
    public final Bitmap[] bitmaps;
    public final String path;

    /**
     * Works in two modes. A photo collage centers the scaled border on the source bitmap and draws
     * the sticker layer over it; any other mode draws the zoom layout into a new bitmap.
     */
    public final void render() {
        if (activity.editorType == EditorMode.PHOTO_COLLAGE) {
            Matrix matrix = new Matrix();
            matrix.postScale(activity.collageScaleX, activity.collageScaleY);
            float initialScale = activity.managerCollage.getScaleX();
            activity.collageBorderBitmap = Bitmap.createBitmap(activity.collageBorderBitmap, 0, 0, activity.collageBorderBitmap.getWidth(), activity.collageBorderBitmap.getHeight(), matrix, true);
            // The arguments are the scaled height, then the scaled width. For example, a border
            // 400 wide and 300 high at scale 0.5 gives 150, then 200.
            activity.collageBorderBitmap = AdHelper.getInstance().resizeBitmap(activity.collageBorderBitmap, (int) ((float) activity.collageBorderBitmap.getHeight() * initialScale), (int) ((float) activity.collageBorderBitmap.getWidth() * initialScale));
            Bitmap frameBitmap = ViewUtils.captureView(activity.stickerView);
            // Draws into collageSourceBitmap in place, so that bitmap must be mutable or Canvas
            // throws.
            Canvas canvas = new Canvas(activity.collageSourceBitmap);
            Paint paint = new Paint();
            int frameWidth = activity.collageBorderBitmap.getWidth();
            int canvasWidth = activity.collageSourceBitmap.getWidth();
            // Centers the border. With a 1000-wide canvas and an 800-wide border, the x offset is
            // 500 - 400 = 100; for odd sizes, integer division drops the half pixel.
            canvas.drawBitmap(activity.collageBorderBitmap, (float) (canvasWidth / 2 - frameWidth / 2), (float) (activity.collageSourceBitmap.getHeight() / 2 - activity.collageBorderBitmap.getHeight() / 2), paint);
            // The sticker layer is drawn last, at the origin, so it sits above the border.
            canvas.drawBitmap(frameBitmap, 0.0F, 0.0F, paint);
            bitmaps[0] = activity.collageSourceBitmap;
        } else {
            // collageSourceBitmap is cleared first, so a failed capture leaves null instead of an
            // earlier render.
            View layout = activity.layoutZoom;
            activity.collageSourceBitmap = null;
            try {
                // createBitmap throws IllegalArgumentException for a zero width or height;
                // collageSourceBitmap then stays null.
                Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable bgDrawable = layout.getBackground();
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.TRANSPARENT);
                }
                layout.draw(canvas);
                activity.collageSourceBitmap = bitmap;
            } catch (IllegalArgumentException iae) {
            }

            // With an original the render is scaled to the original's size; otherwise it is saved
            // as rendered.
            bitmaps[0] = activity.collageSourceBitmap;
            if (activity.originalBitmap != null) {
                bitmaps[0] = Bitmap.createScaledBitmap(activity.collageSourceBitmap, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), false);
            }
        }
    }

    @Override
    public final void doInBackground() {
        // The views are drawn on the UI thread, after the layout still pending there.
        ViewUtils.callOnUiThread(activity, Executors.callable(this::render));
        boolean success = ImageUtils.saveBitmap(bitmaps[0], path);
        if (success) {
            activity.openSharePage(path);
        } else {
            activity.runOnUiThread(() -> Toast.makeText(activity, "Could not save the photo", Toast.LENGTH_SHORT).show());
        }
    }

    public CollageSaveTask(PhotoEditorActivity host, Bitmap[] bitmapRef, String path) {
        activity = host;
        bitmaps = bitmapRef;
        this.path = path;
    }

    @Override
    public final void onPostExecute() {
        AdHelper.getInstance().hideProgress();
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new ImageUtils.ScanCompletedListener());
    }
}
