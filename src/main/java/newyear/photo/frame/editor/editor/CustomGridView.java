/*
 * Holds a list of CollageGridItem pieces, each bound by index to one area of the current
 * CollageCell, and draws them with optional area outlines and a selection outline ahead of the
 * StickerView layer. Pieces are added in area order until the layout's area count is reached.
 * setQueShotLayout and updateLayout rebuild the list, and applyLayout pushes padding, radius and
 * the view bounds into the layout and refits every piece. Touches reach the grid only while both
 * touchEnable and gridEditable are set. A tap selects or deselects a piece and fires the
 * listeners; a drag or pinch moves or scales the pressed piece, but only if it is already
 * selected.
 */
package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageSize;
import collage.CollageArea;
import collage.CollageCell;
import collage.CollageGridItem;
import storage.ImageSaver;
import sticker.StickerView;
import util.MatrixUtil;

/**
 * The collage board: one photo piece per area of the current CollageCell layout, drawn over the
 * view's background (colour, gradient or blurred photo) and under the stickers of the StickerView
 * it extends (which get the touches while grid touch is off).
 * With touch enabled a tap selects a piece, one finger moves it and two fingers zoom it.
 */
public class CustomGridView extends StickerView {
    /**
     * This is null until setQueShotLayout is called; without it, addPiece, applyLayout and the
     * outline drawing do nothing.
     */
    public CollageCell queShotLayout;
    /**
     * Entry i holds the piece of area i, because addPiece takes the area at index grids.size().
     */
    public final List<CollageGridItem> grids = new ArrayList<>();
    public CollageGridItem selectedItem;
    /**
     * This is the selection as it was just before the latest tap changed it. It is set on each
     * select or deselect and cleared together with the grids.
     */
    public CollageGridItem prevHandlingItem;
    public boolean touchEnable = true;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public boolean gridEditable = true;
    public boolean selectionVisible = true;
    public float collagePadding;
    public float collageRadian;
    public ImageSize aspectRatio = new ImageSize(1, 1);
    public int backgroundResourceMode;
    public int animateDuration;
    public int handleBarColor;
    public OnQueShotSelectedListener onQueShotSelectedListener;
    public OnQueShotUnSelectedListener onQueShotUnSelectedListener;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * State of the gesture in progress: the last applied finger position for dragging and the last
     * two-finger distance for pinching.
     */
    private float lastX, lastY, lastDistance;
    /**
     * Becomes true once the gesture has dragged or pinched, which turns ACTION_UP from a tap into
     * a plain release.
     */
    private boolean moved;
    /**
     * The piece under the first finger at ACTION_DOWN, or null when the finger lands outside every
     * piece.
     */
    private CollageGridItem downItem;

    public interface OnQueShotSelectedListener {
        void onQueShotSelected(CollageGridItem item, int index);
    }

    public interface OnQueShotUnSelectedListener {
        void onQueShotUnSelected();
    }

    public CustomGridView(Context context) {
        this(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.BLUE);
        selectedPaint.setStrokeWidth(6);
    }

    public void setQueShotLayout(CollageCell layout) {
        // The pieces are cleared first so that none keeps an area from the old layout.
        clearGrids();
        queShotLayout = layout;
        applyLayout();
    }

    public CollageCell getQueShotLayout() {
        return queShotLayout;
    }

    /** Switches to another layout and puts the current photos into it, repeating them if needed. */
    public void updateLayout(CollageCell layout) {
        // The drawables are collected before setQueShotLayout clears the grids.
        List<Drawable> old = new ArrayList<>();
        for (CollageGridItem item : grids) {
            old.add(item.drawable);
        }
        setQueShotLayout(layout);
        // Photos are reused round-robin. For example, 2 photos in a 5-area layout give photos
        // 0,1,0,1,0, and 5 photos in a 2-area layout keep only the first 2.
        for (int i = 0; !old.isEmpty() && i < layout.getAreaCount(); i++) {
            addPiece(old.get(i % old.size()));
        }
        invalidate();
    }

    private void applyLayout() {
        if (queShotLayout == null) {
            return;
        }
        queShotLayout.padding = collagePadding;
        queShotLayout.radian = collageRadian;
        // The outer bounds are set only once the view has a size. onSizeChanged calls this method
        // again, so a layout set before layout still gets fitted, and fill() then refits each
        // drawable to its possibly changed area.
        if (getWidth() > 0 && getHeight() > 0) {
            queShotLayout.setOuterBounds(new RectF(0, 0, getWidth(), getHeight()));
        }
        for (CollageGridItem item : grids) {
            item.fill();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyLayout();
    }

    public void addPiece(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        addPiece(drawable);
    }

    public void addPiece(Drawable drawable) {
        // Pieces beyond the area count are dropped without notice, as is any piece added before a
        // layout exists.
        if (queShotLayout == null || grids.size() >= queShotLayout.getAreaCount()) {
            return;
        }
        CollageGridItem item = new CollageGridItem(drawable, queShotLayout.getArea(grids.size()));
        grids.add(item);
        item.fill();
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public List<CollageGridItem> getQueShotGrids() {
        return grids;
    }

    public CollageGridItem getQueShotGrid() {
        return selectedItem;
    }

    public void setQueShotGrid(CollageGridItem item) {
        selectedItem = item;
    }

    public void setPrevHandlingQueShotGrid(CollageGridItem item) {
        prevHandlingItem = item;
    }

    public void replaceSelectedBitmap(Bitmap bitmap) {
        if (selectedItem == null || bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        selectedItem.setDrawable(drawable);
        // fill() refits the new bitmap to its area, dropping any pan or zoom. setFilteredBitmap
        // skips that step so the placement is kept.
        selectedItem.fill();
        invalidate();
    }

    /** Puts the filtered bitmap into the selected piece, keeping where it is placed. */
    public void setFilteredBitmap(Bitmap bitmap) {
        if (selectedItem == null || bitmap == null) {
            return;
        }
        selectedItem.setDrawable(new BitmapDrawable(getResources(), bitmap));
        invalidate();
    }

    public void clearGrids() {
        grids.clear();
        // The selection references are cleared with the list because they would point at removed
        // pieces. The listeners are not told.
        selectedItem = null;
        prevHandlingItem = null;
        invalidate();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean need) {
        needDrawOuterLine = need;
        invalidate();
    }

    public void setLineSize(int size) {
        linePaint.setStrokeWidth(size);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setCollagePadding(float padding) {
        // The value is stored so that layouts set later receive it through applyLayout, and it is
        // also applied to the current layout.
        collagePadding = padding;
        if (queShotLayout != null) {
            queShotLayout.setPadding(padding);
        }
        invalidate();
    }

    public float getCollagePadding() {
        return collagePadding;
    }

    public void setCollageRadian(float radian) {
        collageRadian = radian;
        if (queShotLayout != null) {
            queShotLayout.setRadian(radian);
        }
        invalidate();
    }

    public float getCollageRadian() {
        return collageRadian;
    }

    public void setAspectRatio(ImageSize ratio) {
        aspectRatio = ratio;
        applyLayout();
        invalidate();
    }

    public ImageSize getAspectRatio() {
        return aspectRatio;
    }

    public void setGridEditable(boolean editable) {
        gridEditable = editable;
    }

    public void setSelectionVisible(boolean visible) {
        selectionVisible = visible;
        invalidate();
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setOnQueShotSelectedListener(OnQueShotSelectedListener listener) {
        onQueShotSelectedListener = listener;
    }

    public void setOnQueShotUnSelectedListener(OnQueShotUnSelectedListener listener) {
        onQueShotUnSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order is pieces, then area outlines, then the selection outline, then
        // super.onDraw last, so whatever StickerView draws sits over the grid.
        for (CollageGridItem item : grids) {
            item.draw(canvas, bitmapPaint);
        }
        // Either flag draws every area's path with the same linePaint.
        if (queShotLayout != null && (needDrawLine || needDrawOuterLine)) {
            for (CollageArea area : queShotLayout.areas) {
                canvas.drawPath(area.getPath(), linePaint);
            }
        }
        if (selectedItem != null && selectionVisible) {
            canvas.drawPath(selectedItem.area.getPath(), selectedPaint);
        }
        super.onDraw(canvas);
    }

    /** The collage as saved: the view drawn without the selected cell's outline. */
    public Bitmap createBaseBitmap() {
        // The flag is restored right after the capture. Because its value ends up unchanged, no
        // redraw is needed for the on-screen outline.
        boolean visible = selectionVisible;
        selectionVisible = false;
        Bitmap bitmap = ImageSaver.captureView(this);
        selectionVisible = visible;
        return bitmap;
    }

    /** Draws only the sticker layer, on a transparent bitmap the size of the view. */
    public Bitmap createOverlayBitmap() {
        // Math.max(1, ...) keeps createBitmap from failing on a view that has not been laid out
        // yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When grid touch is off, events go to StickerView so the stickers can be handled.
        if (!touchEnable || !gridEditable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                downItem = findItem(lastX, lastY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch baseline is taken when the second finger lands; a third finger does
                // not reset it.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the already selected piece moves or zooms. A first tap on a piece selects
                // it, and a later drag on it moves it.
                if (downItem == null || downItem != selectedItem) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    if (lastDistance > 0 && d > 0) {
                        float scale = d / lastDistance;
                        // The zoom is clamped so the piece never drops below MatrixUtil's minimum.
                        // For example, with scale 1.2, a minimum of 1.0 and a pinch factor of 0.5,
                        // the result would be 0.6, so the factor becomes 1.0/1.2 ≈ 0.83.
                        if (downItem.getScale() * scale < MatrixUtil.getMinScale(downItem)) {
                            scale = MatrixUtil.getMinScale(downItem) / downItem.getScale();
                        }
                        downItem.postScale(scale, scale, new PointF(downItem.area.centerX(), downItem.area.centerY()));
                    }
                    // The baseline is updated on every move, so each event applies only the change
                    // since the previous one.
                    lastDistance = d;
                    moved = true;
                } else {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    // This is an 8-pixel slop. Because lastX/lastY stay at the down point until a
                    // move is applied, a finger that drifts 5 px and then 10 px translates by the
                    // full 10 once the threshold is crossed.
                    if (moved || Math.hypot(dx, dy) > 8) {
                        downItem.translate(dx, dy);
                        lastX = event.getX();
                        lastY = event.getY();
                        moved = true;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a different piece selects it. A tap on the selected piece, or on empty
                // space while something is selected, deselects. A tap on empty space with no
                // selection does nothing.
                if (!moved) {
                    if (downItem != null && downItem != selectedItem) {
                        prevHandlingItem = selectedItem;
                        selectedItem = downItem;
                        if (onQueShotSelectedListener != null) {
                            onQueShotSelectedListener.onQueShotSelected(selectedItem, grids.indexOf(selectedItem));
                        }
                    } else if (selectedItem != null) {
                        prevHandlingItem = selectedItem;
                        selectedItem = null;
                        if (onQueShotUnSelectedListener != null) {
                            onQueShotUnSelectedListener.onQueShotUnSelected();
                        }
                    }
                }
                downItem = null;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // When one of two fingers lifts, the drag origin moves to the finger that
                    // stays, so the next one-finger move does not jump the piece.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                }
                break;
            default:
                break;
        }
        // Every event is consumed so that the MOVE and UP events of the gesture keep arriving
        // here.
        return true;
    }

    /**
     * Returns the first piece in list order whose contains() accepts the point, so overlapping
     * areas resolve to the lower index.
     */
    private CollageGridItem findItem(float x, float y) {
        for (CollageGridItem item : grids) {
            if (item.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Measures the distance between pointer indices 0 and 1. It is called only while at least two
     * pointers are down.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
