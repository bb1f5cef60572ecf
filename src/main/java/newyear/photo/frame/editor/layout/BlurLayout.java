/*
 * Blurs a picture everywhere except a movable sharp circle, and hands the result back. The
 * activity holds three bitmaps: the source, the unblurred original and its blurred copy. BlurView
 * reaches them through its layout field. It paints the blurred copy into its own result bitmap,
 * then paints a circle of the original over it, and scales that into the view. Setup is queued
 * with containerView.post to BlurInitTask. initCanvas must run before updateBlur can draw. The
 * slider rebuilds the blurred copy, and each touch moves the circle and repaints.
 */
package newyear.photo.frame.editor.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.listeners.BaseActivity;
import holders.BitmapHolder;
import listeners.BlurInitTask;
import newyear.photo.frame.editor.R;

/**
 * Focus blur: the picture handed over in BitmapHolder.bitmap is shown blurred except a sharp
 * circle the user drags; the slider sets the blur strength. Save hands the result back through
 * BitmapHolder.bitmap with RESULT_OK and MESSAGE "done".
 */
public class BlurLayout extends BaseActivity {
    public Bitmap imageSource;
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public FrameLayout containerView;
    public BlurView blurView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        // The picture arrives through the static BitmapHolder.bitmap. originalBitmap and
        // blurredBitmap are still null here, so the slider handler checks originalBitmap before
        // blurring.
        imageSource = BitmapHolder.bitmap;
        containerView = findViewById(R.id.frame_layout_blur);
        blurView = findViewById(R.id.blur_view);
        // BlurView reads the bitmaps through this back-reference, so it must be set before
        // initCanvas or updateBlur runs.
        blurView.layout = this;
        SeekBar seekBar = findViewById(R.id.seekbar_blur);
        seekBar.setProgress(blurView.blurRadius);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The blur is recomputed only when the thumb is released, so one drag costs one
                // blur. Progress 0 is raised to 1, which scales by a factor of 1 and leaves the
                // picture effectively sharp.
                blurView.blurRadius = Math.max(1, bar.getProgress());
                if (originalBitmap != null) {
                    blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, blurView.blurRadius);
                    blurView.updateBlur();
                    blurView.refresh();
                }
            }
        });
        findViewById(R.id.image_view_close_blur).setOnClickListener(v -> finish());
        findViewById(R.id.image_view_save_blur).setOnClickListener(v -> {
            // With no composite yet, BitmapHolder.bitmap keeps the picture that came in, and the
            // screen still reports RESULT_OK.
            if (blurView.result != null) {
                BitmapHolder.bitmap = blurView.result;
            }
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        });
        // Queued on the container's message queue, so it runs only after onCreate has returned.
        containerView.post(new BlurInitTask(this));
    }

    /**
     * Box blur by shrinking the picture by radius and scaling it back up with filtering.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
        // The radius is the shrink factor. At radius 10, a 1000x800 picture becomes 100x80 and is
        // stretched back to 1000x800, so each small pixel stands for about a 10x10 block. Each
        // side keeps at least 1 pixel, so a picture 5 pixels wide shrinks to width 1.
        int factor = Math.max(1, radius);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / factor),
                Math.max(1, source.getHeight() / factor), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    /**
     * Shows the blurred picture with a sharp circle at the touch point, fitted into the view.
     */
    public static class BlurView extends View {
        public BlurLayout layout;
        public int blurRadius = 10;
        /**
         * Extra multiplier on the fitted size in applyScale. At 1, the picture just touches the
         * view's tighter side.
         */
        public float zoomScale = 1.0f;
        /**
         * Composite at the original's full size, made of the blurred copy plus the sharp circle.
         * It is what the view shows and what save returns.
         */
        public Bitmap result;
        public Canvas resultCanvas;
        /**
         * The circle's centre, as fractions (0 to 1) of the picture's width and height. It starts
         * centred.
         */
        public float focusX = 0.5f;
        public float focusY = 0.5f;
        /**
         * Where result is drawn, in view coordinates. It stays empty until applyScale runs with a
         * non-zero view width, and touches are ignored while it is empty.
         */
        public final RectF imageRect = new RectF();

        public BlurView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void initCanvas() {
            Bitmap original = layout.originalBitmap;
            // Same size as the original, so the BitmapShader in updateBlur samples the original at
            // exactly the pixels the circle covers.
            result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(result);
        }

        /**
         * Fits the picture into the view, times zoomScale, centred.
         */
        public void applyScale() {
            if (result == null || getWidth() == 0) {
                return;
            }
            // Example: a 2000x1000 result in a 1080x1920 view gives scale = min(0.54, 1.92) =
            // 0.54, so the picture is drawn 1080x540 from (0, 690) to (1080, 1230).
            float scale = Math.min(getWidth() / (float) result.getWidth(), getHeight() / (float) result.getHeight()) * zoomScale;
            float w = result.getWidth() * scale;
            float h = result.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }

        public void updateBlur() {
            if (resultCanvas == null) {
                return;
            }
            Bitmap original = layout.originalBitmap;
            // The blurred copy first covers the whole composite, then the circle paints the
            // original over it. The shader has no local matrix, so its coordinates equal the
            // composite's.
            resultCanvas.drawBitmap(layout.blurredBitmap, 0, 0, null);
            Paint sharp = new Paint(Paint.ANTI_ALIAS_FLAG);
            sharp.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The radius is a quarter of the shorter side: 250 px for a 2000x1000 picture.
            float radius = Math.min(original.getWidth(), original.getHeight()) / 4f;
            resultCanvas.drawCircle(focusX * original.getWidth(), focusY * original.getHeight(), radius, sharp);
        }

        public void refresh() {
            applyScale();
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (result == null || imageRect.isEmpty()) {
                return false;
            }
            // The touch becomes a fraction of the drawn picture, clamped to 0..1. With imageRect
            // from (0, 690) to (1080, 1230), a touch at x 540 gives 0.5. A touch outside the
            // picture pins the circle to the nearest edge.
            focusX = Math.max(0, Math.min(1, (event.getX() - imageRect.left) / imageRect.width()));
            focusY = Math.max(0, Math.min(1, (event.getY() - imageRect.top) / imageRect.height()));
            updateBlur();
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (result != null) {
                canvas.drawBitmap(result, null, imageRect, null);
            }
        }
    }
}
