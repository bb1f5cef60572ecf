/*
 * Holds a colour as HSV plus a separate alpha, and draws three regions from it: a saturation/value
 * square, a vertical hue bar and an optional alpha bar. onSizeChanged lays out the regions, and
 * onDraw paints their gradients and markers from the current values. onTouchEvent maps a touch in
 * the region where it began back to those values, then notifies the listener. setColor loads a
 * colour from outside and notifies only when asked to.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker of the colour dialog: a saturation/value square, a hue bar on its right and, when
 * shown, an alpha bar below. Touching a part moves its marker and reports the colour.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Field initialisers run after the View constructor, so getResources already works here.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float offset = 2 * density;
    private final float barWidth = 30 * density;
    private final float spacing = 10 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF square = new RectF();
    private final RectF hueBar = new RectF();
    private final RectF alphaBar = new RectF();
    /**
     * Hue in degrees from 0 to 360; saturation and value from 0 to 1.
     */
    private final float[] hsv = {0f, 0f, 0f};
    /**
     * Kept apart because colorToHSV drops alpha.
     */
    private int alpha = 0xFF;
    private boolean alphaVisible;
    /**
     * Region picked on touch-down; later moves keep changing it even outside its bounds.
     */
    private RectF touched;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getDrawingOffset() {
        return offset;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaVisible = visible;
        requestLayout();
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color, boolean notify) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example at density 1, 300x300, alpha bar shown: bottom = 300 - 2 - 40 = 258, the square
        // spans (2,2) to (258,258), the hue bar x 268..298 and the alpha bar y 268..298.
        float bottom = h - offset - (alphaVisible ? barWidth + spacing : 0);
        square.set(offset, offset, w - offset - barWidth - spacing, bottom);
        hueBar.set(square.right + spacing, offset, w - offset, bottom);
        alphaBar.set(offset, bottom + spacing, w - offset, h - offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int hue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        // White-to-hue across, then the next gradient goes from transparent to black downward, so
        // saturation grows to the right and value falls downward.
        paint.setShader(new LinearGradient(square.left, 0, square.right, 0, Color.WHITE, hue, Shader.TileMode.CLAMP));
        canvas.drawRect(square, paint);
        paint.setShader(new LinearGradient(0, square.top, 0, square.bottom, 0, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(square, paint);
        // Seven stops from 360 down to 0 in 60-degree steps, so red sits at both ends and hue 360
        // is at the top.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueBar.top, 0, hueBar.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueBar, paint);
        int opaque = Color.HSVToColor(hsv);
        if (alphaVisible) {
            // The opaque colour on the left fades to the same colour with zero alpha on the right.
            paint.setShader(new LinearGradient(alphaBar.left, 0, alphaBar.right, 0, opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaBar, paint);
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        // The marker sits at x = s times width and y = (1 - v) times height, the inverse of the
        // touch mapping.
        canvas.drawCircle(square.left + hsv[1] * square.width(), square.top + (1f - hsv[2]) * square.height(), 5 * density, paint);
        float hueY = hueBar.top + (1f - hsv[0] / 360f) * hueBar.height();
        canvas.drawLine(hueBar.left, hueY, hueBar.right, hueY, paint);
        if (alphaVisible) {
            // Full alpha is on the left, so alpha 255 puts the line at the left edge.
            float alphaX = alphaBar.left + (1f - alpha / 255f) * alphaBar.width();
            canvas.drawLine(alphaX, alphaBar.top, alphaX, alphaBar.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = square.contains(x, y) ? square : hueBar.contains(x, y) ? hueBar
                    : alphaVisible && alphaBar.contains(x, y) ? alphaBar : null;
        }
        // A touch-down outside every region is not consumed, so no further events of that gesture
        // arrive.
        if (touched == null) {
            return false;
        }
        // Fractions are clamped to 0..1, so dragging past an edge pins the value there.
        float fx = Math.max(0f, Math.min(1f, (x - touched.left) / touched.width()));
        float fy = Math.max(0f, Math.min(1f, (y - touched.top) / touched.height()));
        if (touched == square) {
            hsv[1] = fx;
            hsv[2] = 1f - fy;
        } else if (touched == hueBar) {
            hsv[0] = 360f * (1f - fy);
        } else {
            // E.g. fx = 0.5 gives round(127.5) = 128.
            alpha = Math.round(255 * (1f - fx));
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        return true;
    }
}
