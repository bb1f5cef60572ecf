/*
 * Stand-in for the person cut-out (segmentation) engine the effect screens call (also known to them
 * as tasks.ImageProcessTask). No engine or model can be had here, so this finds no person: it cuts
 * out a centred upright oval (70% of the width, 90% of the height, soft edge) of the photo handed to
 * the effect screen (editing.EditorHelper.bitmap, where the picker puts it) and hands that back,
 * transparent outside. The progress bar shows while it runs.
 */
package segment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import editing.EditorHelper;

public class CutOutTask extends AsyncTask<Void, Void, Bitmap> {
    private final CutOutListener listener;
    private final ProgressBar progressBar;

    public CutOutTask(CutOutListener listener, Activity activity, ProgressBar progressBar) {
        this.listener = listener;
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap photo = EditorHelper.bitmap;
        Bitmap cut = null;
        if (photo != null) {
            int w = photo.getWidth();
            int h = photo.getHeight();
            cut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cut);
            Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
            float edge = Math.max(1f, Math.min(w, h) / 40f);
            mask.setMaskFilter(new BlurMaskFilter(edge, BlurMaskFilter.Blur.NORMAL));
            canvas.drawOval(new RectF(w * 0.15f, h * 0.05f, w * 0.85f, h * 0.95f), mask);
            Paint in = new Paint(Paint.FILTER_BITMAP_FLAG);
            in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(photo, 0f, 0f, in);
        }
        listener.onCutReady(cut);
        return cut;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
