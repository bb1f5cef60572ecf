/*
 * Lays out a photo collage: item views get rectangles from LayoutProvider, clip paths from
 * PathFactory or, with one item, ShapeProvider, and pictures from files decoded at a size fitted
 * to the view. setupCollage must run first, since it stores the Activity, finds the group and
 * border children by tag and builds the layout provider the other layout methods read. Space and
 * corner values reach each item through layoutItem and applyShape, and also reach the one shared
 * ViewBorder. A CollageListener in CollageGlobals forwards touch, state and selection events to
 * the CollageActionListener, while rotate and zoom repeat as Handler tasks on the selected item.
 */
package newyear.photo.frame.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.utils.FileUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.ItemParams;
import newyear.photo.frame.editor.listener.CollageActionListener;
import newyear.photo.frame.editor.listener.CollageEventCallback;
import newyear.photo.frame.editor.ui.helper.LayoutProvider;
import newyear.photo.frame.editor.ui.helper.PathFactory;
import newyear.photo.frame.editor.ui.helper.ShapeProvider;
import newyear.photo.frame.editor.ui.type.BorderType;
import newyear.photo.frame.editor.ui.type.CollageMode;
import newyear.photo.frame.editor.ui.type.PathType;
import newyear.photo.frame.editor.ui.type.RotateDirection;
import newyear.photo.frame.editor.ui.type.ZoomDirection;
import newyear.photo.frame.editor.ui.customview.CollageItemContainer;
import newyear.photo.frame.editor.ui.customview.ViewBorder;

/**
 * A FrameLayout that owns every item view it adds to groupLayout, keeps the list of those views in
 * step with the list of ItemParams that placed them, and applies space, corner, size and selection
 * changes to them. Most public methods read activity, groupLayout and layoutProvider, which
 * setupCollage assigns, so they need it to have run.
 */
public class ManagerCollage extends FrameLayout {

    /**
     * Alpha sent to the listener on ACTION_DOWN; normalAlpha is sent on ACTION_UP, so a press dims
     * and a release restores.
     */
    private final float pressedAlpha = 0.7f;
    private final float normalAlpha = 1.0f;
    private final String TAG = "ManagerCollage";
    /**
     * -1 is the int form of opaque white (0xFFFFFFFF), the color getBackgroundColorCollage reports
     * until setBackgroundColorCollage replaces it.
     */
    private int backgroundColor = -1;
    /**
     * Item views in layout order; index i is placed by itemParams index i. The border is handed
     * this same list object, not a copy made here.
     */
    private ArrayList<CollageItemContainer> containers = new ArrayList();
    /**
     * Corner radius in pixels; applyCorner and setCornerAllViewItemCollage push it to the items,
     * and RECT cells pass it to PathFactory.roundRect.
     */
    private int corner = 0;
    /**
     * View height, with width below, as floats; loadScaledBitmap fits decoded images against them
     * and containsPoint tests edge midpoints against them. Both are 0 until setupCollage or
     * setViewSize runs.
     */
    private float height = 0.0f;
    /**
     * Layout variant within the current item count, passed to LayoutProvider; in the one-item
     * collage it is also a 1-based index into shapePaths.
     */
    private int indexDefine = 0;
    private CollageActionListener listener;
    private ViewBorder border;
    /**
     * Handler bound to the looper of the constructing thread; rotateTask and zoomTask are posted
     * to it and each re-posts itself, so a loop runs until stopRotate or stopZoom removes the
     * pending step.
     */
    private Handler handler = new Handler();
    private Runnable rotateTask = new RotateTask();
    private Runnable zoomTask = new ZoomTask();
    /**
     * Upper bounds for the corner and space progress ranges; setupCollage sets them to width / 4
     * and width / 12 in photo collage mode and leaves them 0 otherwise.
     */
    private int maxProgressCorner = 0;
    private int maxProgressSpace = 0;
    /**
     * Size scale in percent as last passed to applySizeScale or setSize; applySizeScale stores it
     * before clamping, so a value below 10 is kept here even though the view scale stops at 0.1.
     */
    private int size = 0;
    /**
     * Gap in pixels between items; layoutItem multiplies it by each edge's padding factor, and the
     * whole-cell shapes inset their second path by twice this value.
     */
    private int space = 0;
    /**
     * Interval of the rotate and zoom loops: one step every 10 ms while a loop runs.
     */
    private int delayMillis = 10;
    /**
     * Child found by tag in setupCollage; every item view is added to it, so it must exist before
     * any item is created.
     */
    private FrameLayout groupLayout;
    private Bitmap backgroundBitmap;
    /**
     * Item count of the current layout; createItemParams only returns a layout for 1 to 9, and 1
     * switches the collage to single-shape mode.
     */
    private int totalContainers = 2;
    private LayoutProvider layoutProvider;
    /**
     * Item that flip, rotate, zoom and setSelectedImage act on; set by onItemSelected or
     * setCollageItemContainerIsSelected, and each of those actions does nothing while it is null.
     */
    private CollageItemContainer selectedContainer;
    private RotateDirection rotateMode;
    private ZoomDirection zoomMode;
    private Activity activity;
    private float width = 0.0f;
    /**
     * Rectangles from the last createItemParams call; addItemContainers, changeItemCount,
     * relayoutItems and reloadItems index it in step with containers.
     */
    private ArrayList<ItemParams> itemParams;

    /**
     * Loaded only by setupWithImages when there is one item, already scaled to the view width;
     * stays null in every other case.
     */
    private ArrayList<Path> shapePaths = null;

    /**
     * Each of the three standard View constructors only clears backgroundBitmap and leaves all
     * layout work to setupCollage.
     */
    public ManagerCollage(Context context) {
        super(context);
        backgroundBitmap = null;
    }

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundBitmap = null;
    }

    public ManagerCollage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundBitmap = null;
    }

    /**
     * Applies a gap to one item: a cell that uses spacing is shrunk inside its ItemParams
     * rectangle by per-edge padding, any other cell only gets a scale nudge, and in both cases the
     * clip path is rebuilt for the resulting size.
     */
    private void layoutItem(int space, CollageItemContainer item) {
        AppLog.info(TAG, "setManagerViewItemCollage is call");

        // The tag must hold this item's ItemParams; addItemContainers and relayoutItems set it
        // before any call reaches here.
        ItemParams itemParams = (ItemParams) item.getTag();

        if (itemParams.usesSpacing()) {

            // Each padding factor is 1 on an outer edge and 0.5 on an edge shared with a
            // neighbour, as set by markEdges; with space 10 that gives 10 px outside and 5 px on
            // each side of an inner seam, so a seam totals 10 px and matches the outer margin.
            float paddingLeft = itemParams.getPaddingLeft() * space;
            float paddingRight = itemParams.getPaddingRight() * space;
            float paddingTop = itemParams.getPaddingTop() * space;
            float paddingBottom = itemParams.getPaddingBottom() * space;

            float paddingW = paddingLeft + paddingRight;
            float paddingH = paddingTop + paddingBottom;

            AppLog.debug(TAG, "paddingLeft = " + paddingLeft);
            AppLog.debug(TAG, "paddingRight = " + paddingRight);
            AppLog.debug(TAG, "paddingTop = " + paddingTop);
            AppLog.debug(TAG, "paddingBottom = " + paddingBottom);
            AppLog.debug(TAG, "paddingW = " + paddingW);
            AppLog.debug(TAG, "paddingH = " + paddingH);

            // Worked case: a 500 by 500 cell at 0,0 in a 1000 px collage with space 10 has top and
            // left factors 1 and right and bottom 0.5, so it moves to 10,10 and becomes 485 by
            // 485. Size comes from the ItemParams values, not the current size, so repeated calls
            // never shrink the item further.
            item.setRealPx(itemParams.getX() + paddingLeft);
            item.setRealPy(itemParams.getY() + paddingTop);
            item.getLayoutParams().width = (int) (itemParams.getWidth() - paddingW);
            item.getLayoutParams().height = (int) (itemParams.getHeight()- paddingH);

            AppLog.debug(TAG, "viewItemCollage.getLayoutParams().width = " + item.getLayoutParams().width);
            AppLog.debug(TAG, "viewItemCollage.getLayoutParams().height = " + item.getLayoutParams().height);
            AppLog.debug(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

        } else {

            // Cells without spacing keep their full rectangle and get a 0.995 scale instead
            // whenever space is non-zero; post defers the change to a later turn of the item's
            // message queue on the UI thread.
            if (space != 0)
                item.post(new Runnable() {
                @Override
                public void run() {
                    item.setScaleX(0.995f);
                    item.setScaleY(0.995f);
                }
            });
        }

        // Space 0 restores the full scale for every item, whatever its spacing flag, undoing a
        // 0.995 shrink from an earlier call.
        if (space == 0) {
            item.post(new Runnable() {

                @Override
                public void run() {
                    item.setScaleX(1f);
                    item.setScaleY(1f);
                }
            });
        }

        // Runs after the size change above, so the path built here matches the padded width and
        // height.
        applyShape(item, itemParams);
    }

    /**
     * Sets the item's clip path for the path type in its ItemParams, sized from the item's current
     * layout params, and for some types also sets the shared border's drawing type and transform.
     */
    private void applyShape(CollageItemContainer item, ItemParams itemParams) {

        PathType pathName = itemParams.getPathType();

        // Reads the size already stored in the layout params, so callers set or pad that size
        // first and the path follows whatever order they used.
        float width = item.getLayoutParams().width;

        float height = item.getLayoutParams().height;

        // Clears the image view's point list before a shape is chosen, so no polygon from an
        // earlier shape stays on the item; each PathFactory call below also receives the item
        // itself.
        item.getImageViewCollage().setListPointOfPath(null);

        switch (pathName) {

            // The three whole-cell shapes store twice the space on the item and build two paths,
            // one at full size and one inset by 2 * space in each direction: a 300 by 300 item
            // with space 10 gets a 280 by 280 second heart.
            case HEART: {

                item.setSpace(space * 2);
                item.setPathDefine(PathFactory.heart(width, height));
                item.setPathDefineWithCorner(PathFactory.heart(width - space * 2, height - space * 2));

                // These three cases turn the shared border's drawing off; the other cases either
                // give it a type of their own or leave whatever type was set last.
                if (border != null)
                    border.setTypeBorderDraw(BorderType.NONE);

            }
            break;

            case CIRCLE: {

                item.setSpace(space * 2);
                item.setPathDefine(PathFactory.circle(width, height, Path.Direction.CW));
                item.setPathDefineWithCorner(PathFactory.circle(width - space * 2, height - space * 2, Path.Direction.CW));

                if (border != null)
                    border.setTypeBorderDraw(BorderType.NONE);

            }
            break;

            // Same two-path pattern as HEART and CIRCLE, using a rounded rectangle whose radius is
            // the current corner value; corner 0 gives square corners.
            case RECT: {

                item.setSpace(space * 2);
                item.setPathDefine(PathFactory.roundRect(width, height, corner, Path.Direction.CW));
                item.setPathDefineWithCorner(PathFactory.roundRect(width - space * 2, height - space * 2, corner, Path.Direction.CW));

                if (border != null)
                    border.setTypeBorderDraw(BorderType.NONE);


            }
            break;

            // From this case on, each type gets a single path from its PathFactory method, built
            // from the width and height read above.
            case PATH_RECT: {

                item.setPathDefine(PathFactory.pathRect(width, height, item));
            }
            break;

            // Border cases set a type and a transform on the one border object shared by every
            // item, so each item of such a layout repeats the same calls on it.
            case PATH_2_1: {
                item.setPathDefine(PathFactory.path2_1(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_2_1);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_2_2: {

                item.setPathDefine(PathFactory.path2_2(width, height, item));

            }
            break;

            case PATH_2_3: {

                item.setPathDefine(PathFactory.path2_3(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_2_3);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_2_4: {

                item.setPathDefine(PathFactory.path2_4(width, height, item));

            }
            break;

            // Uses the PATH_2_3 border type, with -1 as the first transform argument in place of
            // 1.
            case PATH_2_5: {
                item.setPathDefine(PathFactory.path2_5(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_2_3);
                    border.setPathTransform(-1, 1, 0);
                }
            }
            break;

            case PATH_2_6: {

                item.setPathDefine(PathFactory.path2_6(width, height, item));

            }
            break;

            case PATH_2_7: {

                item.setPathDefine(PathFactory.path2_7(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_2_7);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_2_8: {

                item.setPathDefine(PathFactory.path2_8(width, height, item));
            }
            break;

            case PATH_2_9: {

                item.setPathDefine(PathFactory.path2_9(width, height, item));

                if (border != null) {
                    // Shares the PATH_2_7 border type; the transform differs only in its first
                    // argument, -1.
                    border.setTypeBorderDraw(BorderType.PATH_2_7);
                    border.setPathTransform(-1, 1, 0);
                }
            }
            break;

            case PATH_2_10: {

                item.setPathDefine(PathFactory.path2_10(width, height, item));
            }
            break;

            case PATH_2_11: {

                item.setPathDefine(PathFactory.path2_11(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_2_11);
                    border.setPathTransform(1, 1, 0);
                }
            }
            break;

            case PATH_2_12: {
                item.setPathDefine(PathFactory.path2_12(width, height, item));


            }
            break;

            case HEXAGON_SHAPE_2: {

                item.setPathDefine(PathFactory.hexagonShape2(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.HEXAGON_SHAPE_2);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case HEXAGON_SHAPE_7: {

                item.setPathDefine(PathFactory.hexagonShape7(width, height, item));
            }
            break;

            case PATH_3_1: {

                item.setPathDefine(PathFactory.path3_1(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_1);
                    border.setPathTransform(1, 1, 0);
                }



            }
            break;

            case PATH_3_2: {

                item.setPathDefine(PathFactory.path3_2(width, height, item));
            }
            break;

            case PATH_3_3: {

                item.setPathDefine(PathFactory.path3_3(width, height, item));

            }
            break;

            case PATH_3_4: {

                item.setPathDefine(PathFactory.path3_4(width, height, item));

                if (border != null) {
                    // Shares the PATH_3_1 border type, with -1 as the second transform argument.
                    border.setTypeBorderDraw(BorderType.PATH_3_1);
                    border.setPathTransform(1, -1, 0);
                }
            }
            break;

            case PATH_3_5: {

                item.setPathDefine(PathFactory.path3_5(width, height, item));
            }
            break;

            case PATH_3_6: {

                item.setPathDefine(PathFactory.path3_6(width, height, item));
            }
            break;

            case PATH_3_7: {

                item.setPathDefine(PathFactory.path3_7(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_7);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_8: {

                item.setPathDefine(PathFactory.path3_8(width, height, item));

            }
            break;

            case PATH_3_9: {

                item.setPathDefine(PathFactory.path3_9(width, height, item));
            }
            break;

            case PATH_3_10: {
                item.setPathDefine(PathFactory.path3_10(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_7);
                    border.setPathTransform(-1, 1, 0);
                }
            }
            break;

            case PATH_3_11: {

                item.setPathDefine(PathFactory.path3_11(width, height, item));

            }
            break;

            case PATH_3_12: {

                item.setPathDefine(PathFactory.path3_12(width, height, item));
            }
            break;

            case PATH_3_13: {

                item.setPathDefine(PathFactory.path3_13(width, height, item));
            }
            break;

            case PATH_3_14: {
                item.setPathDefine(PathFactory.path3_14(width, height, item));
            }
            break;

            case PATH_3_15: {

                item.setPathDefine(PathFactory.path3_15(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_15);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_16: {

                item.setPathDefine(PathFactory.path3_16(width, height, item));

            }
            break;

            case PATH_3_17: {

                item.setPathDefine(PathFactory.path3_17(width, height, item));
            }
            break;

            case PATH_3_18: {

                item.setPathDefine(PathFactory.path3_18(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_18);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_19: {

                item.setPathDefine(PathFactory.path3_19(width, height, item));

            }
            break;

            case PATH_3_20: {

                item.setPathDefine(PathFactory.path3_20(width, height, item));
            }
            break;

            case PATH_3_21: {

                item.setPathDefine(PathFactory.path3_21(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_21);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_22: {

                item.setPathDefine(PathFactory.path3_22(width, height, item));

            }
            break;

            case PATH_3_23: {

                item.setPathDefine(PathFactory.path3_23(width, height, item));
            }
            break;

            case PATH_3_24: {

                item.setPathDefine(PathFactory.path3_24(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_24);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_25: {

                item.setPathDefine(PathFactory.path3_25(width, height, item));

            }
            break;

            case PATH_3_26: {

                item.setPathDefine(PathFactory.path3_26(width, height, item));
            }
            break;

            case PATH_3_27: {
                item.setPathDefine(PathFactory.path3_27(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_27);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_28: {

                item.setPathDefine(PathFactory.path3_28(width, height, item));

            }
            break;

            case PATH_3_29: {

                item.setPathDefine(PathFactory.path3_29(width, height, item));
            }
            break;

            case PATH_3_30: {

                item.setPathDefine(PathFactory.path3_30(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_30);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_31: {

                item.setPathDefine(PathFactory.path3_31(width, height, item));

            }
            break;

            case PATH_3_32: {

                item.setPathDefine(PathFactory.path3_32(width, height, item));
            }
            break;

            case PATH_3_33: {

                item.setPathDefine(PathFactory.path3_33(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_33);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_34: {

                item.setPathDefine(PathFactory.path3_34(width, height, item));

            }
            break;

            case PATH_3_35: {

                item.setPathDefine(PathFactory.path3_35(width, height, item));
            }
            break;

            case PATH_3_36: {

                item.setPathDefine(PathFactory.path3_36(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_36);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_37: {
                item.setPathDefine(PathFactory.path3_37(width, height, item));

            }
            break;

            case PATH_3_38: {

                item.setPathDefine(PathFactory.path3_38(width, height, item));
            }
            break;

            case PATH_3_39: {

                item.setPathDefine(PathFactory.path3_39(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_39);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_40: {

                item.setPathDefine(PathFactory.path3_40(width, height, item));

            }
            break;

            case PATH_3_41: {

                item.setPathDefine(PathFactory.path3_41(width, height, item));
            }
            break;

            case PATH_3_42: {

                item.setPathDefine(PathFactory.path3_42(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_42);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_43: {

                item.setPathDefine(PathFactory.path3_43(width, height, item));

            }
            break;

            case PATH_3_44: {

                item.setPathDefine(PathFactory.path3_44(width, height, item));
            }
            break;

            case PATH_3_45: {

                item.setPathDefine(PathFactory.path3_45(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_42);
                    border.setPathTransform(-1, 1, 0);
                }

            }
            break;

            case PATH_3_46: {

                item.setPathDefine(PathFactory.path3_46(width, height, item));

            }
            break;

            case PATH_3_47: {

                item.setPathDefine(PathFactory.path3_47(width, height, item));
            }
            break;

            case PATH_3_48: {

                item.setPathDefine(PathFactory.path3_48(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_48);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_49: {

                item.setPathDefine(PathFactory.path3_49(width, height, item));

            }
            break;

            case PATH_3_50: {

                item.setPathDefine(PathFactory.path3_50(width, height, item));
            }
            break;

            case PATH_3_51: {

                item.setPathDefine(PathFactory.path3_51(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_48);
                    border.setPathTransform(-1, 1, 0);
                }

            }
            break;

            case PATH_3_52: {

                item.setPathDefine(PathFactory.path3_52(width, height, item));

            }
            break;

            case PATH_3_53: {

                item.setPathDefine(PathFactory.path3_53(width, height, item));
            }
            break;

            case PATH_3_54: {

                item.setPathDefine(PathFactory.path3_54(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_54);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_55: {

                item.setPathDefine(PathFactory.path3_55(width, height, item));

            }
            break;

            case PATH_3_56: {

                item.setPathDefine(PathFactory.path3_56(width, height, item));
            }
            break;

            case PATH_3_57: {

                item.setPathDefine(PathFactory.path3_57(width, height, item));

                if (border != null) {

                    border.setTypeBorderDraw(BorderType.PATH_3_54);
                    border.setPathTransform(1, -1, 0);
                }


            }
            break;

            case PATH_3_58: {

                item.setPathDefine(PathFactory.path3_58(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_58);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_3_59: {

                item.setPathDefine(PathFactory.path3_59(width, height, item));

            }
            break;

            case PATH_3_60: {

                item.setPathDefine(PathFactory.path3_60(width, height, item));
            }
            break;

            case PATH_3_61: {

                item.setPathDefine(PathFactory.path3_61(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_3_61);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_3_62: {

                item.setPathDefine(PathFactory.path3_62(width, height, item));

            }
            break;

            case PATH_3_63: {

                item.setPathDefine(PathFactory.path3_63(width, height, item));
            }
            break;

            case PATH_4_1: {

                item.setPathDefine(PathFactory.path4_1(width, height, item));
            }
            break;

            case PATH_4_2: {

                item.setPathDefine(PathFactory.path4_2(width, height, item));
            }
            break;

            case PATH_4_3: {

                item.setPathDefine(PathFactory.path4_3(width, height, item));


            }
            break;

            case PATH_4_4: {

                item.setPathDefine(PathFactory.path4_4(width, height, item));

            } if (border != null) {
                border.setTypeBorderDraw(BorderType.PATH_4_4);
                border.setPathTransform(1, 1, 0);
            }
            break;

            case PATH_4_5: {

                item.setPathDefine(PathFactory.path4_5(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_5);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_4_6: {

                item.setPathDefine(PathFactory.path4_6(width, height, item));
            }
            break;

            case PATH_4_7: {

                item.setPathDefine(PathFactory.path4_7(width, height, item));
            }
            break;

            case PATH_4_8: {

                item.setPathDefine(PathFactory.path4_8(width, height, item));

            }
            break;

            case PATH_4_9: {

                item.setPathDefine(PathFactory.path4_9(width, height, item));
            }
            break;

            case PATH_4_11: {

                item.setPathDefine(PathFactory.path4_11(width, height, item));
            }
            break;

            case PATH_4_14: {

                item.setPathDefine(PathFactory.path4_14(width, height, item));
            }
            break;

            case PATH_4_16: {

                item.setPathDefine(PathFactory.path4_16(width, height, item));

            }
            break;

            case PATH_4_17: {

                item.setPathDefine(PathFactory.path4_17(width, height, item));
            }
            break;

            case PATH_4_18: {

                item.setPathDefine(PathFactory.path4_18(width, height, item));
            }
            break;

            case PATH_4_19: {

                item.setPathDefine(PathFactory.path4_19(width, height, item));
            }
            break;

            case PATH_4_20: {

                item.setPathDefine(PathFactory.path4_20(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_20);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_4_21: {

                item.setPathDefine(PathFactory.path4_21(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_21);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_4_22: {

                item.setPathDefine(PathFactory.path4_22(width, height, item));
            }
            break;

            case PATH_4_23: {

                item.setPathDefine(PathFactory.path4_23(width, height, item));

            }
            break;

            case PATH_4_24: {

                item.setPathDefine(PathFactory.path4_24(width, height, item));
            }
            break;

            case PATH_4_25: {

                item.setPathDefine(PathFactory.path4_25(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_25);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_4_26: {

                item.setPathDefine(PathFactory.path4_26(width, height, item));
            }
            break;

            case PATH_4_27: {

                item.setPathDefine(PathFactory.path4_27(width, height, item));
            }
            break;

            case PATH_4_28: {

                item.setPathDefine(PathFactory.path4_28(width, height, item));

            }
            break;

            case PATH_4_29: {

                item.setPathDefine(PathFactory.path4_29(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_29);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_4_30: {

                item.setPathDefine(PathFactory.path4_30(width, height, item));

            }
            break;

            case PATH_4_31: {

                item.setPathDefine(PathFactory.path4_31(width, height, item));
            }
            break;

            case PATH_4_32: {

                item.setPathDefine(PathFactory.path4_32(width, height, item));

            }
            break;

            case PATH_4_33: {

                item.setPathDefine(PathFactory.path4_33(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_33);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_4_34: {

                item.setPathDefine(PathFactory.path4_34(width, height, item));
            }
            break;

            case PATH_4_35: {

                item.setPathDefine(PathFactory.path4_35(width, height, item));

            }
            break;

            case PATH_4_36: {

                item.setPathDefine(PathFactory.path4_36(width, height, item));
            }
            break;

            case PATH_4_37: {

                item.setPathDefine(PathFactory.path4_37(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_4_37);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_4_38: {

                item.setPathDefine(PathFactory.path4_38(width, height, item));
            }
            break;

            case PATH_4_39: {

                item.setPathDefine(PathFactory.path4_39(width, height, item));

            }
            break;

            case PATH_4_40: {

                item.setPathDefine(PathFactory.path4_40(width, height, item));
            }
            break;

            case PATH_5_1: {

                item.setPathDefine(PathFactory.path5_1(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_1);
                    border.setPathTransform(1, 1, 0);
                }
            }
            break;

            case PATH_5_2: {

                item.setPathDefine(PathFactory.path5_2(width, height, item));
            }
            break;

            case PATH_5_3: {

                item.setPathDefine(PathFactory.path5_3(width, height, item));

            }
            break;

            case PATH_5_4: {

                item.setPathDefine(PathFactory.path5_4(width, height, item));
            }
            break;

            case PATH_5_5: {

                item.setPathDefine(PathFactory.path5_5(width, height, item));

            }
            break;

            case PATH_5_6: {

                item.setPathDefine(PathFactory.path5_6(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_6);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_5_7: {

                item.setPathDefine(PathFactory.path5_6(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_7);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_5_8: {

                item.setPathDefine(PathFactory.path5_8(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_8);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_5_9: {

                item.setPathDefine(PathFactory.path5_9(width, height, item));
            }
            break;

            case PATH_5_10: {

                item.setPathDefine(PathFactory.path5_10(width, height, item));

            }
            break;

            case PATH_5_11: {

                item.setPathDefine(PathFactory.path5_11(width, height, item));
            }
            break;

            case PATH_5_12: {

                item.setPathDefine(PathFactory.path5_6(width, height, item));
            }
            break;

            case PATH_5_13: {

                item.setPathDefine(PathFactory.path5_13(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_13);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_5_14: {

                item.setPathDefine(PathFactory.path5_14(width, height, item));
            }
            break;

            case PATH_5_15: {

                item.setPathDefine(PathFactory.path5_15(width, height, item));

            }
            break;

            case PATH_5_16: {

                item.setPathDefine(PathFactory.path5_16(width, height, item));
            }
            break;

            case PATH_5_17: {

                item.setPathDefine(PathFactory.path5_17(width, height, item));

            }
            break;

            case PATH_5_18: {

                item.setPathDefine(PathFactory.path5_18(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_18);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_5_19: {

                item.setPathDefine(PathFactory.path5_19(width, height, item));
            }
            break;

            case PATH_5_20: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));
            }
            break;

            case PATH_5_21: {

                item.setPathDefine(PathFactory.path5_21(width, height, item));

            }
            break;

            case PATH_5_22: {

                item.setPathDefine(PathFactory.path5_22(width, height, item));
            }
            break;

            case PATH_5_23: {

                item.setPathDefine(PathFactory.path5_23(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_23);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_5_55: {

                item.setPathDefine(PathFactory.path5_55(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_55);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_5_66: {

                item.setPathDefine(PathFactory.path5_66(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_5_66);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_6_1: {

                item.setPathDefine(PathFactory.path6_1(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_6_1);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_6_2: {

                item.setPathDefine(PathFactory.path6_2(width, height, item));
            }
            break;

            case PATH_6_3: {

                item.setPathDefine(PathFactory.path6_3(width, height, item));

            }
            break;

            case PATH_6_4: {

                item.setPathDefine(PathFactory.path6_4(width, height, item));
            }
            break;

            case PATH_6_5: {

                item.setPathDefine(PathFactory.path6_5(width, height, item));

            }
            break;

            case PATH_6_6: {

                item.setPathDefine(PathFactory.path6_6(width, height, item));

            }
            break;

            case PATH_6_7: {

                item.setPathDefine(PathFactory.path6_7(width, height, item));

                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_6_7);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_6_8: {

                item.setPathDefine(PathFactory.path6_8(width, height, item));
            }
            break;

            case PATH_6_9: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));
            }
            break;

            case PATH_6_10: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));

            }
            break;

            case PATH_6_11: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));
            }
            break;

            case PATH_6_12: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));
            }
            break;

            case PATH_6_13: {

                item.setPathDefine(PathFactory.path6_13(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_6_13);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_6_14: {

                item.setPathDefine(PathFactory.path6_14(width, height, item));
            }
            break;

            case PATH_6_15: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));

            }
            break;

            case PATH_6_16: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));
            }
            break;

            case PATH_6_17: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));

            }
            break;

            case PATH_6_18: {

                item.setPathDefine(PathFactory.path5_20(width, height, item));
            }
            break;

            case PATH_8_1: {

                item.setPathDefine(PathFactory.path8_1(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_8_1);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_8_2: {

                item.setPathDefine(PathFactory.path8_2(width, height, item));
            }
            break;

            case PATH_8_3: {

                item.setPathDefine(PathFactory.path8_3(width, height, item));

            }
            break;

            case PATH_8_4: {

                item.setPathDefine(PathFactory.path8_4(width, height, item));
            }
            break;

            case PATH_8_5: {

                item.setPathDefine(PathFactory.path8_5(width, height, item));

            }
            break;

            case PATH_8_6: {

                item.setPathDefine(PathFactory.path8_6(width, height, item));
            }
            break;

            case PATH_8_7: {

                item.setPathDefine(PathFactory.path8_7(width, height, item));
            }
            break;

            case PATH_8_8: {

                item.setPathDefine(PathFactory.path8_8(width, height, item));

            }
            break;

            case PATH_9_1: {

                item.setPathDefine(PathFactory.path9_1(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_9_1);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_9_2: {

                item.setPathDefine(PathFactory.path9_2(width, height, item));

            }
            break;

            case PATH_9_3: {

                item.setPathDefine(PathFactory.path9_3(width, height, item));
            }
            break;

            case PATH_9_4: {

                item.setPathDefine(PathFactory.path9_4(width, height, item));

            }
            break;

            case PATH_9_5: {

                item.setPathDefine(PathFactory.path9_5(width, height, item));
            }
            break;

            case PATH_9_6: {

                item.setPathDefine(PathFactory.path9_6(width, height, item));
            }
            break;

            case PATH_9_7: {

                item.setPathDefine(PathFactory.path9_7(width, height, item));
            }
            break;

            case PATH_9_8: {

                item.setPathDefine(PathFactory.path9_8(width, height, item));

            }
            break;

            case PATH_9_9: {

                item.setPathDefine(PathFactory.path9_9(width, height, item));
            }
            break;

            case PATH_9_10: {

                item.setPathDefine(PathFactory.path8_1(width, height, item));

            }
            break;

            case PATH_9_11: {

                item.setPathDefine(PathFactory.path9_11(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_9_10);
                    border.setPathTransform(1, 1, 0);
                }

            }
            break;

            case PATH_9_22: {

                item.setPathDefine(PathFactory.path9_22(width, height, item));
            }
            break;

            case PATH_9_24: {

                item.setPathDefine(PathFactory.path9_24(width, height, item));

            }
            break;

            case PATH_9_26: {

                item.setPathDefine(PathFactory.path9_26(width, height, item));
            }
            break;

            case PATH_9_28: {

                item.setPathDefine(PathFactory.path9_28(width, height, item));
            }
            break;

            case PATH_9_29: {

                item.setPathDefine(PathFactory.path9_29(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_9_29);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            case PATH_9_34: {

                item.setPathDefine(PathFactory.path9_34(width, height, item));

            }
            break;

            case PATH_9_38: {

                item.setPathDefine(PathFactory.path9_38(width, height, item));
            }
            break;

            case PATH_9_39: {

                item.setPathDefine(PathFactory.path9_39(width, height, item));


                if (border != null) {
                    border.setTypeBorderDraw(BorderType.PATH_9_39);
                    border.setPathTransform(1, 1, 0);
                }


            }
            break;

            // Types without a case of their own get no clip path, and the border is set to NONE
            // with transform arguments 1, 1, 0.
            default: {
                item.setPathDefine(null);
                if (border != null) {
                    border.setTypeBorderDraw(BorderType.NONE);
                    border.setPathTransform(1, 1, 0);
                }



            }
        }
    }

    // Ray casting: toggles the result for every polygon edge that a horizontal ray
    // from the point towards smaller x crosses. A null polygon counts as containing the point.
    public static boolean pointInPolygon(PointF[] mvertexs, PointF mpoint) {
        // A null vertex array returns true, so a shape with no stored points accepts every point;
        // an empty array runs no iteration and returns false.
        if(mvertexs == null)
            return true;
        boolean point_is_in_path = false;//default is false;
        // j trails i by one vertex, so each iteration checks the edge from vertex j to vertex i,
        // starting with the closing edge from the last vertex back to the first.
        int j = mvertexs.length - 1;
        for (int i = 0; i < mvertexs.length; ++i) {
            // An edge counts only when it spans the point's y, one end strictly below and the
            // other at or above. This half-open test counts a vertex lying exactly on the ray
            // once, and it guarantees the two y values differ, so the division below never divides
            // by zero.
            if ( ((mvertexs[i].y < mpoint.y) && (mvertexs[j].y >= mpoint.y))
                    || ((mvertexs[j].y < mpoint.y) && (mvertexs[i].y >= mpoint.y)) ) {

                // When both ends lie right of the point the crossing cannot be to its left, so
                // this test skips the division; otherwise the edge's x at the point's y is
                // interpolated and compared with the point's x.
                if ( ((mvertexs[i].x <= mpoint.x) ||
                        (mvertexs[j].x <= mpoint.x)) &&
                        mvertexs[i].x + (mpoint.y - mvertexs[i].y) /
                        (mvertexs[j].y - mvertexs[i].y) *
                        (mvertexs[j].x - mvertexs[i].x)<mpoint.x) {
                    // Worked case: square (0,0), (10,0), (10,10), (0,10) and point (5,5). Only the
                    // left edge crosses at x 0, left of 5, so the flag flips once and the point is
                    // inside; the right edge is rejected because both its x values are 10.
                    point_is_in_path=!point_is_in_path;
                }
            }
            j = i;
        }

        return point_is_in_path;
    }

    /**
     * Decodes an image file at a size fitted to this view and hands the result to
     * FileUtils.applyOrientation. Returns null when anything throws, including a missing file or a
     * decode that yields no bitmap, since reading the width of a null bitmap throws too; it needs
     * activity, which setupCollage sets.
     */
    private Bitmap loadScaledBitmap(String filePath) {
        try {
            Uri ur = Uri.fromFile(new File(filePath));
            BitmapFactory.Options bfod = new BitmapFactory.Options();
            // The first pass decodes only the bounds into bfod, giving the dimensions without
            // allocating pixels; every decode opens a new stream because the previous one has been
            // read through.
            bfod.inJustDecodeBounds = true;
            try (InputStream boundsStream = activity.getContentResolver().openInputStream(ur)) {
                BitmapFactory.decodeStream(boundsStream, null, bfod);
            }
            int bmpHeight = bfod.outHeight;
            int bmpWidth = bfod.outWidth;
            bfod.inJustDecodeBounds = false;

            Bitmap bmpOriginal = null;
            // Images wider or taller than 1.5 times the view decode with inSampleSize 2, halving
            // each dimension and quartering the pixel count. With a 1000 px square view a 4000 by
            // 3000 photo decodes at 2000 by 1500, while a 1400 by 1400 one decodes at full size.
            if (bmpWidth > width * 1.5f || bmpHeight > height * 1.5f) {
                bfod.inSampleSize = 2;
                try (InputStream sampledStream = activity.getContentResolver().openInputStream(ur)) {
                    bmpOriginal = BitmapFactory.decodeStream(sampledStream, null, bfod);
                }

                AppLog.debug(TAG, "Giảm chất lượng xuống 1 nửa");
            } else {
                try (InputStream fullStream = activity.getContentResolver().openInputStream(ur)) {
                    bmpOriginal = BitmapFactory.decodeStream(fullStream);
                }
            }
            float newHeight = 0;
            float newWidth = 0;

            // Wider than the view: scale to the view width keeping the aspect ratio, and if that
            // leaves the height short of the view, scale to the view height instead so the image
            // covers both sides. With a 1000 px square view, 1400 by 700 first becomes 1000 by
            // 500, then 2000 by 1000.
            if (bmpOriginal.getWidth() > width) {
                newWidth = width;
                newHeight = (newWidth * bmpOriginal.getHeight()) / bmpOriginal.getWidth();

                if (newHeight < height) {
                    newHeight = height;
                    newWidth = (newHeight * bmpOriginal.getWidth()) / bmpOriginal.getHeight();
                }

            } else if (bmpOriginal.getHeight() > height) {
                // Not wider but taller than the view: scale to the view height, then clamp to the
                // view width if the result would be wider; 800 by 1600 becomes 500 by 1000.
                newHeight = height;
                newWidth = (newHeight * bmpOriginal.getWidth()) / bmpOriginal.getHeight();

                if (newWidth > width) {

                    newWidth = width;
                    newHeight = (newWidth * bmpOriginal.getHeight()) / bmpOriginal.getWidth();
                }

            }

            Bitmap bitmap = null;

            // Both sizes stay 0 when the image already fits within the view, and then the decoded
            // bitmap is used as it is; the new height is passed before the new width.
            if (newHeight != 0 && newWidth != 0) {
                bitmap = AdsManager.getInstance().resizeBitmap(bmpOriginal,
                        (int) newHeight,
                        (int) newWidth);
            } else {
                bitmap = bmpOriginal;
            }

            // applyOrientation receives the already scaled bitmap together with the file path, so
            // orientation is handled after the resize.
            if (bitmap != null)
                return FileUtils.applyOrientation(bitmap, filePath);


            return bitmap;

        } catch (Exception ex) {
            // Every failure above ends here: the message is logged and control falls through to
            // return null.
            AppLog.error("getBitmapFromUri = " + ex.toString());
        }

        return null;
    }

    /**
     * Collage mode setup: one item per file, then either the single-shape path or space and corner
     * for all items, and the pictures last.
     */
    private void setupWithImages(final ArrayList<String> files) {

        // The file count becomes the item count, so it must be from 1 to 9 for createItemParams to
        // return a layout.
        setTotalCollageItemContainer(files.size());

        addItemContainers();

        if (totalContainers == 1) {
            // With one item the collage is clipped by a chosen shape instead of cells; each shape
            // path is scaled by layout width / 10000, so a 1000 px view scales by 0.1 and a
            // coordinate of 10000 lands on the right edge.
            shapePaths = ShapeProvider.getShapePaths();
            float scaleW = getLayoutParams().width/10000f;
            Matrix matrix = new Matrix();
            matrix.setScale(scaleW, scaleW);
            // Path.transform changes each path in place, so shapePaths holds the scaled paths that
            // applyPathOneShape later uses.
            for (Path p : shapePaths) {
                p.transform(matrix);
            }
            applyPathOneShape();
        } else {

            // Space goes first so the items are padded, then the corner pass rebuilds every clip
            // path at the padded size with the current radius.
            setSpaceAllViewItemCollage(space);
            setCornerAllViewItemCollage(corner);

            if (border != null) {
                border.setSpace(space);
                border.setCorner(corner);
            }

        }

        // Pictures load once the item sizes are final, file i into container i.
        loadImages(files);
    }

    /**
     * Frame mode setup: items are created and given space and corner, but no border is looked up
     * and no images are loaded here, so border stays null unless setViewBorder supplied one.
     */
    private void setupPhotoFrame(final int totalCollageItemContainer, final int indexDefineCollage) {

        AppLog.debug(TAG ,"\n");
        AppLog.debug(TAG ,"PhotoFrame");
        AppLog.debug(TAG ,"totalCollageItemContainer = " + totalCollageItemContainer);
        AppLog.debug(TAG ,"indexDefineCollage = " + indexDefineCollage);
        AppLog.debug(TAG ,"\n");
        // Count and index are stored before addItemContainers, which reads both fields to choose
        // the layout.
        setTotalCollageItemContainer(totalCollageItemContainer);

        setIndexDefineCollage(indexDefineCollage);

        addItemContainers();

        setSpaceAllViewItemCollage(space);

        setCornerAllViewItemCollage(corner);
    }

    /**
     * Picks the LayoutProvider layout for an item count and variant and stores both values in
     * totalContainers and indexDefine as a side effect. A count of 1 ignores the variant; counts
     * outside 1 to 9 give null.
     */
    private ArrayList<ItemParams> createItemParams(final int totalCollageItemContainer,
                                                   final int indexDefineCollage) {

        this.totalContainers = totalCollageItemContainer;
        this.indexDefine = indexDefineCollage;

        if (totalCollageItemContainer == 1) {
            return layoutProvider.createLayout1();
        } else if (totalCollageItemContainer == 2) {
            return layoutProvider.createLayout2(indexDefineCollage);
        } else if (totalCollageItemContainer == 3) {
            return layoutProvider.createLayout3(indexDefineCollage);
        } else if (totalCollageItemContainer == 4) {
            return layoutProvider.createLayout4(indexDefineCollage);
        } else if (totalCollageItemContainer == 5) {
            return layoutProvider.createLayout5(indexDefineCollage);
        } else if (totalCollageItemContainer == 6) {
            return layoutProvider.createLayout6(indexDefineCollage);
        } else if (totalCollageItemContainer == 7) {
            return layoutProvider.createLayout7(indexDefineCollage);
        } else if (totalCollageItemContainer == 8) {
            return layoutProvider.createLayout8(indexDefineCollage);
        } else if (totalCollageItemContainer == 9) {
            return layoutProvider.createLayout9(indexDefineCollage);
        }

        // Only relayoutItems checks for this null; addItemContainers, changeItemCount and
        // reloadItems call size() on the result directly.
        return null;

    }

    /**
     * Gives the border and the first item the same shape path. indexDefine is 1-based here, so
     * variant 1 picks the first path; it needs shapePaths loaded, a non-null border and at least
     * one container.
     */
    private void applyPathOneShape() {
        Path p = shapePaths.get(indexDefine - 1);
        border.setPathOneShape(p);
        containers.get(0).setPathOneShape(p);
    }

    /**
     * Posts one zoom step after delayMillis; ZoomTask calls this again at the end of each run,
     * which is what makes the loop.
     */
    private void scheduleZoom() {
        handler.postDelayed(zoomTask, delayMillis);
    }

    /**
     * Rotation counterpart of scheduleZoom; RotateTask re-posts through here.
     */
    private void scheduleRotate() {
        handler.postDelayed(rotateTask, delayMillis);
    }

    /**
     * Sets each padding factor of a spacing cell by testing the midpoint of that edge: a midpoint
     * strictly inside the collage means the edge borders another cell and gets 0.5, one on the
     * outer boundary gets 1. Cells without spacing come back untouched; the same object is changed
     * and returned.
     */
    public ItemParams markEdges(final ItemParams itemParams) {

        if (itemParams.usesSpacing()) {

            // Values are truncated to int before the midpoints are taken, and odd sizes lose their
            // half pixel in the division by 2.
            int m_x = (int) itemParams.getX();
            int m_y = (int) itemParams.getY();
            int m_width = (int) itemParams.getWidth();
            int m_height = (int) itemParams.getHeight();

            // Example in a 1000 px collage: a 500 by 500 cell at x 500, y 0 has top midpoint (750,
            // 0) and right midpoint (1000, 250), both on the boundary, so top and right get 1,
            // while left (500, 250) and bottom (750, 500) get 0.5.
            Point topPoint = new Point(m_x + m_width / 2, m_y);
            Point leftPoint = new Point(m_x, m_y + m_height / 2);
            Point bottomPoint = new Point(m_x + m_width / 2, m_y + m_height);
            Point rightPoint = new Point(m_x + m_width, m_y + m_height / 2);

            if(containsPoint(topPoint)) {

                itemParams.setPaddingTop(0.5f);
            } else {
                itemParams.setPaddingTop(1f);
            }

            if(containsPoint(leftPoint)) {
                itemParams.setPaddingLeft(0.5f);
            } else {
                itemParams.setPaddingLeft(1f);
            }

            if(containsPoint(bottomPoint)) {
                itemParams.setPaddingBottom(0.5f);
            } else {
                itemParams.setPaddingBottom(1f);
            }

            if(containsPoint(rightPoint)) {
                itemParams.setPaddingRight(0.5f);
            } else {
                itemParams.setPaddingRight(1f);
            }

        }
        return itemParams;
    }

    /**
     * Installs a new CollageListener in the static CollageGlobals.eventCallback, so callbacks go
     * to whichever collage called this last; setupCollage calls it during setup.
     */
    public void initHelper() {

        CollageGlobals.eventCallback = new CollageListener();

    }

    /**
     * Scales the whole view by sizeScale percent: 100 gives 1.0, 50 gives 0.5, and anything under
     * 10 is clamped to 0.1. The raw value, not the clamped one, is stored and passed to the
     * border.
     */
    public void applySizeScale(int sizeScale) {

        size = sizeScale;

        float scale = sizeScale/100f;

        if (scale < 0.1f) {
            scale = 0.1f;
        }

        setScaleX(scale);
        setScaleY(scale);

        if (border != null) {
            border.setSize(sizeScale);
            border.redraw();
        }

        AppLog.debug(TAG,"sizeChange size = " + (getWidth() * scale));

    }

    /**
     * Relayouts only when the size actually changes, so repeated calls with the same size cost
     * nothing; otherwise it updates the fields and layout params and rebuilds the layout through
     * resize.
     */
    public void setViewSize(int width, int height) {

        if (this.width != width || this.height != height) {

            this.width = width;
            this.height = height;

            getLayoutParams().width = (int) width;
            getLayoutParams().height = (int) height;

            resize((int) width, (int) height);
        }
    }

    /**
     * Entry point for the other layout methods. It stores the activity and listener, makes the
     * view a width by width square, finds the group child by tag, creates the LayoutProvider for
     * that square, records the mode globally and installs the event callback, then builds either
     * the collage or the frame.
     */
    public void setupCollage(final Activity activity, int width,
                             final ArrayList<String> imagePaths, final int totalCollageItemContainer,
                             final int indexDefineCollage, final CollageMode mode,
                             final CollageActionListener listener) {

        this.activity = activity;

        this.listener = listener;

        this.totalContainers = totalCollageItemContainer;

        this.indexDefine = indexDefineCollage;

        // Height is set from width too, so the collage starts square; setViewSize can change that
        // later.
        getLayoutParams().width = width;
        getLayoutParams().height = width;

        //Lấy kích thức
        this.width = getLayoutParams().width;
        this.height = getLayoutParams().height;

        // The group child must be found before addItemContainers runs, since every item view is
        // added to it.
        groupLayout = (FrameLayout) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");

        //Khởi tạo layout cho itemCollage
        this.layoutProvider = new LayoutProvider(getLayoutParams().width, getLayoutParams().height);

        // Khởi tạo kiểu CollageMode
        CollageGlobals.collageMode = mode;

        initHelper();

        // Photo collage ranges scale with the view: a 1080 px square gives maxProgressSpace 90,
        // maxProgressCorner 270 and a starting space of 9, with corner 0.
        if (mode == CollageMode.PHOTO_COLLAGE) {

            maxProgressSpace = (int) width / 12;
            maxProgressCorner = (int) width / 4;

            corner = 0;
            space = maxProgressSpace / 10;

            AppLog.debug(TAG,"totalCollageItemContainer = " + totalContainers);
            AppLog.debug(TAG,"maxProgressSpace = " + maxProgressSpace);
            AppLog.debug(TAG,"maxProgressCorner = " + maxProgressCorner);
            AppLog.debug(TAG,"corner = " + corner);
            AppLog.debug(TAG,"space = " + space);
            AppLog.debug(TAG,">>>>>>>>>>>>>>>>>>>>>>>>>");

            // Only photo collage mode looks up the border child by tag; it is sized to the same
            // square and given corner and space before the items are built, so layoutItem and
            // applyShape find it ready.
            border = (ViewBorder) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
            border.getLayoutParams().width = (int) width;
            border.getLayoutParams().height = (int) width;
            border.setBorderSize(width, width);
            border.setCorner(corner);
            border.setSpace(space);

            AppLog.debug("TAG", "ABC" + width + " " + width);

            setupWithImages(imagePaths);

        } else if (mode == CollageMode.PHOTO_FRAME) {

            setupPhotoFrame(totalCollageItemContainer, indexDefineCollage);
        }
    }

    /**
     * Replaces the selected item's picture with the decoded file; nothing happens without a
     * selection, and a failed decode leaves the old picture.
     */
    public void setSelectedImage(final String filepath) {

        if (selectedContainer != null) {
            Bitmap bitmap = loadScaledBitmap(filepath);
            if (bitmap != null)
                selectedContainer.setImageBitmap(bitmap);
        }

    }

    /**
     * Decodes file i into container i for every container, so the list needs at least as many
     * paths as there are containers; an entry that fails to decode leaves that item's picture as
     * it was.
     */
    public void loadImages(final ArrayList<String> filepaths) {

        int size = containers.size();

        for (int i = 0; i < size; i++) {

            CollageItemContainer item = containers.get(i);

            Bitmap bitmap = loadScaledBitmap(filepaths.get(i));

            if (bitmap != null) {
                item.setImageBitmap(bitmap);
            }

        }
    }

    /**
     * Records the direction, removes any pending rotate step so only one loop runs, then starts a
     * new loop; without the removal each call would add another step per tick.
     */
    public void startRotate(RotateDirection rotateMode) {

        this.rotateMode = rotateMode;
        stopRotate();
        scheduleRotate();
    }

    /**
     * Same pattern as startRotate: a second start replaces the running zoom loop instead of adding
     * a parallel one.
     */
    public void startZoom(ZoomDirection zoomMode) {

        this.zoomMode = zoomMode;
        // stopZoom finishes any zoom on the selected container, when one is selected.
        stopZoom();
        scheduleZoom();
    }

    /**
     * Collage mode only: every item other than the selected one gets setHighlight(refresh, true)
     * and the selected one gets setHighlight(false, false). Does nothing in frame mode or with no
     * selection.
     */
    public void updateSelection(final boolean refresh) {

        if (selectedContainer != null && CollageGlobals.collageMode == CollageMode.PHOTO_COLLAGE) {

            for (CollageItemContainer item : containers) {

                if (item != selectedContainer)
                    item.setHighlight(refresh, true);

            }
            selectedContainer.setHighlight(false, false);
        }
    }

    // Kiểm tra điểm
    public boolean containsPoint(final Point point) {
        // Strict bounds: points on x 0, y 0, the right edge or the bottom edge count as outside,
        // which markEdges relies on to tell outer edges from shared ones.
        if(point.x > 0 && point.x < width && point.y > 0 && point.y < height) {
            return true;
        }
        return false;
    }

    /**
     * Creates one item view per ItemParams of the current count and variant, places and shapes it,
     * and appends it to containers; views already in the list stay where they are.
     */
    public void addItemContainers() {
        AppLog.debug(TAG, "addItemCollage_To_LayoutListViewItemCollage is call"
                + " totalCollageItemContainer = " + totalContainers
                + " indexDefineCollage = " + indexDefine);

        itemParams = createItemParams(totalContainers, indexDefine);

        int _size = itemParams.size();

        LayoutInflater inflater = LayoutInflater.from(activity);

        for (int i = 0; i < _size; i++) {
            // Inflated with no parent, so the view has no layout params until addView gives it
            // FrameLayout defaults; that is why addView comes before the width and height are set.
            CollageItemContainer item = (CollageItemContainer) inflater
                    .inflate(R.layout.pf_lib_collage_collage_item_container, null);


            item.initialize();


            groupLayout.addView(item);

            ItemParams itemParams = this.itemParams.get(i);

            item.getLayoutParams().width = (int) itemParams.getWidth();
            item.getLayoutParams().height = (int) itemParams.getHeight();

            // setX and setY place the item inside groupLayout at the cell's corner.
            item.setX(itemParams.getX());
            item.setY(itemParams.getY());

            // markEdges fills the padding factors that layoutItem later reads from the tag;
            // applyShape here uses the unpadded size, and the later space pass rebuilds the path
            // at the padded size.
            itemParams = markEdges(itemParams);

            applyShape(item, itemParams);

            // The tag is the item's ItemParams from here on; layoutItem and
            // setCornerAllViewItemCollage read it back.
            item.setTag(itemParams);

            containers.add(item);
        }

        // The border gets the list once every item is in it.
        if (border != null) {
            border.setListItemCollage(containers);
        }
    }

    /**
     * Stores the radius; with more than one item it rebuilds every item's shape and redraws the
     * border, while the one-item shape mode only keeps the value.
     */
    public void applyCorner(int cornerSize) {

        corner = cornerSize;
        if (totalContainers != 1) {
            setCornerAllViewItemCollage(corner);

            if (border != null) {
                border.setCorner(corner);
                border.redraw();
            }
        }
    }

    /**
     * Rebuilds the LayoutProvider for the new size and relays out the current variant; this view's
     * own layout params are left as they are, setViewSize sets those.
     */
    public void resize(final int width, final int height) {

        this.width = width;
        this.height = height;

        this.layoutProvider = new LayoutProvider(this.width, this.height);

        relayoutItems(indexDefine);
    }

    /**
     * Refreshes each item, then runs the ordered border update when there is a border.
     */
    public void refreshContainers() {
        if (containers != null) {
            int size = containers.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer container = containers.get(i);
                container.refresh();
            }
            if (border != null) {
                updateBorder();
            }
        }
    }

    /**
     * Stores the gap and re-pads every item unless the collage has one item; the border receives
     * the value in both cases.
     */
    public void applySpace(int newSpace) {

        space = newSpace;

        if (totalContainers != 1) {

            setSpaceAllViewItemCollage(space);
        }

        if (border != null) {
            border.setSpace(space);
            border.redraw();
        }

    }

    /**
     * Switches to another item count and variant while reusing the existing item views where it
     * can. An equal count changes no views, only the stored variant.
     */
    public void changeItemCount(int newItemCount, int newIndexDefineCollage) {
         int oldItemCount = this.totalContainers;
        // Growing: views below the old count are reused and re-placed, and only the extra ones are
        // inflated, initialized and added; going from 2 to 4, views 0 and 1 move and views 2 and 3
        // are new.
        if (newItemCount > oldItemCount) {
            itemParams = createItemParams(newItemCount, newIndexDefineCollage);

            int _size = itemParams.size();

            LayoutInflater inflater = LayoutInflater.from(activity);

            int containerCount = containers.size();

            for (int i = 0; i < _size; i++) {

                CollageItemContainer item;

                if (i < containerCount) {

                    item = containers.get(i);

                } else {

                    item = (CollageItemContainer) inflater
                            .inflate(R.layout.pf_lib_collage_collage_item_container, null);
                    item.initialize();
                    groupLayout.addView(item);
                    containers.add(item);
                }


                ItemParams itemParams = this.itemParams.get(i);

                item.getLayoutParams().width = (int) itemParams.getWidth();
                item.getLayoutParams().height = (int) itemParams.getHeight();

                item.setX(itemParams.getX());
                item.setY(itemParams.getY());

                item.setTag(itemParams);

                // Each item rebuilds from its new tag through updateFromTag rather than through
                // layoutItem and applyShape.
                item.updateFromTag();
            }
            refreshContainers();


        } else if (newItemCount < oldItemCount) {

            // Shrinking removes old minus new views from the end of the list and from their
            // parent. If fewer views exist than that, it returns with nothing changed,
            // totalContainers included.
            int size = oldItemCount - newItemCount;
            int sizeContainer = containers.size();
            if (sizeContainer < size)
                return;

            // Runs at least once, which holds because this branch needs new < old; going from 5 to
            // 3 removes index 4 and then index 3.
            do {

                int lastIndex = sizeContainer - 1;

                CollageItemContainer container = containers.get(lastIndex);
                containers.remove(container);
                ViewGroup parrent = (ViewGroup) container.getParent();
                if (parrent != null) {
                    parrent.removeView(container);
                }

                size--;

                sizeContainer = containers.size();

            } while (size > 0);

            // The remaining views are then re-placed by the new layout in index order.
            itemParams = createItemParams(newItemCount, newIndexDefineCollage);

            int _size = itemParams.size();

            for (int i = 0; i < _size; i++) {

                CollageItemContainer item;

                item = containers.get(i);
                ItemParams itemParams = this.itemParams.get(i);

                item.getLayoutParams().width = (int) itemParams.getWidth();
                item.getLayoutParams().height = (int) itemParams.getHeight();

                item.setX(itemParams.getX());
                item.setY(itemParams.getY());

                item.setTag(itemParams);

                item.updateFromTag();
            }

            refreshContainers();

        }

        // createItemParams already stored these values when it ran; writing them here also records
        // the variant in the equal-count case.
        this.totalContainers = newItemCount;

        this.indexDefine = newIndexDefineCollage;
    }

    /**
     * Order matters: the corner goes in through the setter that does not also apply space, the
     * border is rebuilt, and only then is space applied and the border redrawn.
     */
    public void updateBorder() {

        if (border != null) {
            border.setCornerNotCallSetSpace(corner);
            border.rebuild();
            border.setSpace(space);
            border.redraw();
        }
    }

    /**
     * Recomputes every item for a variant at the current count and size. Null from
     * createItemParams, meaning an item count outside 1 to 9, stops here with only a log line.
     */
    public void relayoutItems(final int indexDefineCollage) {

        indexDefine = indexDefineCollage;

        itemParams = createItemParams(totalContainers, indexDefineCollage);

        if (itemParams == null) {
            AppLog.debug(TAG, "resizeAllViewItemCollage listItemCollage = null");
            return;
        }

        // One-item collage mode has no cells to place; only the shape path is reapplied to the
        // border and the item.
        if (totalContainers == 1  && CollageGlobals.collageMode == CollageMode.PHOTO_COLLAGE) {

            applyPathOneShape();

        } else {

            int count = containers.size();

            for (int i = 0; i < count; i++) {

                CollageItemContainer item = containers.get(i);

                ItemParams itemParams = this.itemParams.get(i);

                item.getLayoutParams().width = (int) itemParams.getWidth();
                item.getLayoutParams().height = (int) itemParams.getHeight();

                // Uses setRealPx and setRealPy rather than setX and setY; layoutItem below then
                // offsets the item again by its padding.
                item.setRealPx(itemParams.getX());
                item.setRealPy(itemParams.getY());

                itemParams = markEdges(itemParams);

                // This shape pass uses the unpadded size; layoutItem shrinks the item and applies
                // the shape again, and that second path is the one left on the item.
                applyShape(item, itemParams);

                item.setTag(itemParams);

                layoutItem(space, item);

                // Runs last, once size, tag, padding and path are all final.
                item.refreshAfterResize();
            }

        }
    }

    /**
     * Acts on the selected item only; without a selection nothing happens, as with the other flip
     * and rotate calls below.
     */
    public void flipSelectedHorizontal() {

        if (selectedContainer != null)
            selectedContainer.flipHorizontal();
    }

    /**
     * Applies another variant at the current count to the existing views, then refreshes them and
     * the border; it reads containers by index, so there must be a view for every new ItemParams.
     */
    public void reloadItems(int iDefine) {
        int newIndexDefineCollage = iDefine;

        itemParams = createItemParams(totalContainers, newIndexDefineCollage);

        size = itemParams.size();

        for (int i = 0; i < size; i++) {


            CollageItemContainer item = containers.get(i);
            ItemParams param = this.itemParams.get(i);
            item.getLayoutParams().width = (int) param.getWidth();
            item.getLayoutParams().height = (int) param.getHeight();
            item.setX(param.getX());
            item.setY(param.getY());
            item.setTag(param);
            item.updateFromTag();

            AppLog.debug("TAG_FRAME", "");
            AppLog.debug("TAG_FRAME", "newIndexDefineCollage = " + newIndexDefineCollage);

        }

        refreshContainers();

        indexDefine = newIndexDefineCollage;
    }

    public void flipSelectedVertical() {

        if (selectedContainer != null)
            selectedContainer.flipVertical();
    }

    public void rotateSelectedLeft() {

        if (selectedContainer != null)
            selectedContainer.rotateLeft();
    }

    public Bitmap getBackgroundBitmapCollage() {
        return backgroundBitmap;
    }

    public int getBackgroundColorCollage() {
        return backgroundColor;
    }

    public CollageItemContainer getCollageItemContainerIsSelected() {
        return selectedContainer;
    }

    public int getCorner() {
        return corner;
    }

    public int getIndexDefineCollage() {
        return indexDefine;
    }

    /**
     * Zero unless setupCollage ran in photo collage mode or setMaxProgressCorner supplied a value;
     * the same holds for the space bound below.
     */
    public int getMaxProgressCorner() {
        return maxProgressCorner;
    }

    public int getMaxProgressSpace() {
        return maxProgressSpace;
    }

    public int getSize() {
        return size;
    }

    public int getSpace() {
        return space;
    }

    public int getTotalCollageItemContainer() {
        return totalContainers;
    }

    public ViewBorder getViewBorder() {
        return border;
    }

    public void rotateSelectedRight() {

        if (selectedContainer != null)
            selectedContainer.rotateRight();
    }

    /**
     * Removing the pending step ends the zoom loop, because ZoomTask only re-posts itself when it
     * runs.
     */
    public void stopZoom() {

        handler.removeCallbacks(zoomTask);
        // Only a selected container has a zoom to finish.
        if (selectedContainer != null)
            selectedContainer.getImageViewCollage().finishZoom();
    }

    /**
     * Removing the pending step ends the rotate loop; rotations already applied stay.
     */
    public void stopRotate() {

        handler.removeCallbacks(rotateTask);
    }

    /**
     * Always stored; the border gets it only when there is a border and more than one item, so a
     * one-item collage leaves its border background as it was.
     */
    public void setBackgroundBitmapCollage(final Bitmap backgroundBitmapCollage) {

        backgroundBitmap = backgroundBitmapCollage;
        if (border != null && totalContainers != 1)
            border.setCollageBackgroundBitmap(backgroundBitmapCollage);
    }

    /**
     * Stored, and passed to the border when one exists, whatever the item count.
     */
    public void setBackgroundColorCollage(final int backgroundColorCollage) {

        backgroundColor = backgroundColorCollage;
        if (border != null)
            border.setCollageBackgroundColor(backgroundColor);
    }

    /**
     * Sets the target of flip, rotate, zoom and setSelectedImage without the highlight update or
     * listener call that onItemSelected makes.
     */
    public void setCollageItemContainerIsSelected(CollageItemContainer item) {
        selectedContainer = item;
    }

    /**
     * Stores the radius only; applyCorner or setCornerAllViewItemCollage must run for the items to
     * change.
     */
    public void setCorner(final int corner) {
        this.corner = corner;
    }

    /**
     * Sets the radius on each item and rebuilds its clip path from the ItemParams in its tag, so
     * every item must already carry its tag.
     */
    public void setCornerAllViewItemCollage(final int corner) {
        AppLog.info("ManagerCollage", "setCornerAllViewItemCollage is call");

        for (CollageItemContainer itemContainer : containers) {

            itemContainer.setRadius(corner);
            ItemParams itemParams = (ItemParams) itemContainer.getTag();

            applyShape(itemContainer, itemParams);
        }
    }

    /**
     * Only stores the variant; relayoutItems, reloadItems or changeItemCount are what apply one.
     */
    public void setIndexDefineCollage(int indexDefineCollage) {
        this.indexDefine = indexDefineCollage;
    }

    public void setMaxProgressCorner(int maxProgressCorner) {
        this.maxProgressCorner = maxProgressCorner;
    }

    public void setMaxProgressSpace(int maxProgressSpace) {
        this.maxProgressSpace = maxProgressSpace;
    }


    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Stores the gap only; applySpace or setSpaceAllViewItemCollage must run for the items to
     * change.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    /**
     * Re-pads each item for the given gap and refreshes it; the space field is not changed here,
     * so applyShape still insets the whole-cell shapes by the stored value.
     */
    public void setSpaceAllViewItemCollage(final int space) {
        AppLog.info(TAG, "setSpaceAllViewItemCollage is call");

        for (CollageItemContainer itemContainer : containers) {

            layoutItem(space, itemContainer);
            itemContainer.refresh();
        }
    }

    /**
     * Stores the count only; no views are added or removed.
     */
    public void setTotalCollageItemContainer(int totalCollageItemContainer) {
        totalContainers = totalCollageItemContainer;
    }

    /**
     * Lets a border be supplied directly; frame mode setup never looks one up by tag.
     */
    public void setViewBorder(ViewBorder border) {
        this.border = border;
    }

    /**
     * Callback installed by initHelper: forwards events to the action listener and keeps the
     * selection and highlights current.
     */
    class CollageListener implements CollageEventCallback {

        @Override
        public void onCollageEvent() {
            if (listener != null)
                listener.onCollageEvent();
        }

        @Override
        public void onTouch(final View v, final MotionEvent event) {

            // A press dims to pressedAlpha and a release restores normalAlpha; other actions such
            // as MOVE or CANCEL send nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (listener == null)
                    return;

                listener.onAlphaChanged(pressedAlpha);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {

                if (listener == null)
                    return;

                listener.onAlphaChanged(normalAlpha);
            }
        }


        @Override
        public void onItemSelected(final CollageItemContainer itemSelected) {

            // The listener hears of a selection change only when a different item replaces an
            // existing selection; the first selection and tapping the same item again send
            // nothing.
            if (selectedContainer != null && selectedContainer != itemSelected) {

                listener.onSelectionChanged();
            }

            // Đặt lại item được chọn
            selectedContainer = itemSelected;

            //Tô viền để đánh dấu item nào được chọn.
            updateSelection(true);

        }

        @Override
        public void onStateChanged(final boolean refresh) {
            if (listener != null)
                listener.onStateChanged(refresh);
        }
    }

    /**
     * One rotation step per run on the selected item: ROTATE_L turns left and any other direction,
     * including none set, turns right. It re-posts itself even with no selection, so the loop
     * continues until stopRotate.
     */
    class RotateTask implements Runnable {

        @Override
        public void run() {

            if (selectedContainer != null) {
                if (rotateMode == RotateDirection.ROTATE_L) {
                    selectedContainer.rotateLeft();
                } else {
                    selectedContainer.rotateRight();
                }

            }

            scheduleRotate();

        }
    }

    /**
     * Zoom counterpart of RotateTask: ZOOM_IN zooms in, anything else zooms out, and the task
     * re-posts itself until stopZoom removes it.
     */
    class ZoomTask implements Runnable {

        @Override
        public void run() {

            if (selectedContainer != null) {
                if (zoomMode == ZoomDirection.ZOOM_IN) {
                    selectedContainer.zoomIn();
                } else {
                    selectedContainer.zoomOut();
                }
            }

            scheduleZoom();
        }
    }


}
