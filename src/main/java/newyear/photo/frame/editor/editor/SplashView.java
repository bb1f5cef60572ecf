/*
 * The brush paint carries a shader of displayBitmap scaled to the result's size, so a stroke
 * copies displayBitmap's pixels at the same spot into bitmap through the private canvas.
 * initialize() runs initCanvas before updateSplash, because the shader needs both bitmaps. onDraw
 * and onTouchEvent both rebuild the view-to-bitmap matrix from the current size and zoom, and
 * touch points are mapped back through its inverse. Each finished path is appended to
 * SplashLayout's shared strokeList.
 */
package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import newyear.photo.frame.editor.layout.SplashLayout;

/**
 * The colour-splash picture of SplashLayout. bitmap (the result) starts as the screen's edited
 * (grey) picture; in mode 0 a finger paints displayBitmap's pixels into it with a round brush of
 * brushSize screen pixels at alpha opacity. The picture is fitted to the view, times zoomScale and
 * scale.
 */
public class SplashView extends View {
    /**
     * Measured in screen pixels and converted to bitmap pixels at each touch-down.
     */
    public float brushSize = 40f;
    public float baseSize = 1f;
    public float zoomScale = 1f;
    public float scale = 1f;
    public int opacity = 255;
    public int mode = 0;
    /** -1 colour, -2 grey, else the swatch colour the picture is tinted with. */
    public int colorMode = -1;
    public Bitmap displayBitmap;
    public Bitmap bitmap;

    /**
     * Draws into bitmap and is replaced whenever initCanvas copies a fresh result.
     */
    private Canvas canvas;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Path path;
    /** The result as it was at touch-down; each move redraws it and the whole path once. */
    private Bitmap strokeBase;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void initialize() {
        initCanvas();
        if (displayBitmap == null) {
            displayBitmap = SplashLayout.originalBitmap;
        }
        updateSplash();
        refresh();
    }

    /** Starts the result again from the screen's edited picture. */
    public void initCanvas() {
        if (SplashLayout.editedBitmap != null) {
            // Strokes go into a mutable copy, so SplashLayout.editedBitmap itself is left
            // unchanged.
            bitmap = SplashLayout.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(bitmap);
        }
    }

    /** The brush paints from the current displayBitmap. */
    public void updateView() {
        if (displayBitmap == null || bitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(displayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix local = new Matrix();
        // For example, a 1000x800 displayBitmap under a 500x400 result gets a scale of 0.5, so
        // result pixel (x, y) takes the colour of displayBitmap at (2x, 2y).
        local.setScale((float) bitmap.getWidth() / displayBitmap.getWidth(), (float) bitmap.getHeight() / displayBitmap.getHeight());
        shader.setLocalMatrix(local);
        brushPaint.setShader(shader);
    }

    public void updateBrush() {
        // The opacity is clamped to the valid alpha range 0..255.
        brushPaint.setAlpha(Math.max(0, Math.min(255, opacity)));
    }

    public void updateSplash() {
        updateView();
        updateBrush();
    }

    public void refresh() {
        invalidate();
    }

    public void invalidateView() {
        invalidate();
    }

    public void recalculateScale() {
        zoomScale = 1f;
        scale = 1f;
        applyScale();
    }

    public void applyScale() {
        invalidate();
    }

    /** Drops every stroke. */
    public void clear() {
        // Copying the edited picture again drops every stroke from the result. strokeList is not
        // touched here.
        initCanvas();
        path = null;
    }

    public void save() {
        if (canvas != null) {
            canvas.save();
        }
    }

    public void restore() {
        if (canvas != null) {
            canvas.restore();
        }
    }

    private void updateMatrix() {
        // For example, a 400x400 view over a 1000x800 result gives fit = min(0.4, 0.5) = 0.4,
        // which draws a 400x320 image 40 px down from the top.
        float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()) * zoomScale * scale;
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * fit) / 2f, (getHeight() - bitmap.getHeight() * fit) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        updateMatrix();
        viewCanvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside mode 0, or before setup, leaves the gesture to other views.
        if (bitmap == null || canvas == null || mode != 0 || getWidth() == 0) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(point[0], point[1]);
                strokeBase = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                // mapRadius converts screen pixels to bitmap pixels; with a fit of 0.4, a 40 px
                // brush becomes 100 bitmap pixels wide.
                brushPaint.setStrokeWidth(inverse.mapRadius(brushSize));
                // The dot makes a tap without movement still leave a mark.
                canvas.drawPoint(point[0], point[1], brushPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    path.lineTo(point[0], point[1]);
                    // The result is reset to the touch-down snapshot and the whole path is redrawn
                    // on each move. Drawing only the new segment would stack the alpha where
                    // segments overlap.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(strokeBase, 0f, 0f, null);
                    canvas.drawPath(path, brushPaint);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (path != null && SplashLayout.strokeList != null) {
                    SplashLayout.strokeList.add(path);
                }
                path = null;
                // The snapshot is released once the stroke ends.
                strokeBase = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
