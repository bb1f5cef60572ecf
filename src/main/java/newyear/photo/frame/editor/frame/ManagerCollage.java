package newyear.photo.frame.editor.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;

import app.core.AdHelper;
import app.core.CollageItemModel;
import app.core.EditorHost;
import app.core.PathShape;
import app.core.PatternLayout;
import app.core.TileLayout;
import app.core.ToolsVisibilityUpdater;
import app.util.AppUtils;
import core.CollageSize;
import app.core.ImageUtils;

/**
 * Places the cells of a collage (or of the photo windows under a frame) from the layout
 * generators, by cell count and layout type, and draws the border between them. Mode 1 is a
 * collage of picked photos; mode 2 is a frame whose empty cells ask for a photo.
 */
public class ManagerCollage extends FrameLayout {
    public float collageWidth;
    public float collageHeight;
    public CollageSize collageSize;
    /** Layout type of the current cell count (1-based, as the generators number them). */
    public int currentGridStyle = 1;
    /** Number of cells; a single cell takes no per-cell corner or space. */
    public int collageMode;
    public int cornerBorder;
    public int spaceBorder;
    public int sizeBorder = 100;
    public int maxProgressCorner;
    public int maxProgressSpace;
    public ViewBorder viewBorder;
    public CollageItemContainer selectedImageView;
    public EditorHost host;
    public Activity activity;
    public int mode;
    public int backgroundColor = -1;
    public Bitmap backgroundBitmap;
    public final ArrayList<CollageItemContainer> containers = new ArrayList<>();
    public final FrameLayout groupLayout;
    public final CollageTouchController controller = new CollageTouchController();

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        groupLayout = new FrameLayout(context);
        addView(groupLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewBorder = new ViewBorder(context, this);
        addView(viewBorder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts a collage of width x width: in mode 1 one cell per path (count is then ignored), in
     * mode 2 count empty cells. type picks the layout of that count.
     */
    public void init(Activity activity, int width, ArrayList<String> paths, int count, int type, int mode, EditorHost host) {
        this.activity = activity;
        this.host = host;
        this.mode = mode;
        AppUtils.refCount = mode;
        AppUtils.collageCallback = controller;
        getLayoutParams().width = width;
        getLayoutParams().height = width;
        collageWidth = width;
        collageHeight = width;
        collageSize = new CollageSize(width, width, 0);
        if (mode == 1) {
            maxProgressSpace = width / 12;
            maxProgressCorner = width / 4;
            spaceBorder = maxProgressSpace / 10;
        }
        cornerBorder = 0;
        viewBorder.setSpace(spaceBorder);
        viewBorder.setCorner(cornerBorder);
        setGridStyle(mode == 1 && paths != null ? paths.size() : count, type);
        if (mode == 1 && paths != null) {
            for (int i = 0; i < paths.size() && i < containers.size(); i++) {
                containers.get(i).setImageBitmap(decodeScaledBitmap(paths.get(i)));
            }
        }
    }

    /**
     * Makes count cells (reusing the ones there, so their photos stay) and lays them out as type.
     */
    public void setGridStyle(int count, int type) {
        collageMode = count;
        selectedImageView = null;
        while (containers.size() > count) {
            groupLayout.removeView(containers.remove(containers.size() - 1));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        while (containers.size() < count) {
            CollageItemContainer item = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container,
                    groupLayout, false);
            item.bindViews();
            groupLayout.addView(item);
            containers.add(item);
        }
        applyGrid(type);
    }

    public void setImageIndex(int type) {
        applyGrid(type);
        refreshLayout();
    }

    /**
     * Places every cell by layout type for the current size and count, with spacing and corners.
     */
    public void applyGrid(int type) {
        currentGridStyle = type;
        ArrayList<CollageItemModel> models = createItems(collageMode, type);
        if (models == null) {
            return;
        }
        for (int i = 0; i < containers.size() && i < models.size(); i++) {
            CollageItemModel model = models.get(i);
            CollageItemContainer item = containers.get(i);
            CollageItemModel cell = new CollageItemModel(model.x, model.y, model.width, model.height);
            cell.setShape(model.shape);
            cell.adjustable = model.adjustable;
            item.setTag(markEdges(cell));
            layoutItem(item, spaceBorder);
            item.setRadius(cornerBorder);
        }
    }

    /** A single cell fills the canvas; 2 to 9 cells come from the generators. */
    public ArrayList<CollageItemModel> createItems(int count, int type) {
        float w = collageWidth;
        float h = collageHeight;
        switch (count) {
            case 1:
                ArrayList<CollageItemModel> one = new ArrayList<>();
                one.add(new CollageItemModel(0, 0, w, h));
                return one;
            case 2:
                return new PathShape(w, h, 0).getPaths(type);
            case 3:
                return new PatternLayout(w, h, 1).getCells(type);
            case 4:
                return new PatternLayout(w, h, 0).getCells(type);
            case 5:
                return new TileLayout(w, h, 1).buildLayout(type);
            case 6:
                return new PathShape(w, h, 2).getPaths(type);
            case 7:
                return new TileLayout(w, h, 2).buildLayout(type);
            case 8:
                return new TileLayout(w, h, 0).buildLayout(type);
            case 9:
                return new PathShape(w, h, 1).getPaths(type);
            default:
                return null;
        }
    }

    /**
     * An edge whose midpoint lies inside the canvas is shared with a neighbour and takes half the
     * space; an outer edge takes all of it.
     */
    public CollageItemModel markEdges(CollageItemModel item) {
        if (item.usesSpacing()) {
            item.setPaddingTop(inside(item.x + item.width / 2, item.y) ? 0.5f : 1f);
            item.setPaddingLeft(inside(item.x, item.y + item.height / 2) ? 0.5f : 1f);
            item.setPaddingBottom(inside(item.x + item.width / 2, item.y + item.height) ? 0.5f : 1f);
            item.setPaddingRight(inside(item.x + item.width, item.y + item.height / 2) ? 0.5f : 1f);
        }
        return item;
    }

    private boolean inside(float x, float y) {
        return x > 1 && y > 1 && x < collageWidth - 1 && y < collageHeight - 1;
    }

    /** Sizes and places one cell from its tag, inset by its share of space. */
    public void layoutItem(CollageItemContainer item, int space) {
        CollageItemModel model = (CollageItemModel) item.getTag();
        float left = 0, top = 0, right = 0, bottom = 0;
        if (model.usesSpacing()) {
            left = model.getPaddingLeft() * space;
            top = model.getPaddingTop() * space;
            right = model.getPaddingRight() * space;
            bottom = model.getPaddingBottom() * space;
        }
        item.setSpace(space);
        item.setRealPx(model.getX() + left);
        item.setRealPy(model.getY() + top);
        item.getLayoutParams().width = Math.max(1, (int) (model.getWidth() - left - right));
        item.getLayoutParams().height = Math.max(1, (int) (model.getHeight() - top - bottom));
        item.post(space == 0 || model.usesSpacing() ? new ScaleResetRunnable(item) : new ScaleUpRunnable(item));
        item.requestRelayout();
    }

    /** Re-fits every cell's photo to its cell and redraws the border. */
    public void refreshLayout() {
        for (CollageItemContainer item : containers) {
            item.requestRelayout();
            item.refreshScaledBitmap();
        }
        viewBorder.refresh();
    }

    /**
     * Decodes a picked photo no larger than about twice the collage, upright by its orientation
     * tag; null when it can't be decoded.
     */
    public Bitmap decodeScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float target = Math.max(1f, Math.max(collageWidth, collageHeight));
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : ImageUtils.rotateByExif(bitmap, path);
    }

    /** false clears the selection mark of every cell. */
    public void setSelectionMode(boolean selecting) {
        if (!selecting) {
            for (CollageItemContainer item : containers) {
                item.setMaskVisible(false, false);
            }
        }
    }

    public ViewBorder getViewBorder() {
        return viewBorder;
    }

    public int getCorner() {
        return cornerBorder;
    }

    public int getSpace() {
        return spaceBorder;
    }

    public int getMaxProgressCorner() {
        return maxProgressCorner;
    }

    public int getMaxProgressSpace() {
        return maxProgressSpace;
    }

    public void setCornerAllViewItemCollage(int corner) {
        cornerBorder = corner;
        viewBorder.setCorner(corner);
        for (CollageItemContainer item : containers) {
            item.setRadius(corner);
        }
    }

    public void setSpaceAllViewItemCollage(int space) {
        spaceBorder = space;
        viewBorder.setSpace(space);
        for (CollageItemContainer item : containers) {
            layoutItem(item, space);
        }
        refreshLayout();
    }

    public void setBackgroundColorCollage(int color) {
        backgroundColor = color;
        backgroundBitmap = null;
        viewBorder.refresh();
    }

    public void setBackgroundBitmapCollage(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        viewBorder.refresh();
    }

    public void setCollageItemContainerIsSelected(CollageItemContainer item) {
        selectedImageView = item;
    }

    /**
     * Receives the cells' touches (through AppUtils.collageCallback): which cell is selected and
     * gets the next picked photo.
     */
    public final class CollageTouchController {
        public void onCollageTouch(MotionEvent event) {
            onTouchEvent(event);
        }

        /**
         * A touch clears the sticker borders; releasing a cell that holds a photo brings up the
         * photo tools for it (mode 2 of the bottom bar).
         */
        public void onTouchEvent(MotionEvent event) {
            if (!(host instanceof PhotoEditorActivity)) {
                return;
            }
            PhotoEditorActivity editor = (PhotoEditorActivity) host;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                editor.hideStickerBorders();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && editor.toolsBottom != null
                    && selectedImageView != null && selectedImageView.getImageViewCollage().getBitmapOrigin() != null) {
                AdHelper.getInstance().runOnMain(new ToolsVisibilityUpdater(editor.toolsBottom, 2));
            }
        }

        public void attachView(CollageItemContainer item) {
            selectedImageView = item;
        }

        public void selectItem(CollageItemContainer item) {
            selectedImageView = item;
        }

        public void refresh() {
            viewBorder.refresh();
        }

        public void reset() {
            setSelectionMode(false);
        }

        public ManagerCollage getManager() {
            return ManagerCollage.this;
        }
    }
}
