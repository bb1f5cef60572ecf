/*
 * Records each finger stroke as a Path paired with a Paint built from the tool settings when the
 * stroke begins, so later changes to colour, size, mode or eraser do not alter strokes already
 * drawn. onDraw and drawOnto share one routine that draws every stroke into an offscreen layer, so
 * eraser strokes clear only earlier strokes. ColorEditor links itself through colorEditor;
 * setColoredItems then takes its filtered bitmap as the reveal source.
 */
package brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import adapters.ColoredItemAdapter;
import app.editor.ColorEditor;
import model.MosaicModel;

/**
 * Drawing layer over the editor picture for the brush tools. Edit mode 1 paints colour, 2 paints
 * neon (a glow around a white core), 3 paints the reveal bitmap (the magic colour or mosaic
 * picture). Strokes are kept in view coordinates; drawOnto() burns them into a picture.
 */
public class BrushView extends View {
    public static final int MODE_PAINT = 1;
    public static final int MODE_NEON = 2;
    public static final int MODE_REVEAL = 3;

    public MosaicModel mosaicModel = new MosaicModel();
    public ColorEditor colorEditor;
    public final ArrayList<MosaicModel.PathItem> strokes = new ArrayList<>();
    public int editMode = MODE_PAINT;
    public int brushColor = Color.RED;
    public int brushSize = 25;
    public int intensity = 50;
    public boolean erasing;
    public boolean drawEnabled;
    public Bitmap revealBitmap;
    private Path currentPath;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer is used because BlurMaskFilter, which the neon strokes rely on, is not
        // drawn under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setEditMode(int mode) {
        editMode = mode;
        // Choosing a tool also turns off the eraser.
        erasing = false;
    }

    /**
     * 2 is the eraser; any other draw mode paints with the current tool.
     */
    public void setDrawMode(int mode) {
        // Any value other than 2, such as 1, turns the eraser off.
        erasing = mode == 2;
    }

    public void startErasing() {
        erasing = true;
    }

    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        // Picking a colour returns from the eraser to painting.
        erasing = false;
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setIntensity(int value) {
        intensity = value;
    }

    public void setRevealBitmap(Bitmap bitmap) {
        revealBitmap = bitmap;
        refresh();
    }

    /**
     * The magic tool's colour preset changed: later strokes reveal the editor's filtered copy.
     */
    public void setColoredItems(ColoredItemAdapter.ColoredItem item) {
        // Without an editor or a filtered copy, the current reveal bitmap is kept.
        if (colorEditor != null && colorEditor.filteredBitmap != null) {
            revealBitmap = colorEditor.filteredBitmap;
        }
        refresh();
    }

    public void refresh() {
        invalidate();
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    public boolean hasStrokes() {
        return !strokes.isEmpty();
    }

    private Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // CLEAR removes whatever lies under the stroke in the layer, so colour and alpha do not
        // matter here.
        if (erasing) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return paint;
        }
        paint.setAlpha(mosaicModel.opacity);
        if (editMode == MODE_NEON) {
            paint.setColor(brushColor);
            paint.setAlpha(mosaicModel.opacity);
            // The glow radius is half the intensity plus half the brush size, with a floor of 1 so
            // the radius stays positive. For example, intensity 50 and size 25 give 25 + 12.5 =
            // 37.5 pixels.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(1, intensity / 2f + brushSize / 2f), BlurMaskFilter.Blur.SOLID));
        } else if (editMode == MODE_REVEAL && revealBitmap != null && getWidth() > 0) {
            BitmapShader shader = new BitmapShader(revealBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Stretches the whole bitmap over the view, so a stroke reveals the bitmap pixel at
            // the same relative position. For example, a 1080-wide bitmap in a 540-wide view is
            // scaled by 0.5.
            matrix.setScale(getWidth() / (float) revealBitmap.getWidth(), getHeight() / (float) revealBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            paint.setColor(brushColor);
            paint.setAlpha(mosaicModel.opacity);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through to the views beneath while drawing is off.
        if (!drawEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // The tiny segment makes a tap without movement leave a round-capped dot.
                currentPath.lineTo(x + 0.1f, y);
                // The Paint is fixed at touch-down, so changing settings mid-stroke has no effect
                // on that stroke.
                strokes.add(new MosaicModel.PathItem(currentPath, newStrokePaint()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            // Up, cancel and any other action end the stroke; moves are then ignored until the
            // next down.
            default:
                currentPath = null;
                break;
        }
        invalidate();
        return true;
    }

    private void drawStrokes(Canvas canvas) {
        // The offscreen layer confines CLEAR strokes to the strokes drawn before them instead of
        // the canvas underneath.
        int layer = canvas.saveLayer(null, null);
        for (MosaicModel.PathItem item : strokes) {
            canvas.drawPath(item.path, item.paint);
            // Eraser strokes carry an xfermode, so they get no core. Other strokes get a white,
            // unblurred core one third of their width while the current mode is neon.
            if (editMode == MODE_NEON && item.paint.getXfermode() == null) {
                Paint core = new Paint(item.paint);
                core.setMaskFilter(null);
                core.setColor(Color.WHITE);
                core.setStrokeWidth(item.paint.getStrokeWidth() / 3f);
                canvas.drawPath(item.path, core);
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas);
    }

    /**
     * A copy of base with the strokes drawn in, scaled from this view's size to the picture's.
     */
    public Bitmap drawOnto(Bitmap base) {
        // A mutable copy is returned even when there is nothing to draw, so the caller always
        // receives a new bitmap.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        // A zero-sized view would give an infinite scale below, so the plain copy is returned
        // instead.
        if (strokes.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        // For example, a 540×720 view over a 1080×1440 picture scales by 2, so a 25-pixel stroke
        // becomes 50 pixels in the picture.
        canvas.scale(base.getWidth() / (float) getWidth(), base.getHeight() / (float) getHeight());
        drawStrokes(canvas);
        return result;
    }
}
