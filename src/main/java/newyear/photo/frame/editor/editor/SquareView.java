/*
 * Draws a square preview of a collage layout. onMeasure makes the height follow the width. onDraw
 * sizes the view's own copy of the layout to the view, fills each area in order with the matching
 * bitmap or light grey, and strokes each outline when either line flag is set. setQueShotLayout
 * empties the bitmap list, so bitmaps must be added after it, and each add asks for a redraw.
 */
package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import collage.CollageArea;
import collage.CollageCell;
import collage.CollageGridItem;

/**
 * A square thumbnail of a collage layout: its areas filled with the given bitmaps (or a plain
 * shade when there are none) and, if asked, outlined.
 */
public class SquareView extends View {
    /**
     * Built by the factory from the given layout's type rather than being the caller's instance;
     * it is null until setQueShotLayout runs, and while it is null onDraw draws nothing.
     */
    public CollageCell queShotLayout;
    /**
     * Bitmap i fills area i; bitmaps beyond the area count are never drawn.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public boolean touchEnable;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view exactly as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
    }

    public void setNeedDrawOuterLine(boolean need) {
        needDrawOuterLine = need;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setLineSize(int size) {
        linePaint.setStrokeWidth(size);
    }

    /** A layout of its own (same id), so the thumbnail's padding never touches the collage's. */
    public void setQueShotLayout(CollageCell layout) {
        queShotLayout = collage.CollageCellFactory.create(layout.getType());
        // Clearing the list drops bitmaps meant for the previous layout.
        bitmaps.clear();
        invalidate();
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        invalidate();
    }

    public void addBitmaps(List<Bitmap> list) {
        bitmaps.addAll(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero width means no layout pass has run yet, so the bounds would be empty.
        if (queShotLayout == null || getWidth() == 0) {
            return;
        }
        // Padding and bounds are set again on every draw so they follow the current line width and
        // view size.
        queShotLayout.padding = linePaint.getStrokeWidth() / 2;
        queShotLayout.setOuterBounds(new RectF(0, 0, getWidth(), getHeight()));
        for (int i = 0; i < queShotLayout.getAreaCount(); i++) {
            CollageArea area = queShotLayout.getArea(i);
            if (i < bitmaps.size()) {
                // Wraps bitmap i in a drawable tied to area i and lets the item fit and draw it.
                CollageGridItem item = new CollageGridItem(new BitmapDrawable(getResources(), bitmaps.get(i)), area);
                item.fill();
                item.draw(canvas, fillPaint);
            } else {
                // Areas without a bitmap get a plain light grey fill.
                canvas.drawPath(area.getPath(), fillPaint);
            }
            // Either flag strokes each area's own outline in white; the two flags are not told
            // apart here.
            if (needDrawLine || needDrawOuterLine) {
                canvas.drawPath(area.getPath(), linePaint);
            }
        }
    }
}
