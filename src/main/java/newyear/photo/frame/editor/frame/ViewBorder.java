package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The collage's border: its background colour or bitmap, shown everywhere but inside the cells,
 * so the space between cells (and round their corners) takes the background.
 */
public class ViewBorder extends View {
    public final ManagerCollage manager;
    public int corner;
    public int space;
    public int size = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewBorder(Context context, ManagerCollage manager) {
        super(context);
        this.manager = manager;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void refresh() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a collage of photos (mode 1) has a border; under a frame the frame is the border.
        if (manager.mode != 1) {
            return;
        }
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        Bitmap background = manager.backgroundBitmap;
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        } else {
            canvas.drawColor(manager.backgroundColor);
        }
        for (CollageItemContainer item : manager.containers) {
            RectF cell = new RectF(item.getX(), item.getY(), item.getX() + item.getLayoutParams().width,
                    item.getY() + item.getLayoutParams().height);
            canvas.drawRoundRect(cell, corner, corner, clearPaint);
        }
        canvas.restoreToCount(count);
    }
}
