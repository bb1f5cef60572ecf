/*
 * Draws a colour swatch: a border rectangle inside the padding, a ColorIndicatorDrawable over the
 * inner area, and then the current colour on top of it, inset by 1 px. The rectangles and the
 * drawable are built in onSizeChanged and used by onDraw, and the setters redraw at once.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.ColorIndicatorDrawable;

public class ColorPickerPanelView extends View {

    /**
     * Used to turn the 5 dp indicator radius into pixels.
     */
    public float density = 1.0f;

    public int borderColor = 0xFF6E6E6E;
    public int color = Color.BLACK;

    public RectF innerRect;
    public RectF outerRect;

    public Paint borderPaint = new Paint();
    public Paint colorPaint = new Paint();
    public ColorIndicatorDrawable indicatorDrawable;
	
	public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        density = getContext().getResources().getDisplayMetrics().density;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getColor() {
		return color;
	}


    @Override
    public final void onDraw(Canvas canvas) {
        RectF rect = innerRect;

        borderPaint.setColor(borderColor);
        canvas.drawRect(outerRect, borderPaint);

        // Drawn under the colour, so it shows through only where the colour is translucent.
        if (indicatorDrawable != null){
            indicatorDrawable.draw(canvas);
        }

        colorPaint.setColor(color);
        canvas.drawRect(rect, colorPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Takes the full size from each spec whatever its mode, so wrap_content fills the space
        // offered.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        outerRect = new RectF();
        outerRect.left = getPaddingLeft();
        outerRect.right = w - getPaddingRight();
        outerRect.top = getPaddingTop();
        outerRect.bottom = h - getPaddingBottom();

        // A 1 px inset leaves a ring of border colour: with no padding and a width of 100, outer
        // spans 0–100 and inner spans 1–99.
        innerRect = new RectF(
                outerRect.left + 1f,
                outerRect.top + 1f,
                outerRect.right - 1f,
                outerRect.bottom - 1f
        );
        // At density 2, 5 dp gives 10 px. The bounds are rounded because setBounds takes ints.
        final int borderRadius = (int) (5 * density);
        indicatorDrawable = new ColorIndicatorDrawable(borderRadius);
        indicatorDrawable.setBounds(
                Math.round(innerRect.left),
                Math.round(innerRect.top),
                Math.round(innerRect.right),
                Math.round(innerRect.bottom)
        );
    }

	public void setBorderColor(int color) {
		this.borderColor = color;
        invalidate();
	}

	public void setColor(int color) {
		this.color = color;
        invalidate();
	}
}
