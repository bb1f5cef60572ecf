/*
 * Lets the user erase parts of a bitmap with a finger. onCreate copies the static sourceBitmap
 * into a mutable ARGB_8888 bitmap, shows it, and sends the image's touches to onTouch. onTouch
 * draws clearing strokes straight into that copy. The save button hands the same copy to a static
 * field of the calling screen, then finishes.
 */
package newyear.photo.frame.editor.eraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.listeners.BaseActivity;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.ArtLayout;
import newyear.photo.frame.editor.layout.WingLayout;

/**
 * Rubs out parts of a cut-out by touch. The caller puts the cut-out in sourceBitmap and names
 * itself in the extra "openFrom" ("openFromArt" or "openFromWing"); Done writes the erased copy to
 * that screen's resultBitmap and returns RESULT_OK. Close returns without a result.
 */
public class StickerEraseActivity extends BaseActivity implements View.OnTouchListener {
    public static Bitmap sourceBitmap;

    /**
     * A mutable copy, so the source bitmap stays untouched; canvas draws on it.
     */
    private Bitmap erased;
    private Canvas canvas;
    private ImageView imageView;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last stroke point in bitmap coordinates, so each move joins on to the previous one.
     */
    private float lastX, lastY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_erase);
        imageView = findViewById(R.id.imageViewErase);
        // CLEAR makes every pixel under the stroke fully transparent instead of painting a colour.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        // Width is 30 dp in screen pixels; onTouch converts it to bitmap pixels.
        eraser.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        if (sourceBitmap != null) {
            erased = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(erased);
            imageView.setImageBitmap(erased);
            imageView.setOnTouchListener(this);
        }
        findViewById(R.id.imageViewCloseErase).setOnClickListener(v -> finish());
        findViewById(R.id.imageViewSaveErase).setOnClickListener(v -> {
            // Any other openFrom value, including none at all, sends the result to ArtLayout.
            if ("openFromWing".equals(getIntent().getStringExtra("openFrom"))) {
                WingLayout.resultBitmap = erased;
            } else {
                ArtLayout.resultBitmap = erased;
            }
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touch points are taken from the view into the bitmap through the image's own matrix.
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        // Padding is subtracted first because the image matrix maps from the content area, not
        // from the view's corner.
        float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
        inverse.mapPoints(point);
        // A new touch starts its stroke at the touch point, so the first segment is a dot rather
        // than a line from the last stroke.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        Paint paint = new Paint(eraser);
        // Turns the on-screen width into bitmap pixels. E.g. at density 2 the width is 60 px; with
        // the image shown at half size the inverse doubles it to 120, so the stroke still covers
        // 30 dp.
        paint.setStrokeWidth(inverse.mapRadius(eraser.getStrokeWidth()));
        canvas.drawLine(lastX, lastY, point[0], point[1], paint);
        lastX = point[0];
        lastY = point[1];
        imageView.invalidate();
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
