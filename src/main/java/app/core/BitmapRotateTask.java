/*
 * Flips or rotates the editor bitmap as a two-step task. doInBackground builds the transformed
 * result, and onPostExecute puts it into the editor and hides the tools.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import mapping.AdSlotMapper;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class BitmapRotateTask implements LoadCallback {
    public final PhotoEditorActivity editor;
    public final int orientation;
    public Bitmap result;

    public BitmapRotateTask(PhotoEditorActivity editor, int orientation) {
        this.editor = editor;
        this.orientation = orientation;
    }

    @Override
    public void doInBackground() {
        // The work is done on a copy, so editorBitmap is left unchanged until onPostExecute swaps
        // in the result.
        Bitmap bitmap = editor.editorBitmap.copy(editor.editorBitmap.getConfig(), true);
        Matrix matrix = new Matrix();
        // A mapped value of 0 rotates by 90 degrees, 1 mirrors top to bottom and 2 mirrors left to
        // right. Any other value leaves the matrix as identity.
        int mapped = AdSlotMapper.ordinal(orientation);
        if (mapped != 0) {
            if (mapped != 1) {
                if (mapped == 2) {
                    matrix.postScale(-1.0F, 1.0F);
                }
            } else {
                matrix.postScale(1.0F, -1.0F);
            }
        } else {
            matrix.setRotate(90.0F);
        }

        // If the copy is null, result keeps its earlier value, which is null on a first run.
        if (bitmap != null) {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    @Override
    public void onPostExecute() {
        editor.setEditorBitmap(result);
        editor.setToolsVisible(false);
    }
}
