/*
 * Each touch-down starts a Path, pairs it with a copy of the current stroke paint and pushes it
 * onto drawnPaths. Move events extend that same path, and touch-up also pushes it onto undoStack
 * and empties redoStack. onDraw draws the picture stretched to the view and then every path in
 * drawnPaths inside one saved layer. Within that layer the DST_OUT erase paint removes picture
 * pixels instead of painting over them, while the pattern paint tiles its resource bitmap.
 */
package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import adapters.MosaicAdapter;
import model.MosaicModel;

/**
 * The mosaic dialog's canvas: the picture with the strokes drawn over it. Strokes of the blur and
 * pixel styles (types 1 and 2) cut the picture away so the mosaic picture behind this view shows;
 * pattern styles (type 3) paint their pattern. Each finished stroke can be undone and redone.
 */
public class MosaicView extends View {
    public Bitmap bitmap;
    public MosaicAdapter.MosaicItem mosaicItem;
    public Path currentPath = new Path();
    public boolean isDrawing;
    public Paint erasePaint = new Paint();
    public Paint drawPaint = new Paint();
    public int brushSize = 30;
    public Stack<MosaicModel.PathItem> undoStack = new Stack<>();
    public Stack<MosaicModel.PathItem> redoStack = new Stack<>();
    public Stack<MosaicModel.PathItem> drawnPaths = new Stack<>();

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer is used so the BlurMaskFilter on the erase paint is applied, since
        // hardware-accelerated drawing can ignore mask filters.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setBrushBitmapSize(brushSize);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        mosaicItem = item;
        drawPaint.setShader(null);
        // Only type 3 gets a shader. Other types leave drawPaint without one, because they stroke
        // with erasePaint instead.
        if (item.type == 3) {
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), item.resourceId);
            if (pattern != null) {
                drawPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
        }
    }

    public void setBrushBitmapSize(int size) {
        brushSize = size;
        erasePaint.setAntiAlias(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(size);
        // The 15 px blur feathers the edge of each cut.
        erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
        // DST_OUT clears the layer's pixels wherever the stroke covers them.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(size);
    }

    private Paint strokePaint() {
        // A copy is returned, so later changes to size or pattern alter only new strokes and leave
        // earlier ones as drawn.
        return new Paint(mosaicItem != null && mosaicItem.type == 3 ? drawPaint : erasePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                isDrawing = true;
                // The stroke is pushed at touch-down so it shows while drawing. currentPath is the
                // same object, so later lineTo calls grow the stored path.
                drawnPaths.push(new MosaicModel.PathItem(currentPath, strokePaint()));
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(x, y);
                isDrawing = false;
                // peek returns the stroke pushed at this gesture's ACTION_DOWN.
                undoStack.push(drawnPaths.peek());
                redoStack.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer isolates the picture and strokes, so DST_OUT makes this layer transparent and
        // whatever lies behind the view shows through.
        int layer = canvas.saveLayer(null, null);
        if (bitmap != null) {
            // The picture is stretched to the view's full size without keeping its aspect ratio.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
        }
        for (MosaicModel.PathItem item : drawnPaths) {
            canvas.drawPath(item.path, item.paint);
        }
        canvas.restoreToCount(layer);
    }
}
