/*
 * A touch-driven integer ruler. Drags accumulate pixel distance and turn into whole steps that
 * change currentDegrees, always clamped to the range. The listener hears start on down, each real
 * change while moving, and end on up or cancel. onDraw places tick marks so that the current value
 * sits at the horizontal centre, with the value written above it.
 */
package newyear.photo.frame.editor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler: dragging moves the value between the range ends, one step per 10 px, and
 * reports start, each change and end to the scrolling listener.
 */
public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScrolled(int degrees);

        void onScrollEnd();
    }

    /**
     * Used both as the drag distance per one-unit step and as the spacing between drawn ticks, so
     * the ruler follows the finger.
     */
    private static final float STEP_PX = 10f;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollingListener listener;
    /**
     * The default range is -45 to 45; setRange changes it.
     */
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    private float lastX;
    /**
     * Pixels dragged but not yet turned into a step, so slow drags still add up.
     */
    private float dragRest;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(2f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24f);
        centerTextPaint.set(textPaint);
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setPointColor(int color) {
        pointPaint.setColor(color);
        invalidate();
    }

    /**
     * Re-clamps the current value into the new range.
     */
    public void setRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        listener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                if (listener != null) {
                    listener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left (x decreasing) raises the value.
                dragRest += lastX - event.getX();
                lastX = event.getX();
                // Truncates toward zero: a rest of 23 gives 2 steps and keeps 3, while -17 gives
                // -1 step and keeps -7.
                int steps = (int) (dragRest / STEP_PX);
                if (steps != 0) {
                    dragRest -= steps * STEP_PX;
                    int old = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    // At a range end the clamp leaves the value unchanged, so onScrolled is not
                    // sent.
                    if (old != currentDegrees && listener != null) {
                        listener.onScrolled(currentDegrees);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float y = getHeight() * 0.6f;
        for (int d = minDegrees; d <= maxDegrees; d++) {
            // Value d is drawn (d - current) × 10 px from the centre; with current 5, the tick for
            // 0 lies 50 px left of centre.
            float x = centerX + (d - currentDegrees) * STEP_PX;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Multiples of 5, negative ones included, get the long tick (half height 14 instead of
            // 6).
            float h = d % 5 == 0 ? 14f : 6f;
            canvas.drawLine(x, y - h, x, y + h, pointPaint);
        }
        canvas.drawText(String.valueOf(currentDegrees), centerX, getHeight() * 0.3f, centerTextPaint);
    }
}
