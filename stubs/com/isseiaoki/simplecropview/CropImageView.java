/*
 * Stand-in for SimpleCropView's CropImageView (not served): shows a bitmap fitted in the view
 * with a crop frame that a finger drags (near a corner: resizes; inside: moves), free or held to
 * a ratio; rotates the bitmap; getCroppedBitmap() cuts the framed part out of the bitmap.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The frame is mapped into the view with a centre-fit matrix for drawing, and touches come back
 * through that matrix's inverse. Setting a bitmap, mode or ratio recentres the frame, so a
 * rotation also resets it. The cut is taken from the frame's rounded bounds, clamped to the
 * bitmap.
 */
public class CropImageView extends ImageView {
    public enum CropMode { FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private float ratioX = 1, ratioY = 1;
    /** Crop frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Matrix toView = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return source;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.CUSTOM;
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left)), top = Math.max(0, Math.round(frame.top));
        int width = Math.min(source.getWidth() - left, Math.round(frame.width()));
        int height = Math.min(source.getHeight() - top, Math.round(frame.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    private void resetFrame() {
        if (source == null) {
            return;
        }
        float w = source.getWidth(), h = source.getHeight();
        if (cropMode == CropMode.FREE) {
            frame.set(0, 0, w, h);
        } else {
            float fw = Math.min(w, h * ratioX / ratioY), fh = fw * ratioY / ratioX;
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        if (source == null || getWidth() == 0) {
            return;
        }
        toView.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(toView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF shown = new RectF();
        toView.mapRect(shown, frame);
        RectF image = new RectF(0, 0, source.getWidth(), source.getHeight());
        toView.mapRect(image);
        canvas.save();
        canvas.clipOutRect(shown);
        canvas.drawRect(image, shadePaint);
        canvas.restore();
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        toView.invert(toBitmap);
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = Math.max(frame.width(), frame.height()) / 5;
                // Only the bottom-right corner resizes here, and only within a fifth of the
                // frame's longer side. SimpleCropView itself gives each of the four corners a
                // handle.
                resizing = Math.hypot(p[0] - frame.right, p[1] - frame.bottom) < reach;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = p[0] - lastX, dy = p[1] - lastY;
                if (resizing) {
                    float right = Math.max(frame.left + 20, Math.min(source.getWidth(), frame.right + dx));
                    float bottom = cropMode == CropMode.FREE
                            ? Math.max(frame.top + 20, Math.min(source.getHeight(), frame.bottom + dy))
                            : frame.top + (right - frame.left) * ratioY / ratioX;
                    if (bottom <= source.getHeight()) {
                        frame.right = right;
                        frame.bottom = bottom;
                    }
                } else {
                    dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
                    frame.offset(dx, dy);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = p[0];
        lastY = p[1];
        return true;
    }
}
