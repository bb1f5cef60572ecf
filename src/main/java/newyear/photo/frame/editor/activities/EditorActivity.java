/*
 * Runs the photo editor screen. onCreate binds the views, wires every strip, seek bar and button
 * to adapters or to small listener objects that take this activity and an action number, and then
 * loads the picture into the CustomView behind a spinner that blocks touches. A tool opens by
 * showing its panel and setting currentMode and the view's edit mode. It ends in closeTool, which
 * either bakes the previewed filter and brush strokes into a new image source or drops them, after
 * which resetViews restores the main strip. Slower work runs in AsyncTask subclasses: working
 * copies for dialog tools and effect screens, thumbnail lists for filters, overlays and the six
 * style tabs, one-tap looks, and the PNG save. Results from dialogs, effect screens and looks all
 * come back through replacePicture.
 */
package newyear.photo.frame.editor.activities;

import editing.EditorHelper;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.AdjustAdapter;
import adapters.ColoredItemAdapter;
import adapters.FilterAdapter;
import adapters.ItemAdapter;
import adapters.PaintAdapter;
import adapters.StickerAdapter;
import adapters.SubToolAdapter;
import adapters.ToolAdapter2;
import app.ads.AdManager;
import app.callbacks.FilterListener;
import app.cge.CgeEngine;
import app.core.AppConstants;
import app.editor.ColorEditor;
import app.editor.CropFragment;
import app.editor.EditorDialogFactory;
import app.editor.EditorPanel;
import app.editor.MirrorFragment;
import app.editor.MosaicFragment;
import app.editor.RatioFragment;
import app.editor.SplashSquareFragment;
import app.filter.FilterConfig;
import app.listeners.BaseActivity;
import app.listeners.BrushSizeSeekBarListener;
import app.listeners.DegreeSeekListener;
import app.listeners.DialogActionListener2;
import app.listeners.DialogChoiceListener;
import app.listeners.DialogDismissListener;
import app.listeners.EditorDeferredTask;
import app.listeners.EditorFilterSeekListener;
import app.listeners.EditorModeClickListener;
import app.listeners.EditorSizeSeekListener;
import app.listeners.EditorStrengthSeekListener;
import app.listeners.EditorToolClickListener;
import app.listeners.EditorToolbarListener;
import app.listeners.FilterIntensityListener;
import app.listeners.GlSurfaceTouchListener;
import app.listeners.OpacitySeekBarListener;
import app.listeners.OpacitySeekListener;
import app.listeners.RadiusSeekBarListener;
import app.listeners.SeekBarFilterListener;
import app.listeners.NotchHeightCallback;
import app.listeners.StickerEditListener;
import app.listeners.StickerOpacityListener;
import app.listeners.StickerPagerAdapter;
import brush.BrushView;
import callbacks.StickerCallback;
import handlers.StickerDeleteHandler;
import editor.HslFragment;
import holders.BitmapHolder;
import lifecycle.AdLifecycleHelper;
import listeners.PaintColorListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.adapters.ToolAdapter;
import newyear.photo.frame.editor.editor.CustomView;
import newyear.photo.frame.editor.layout.ArtLayout;
import newyear.photo.frame.editor.layout.BlurLayout;
import newyear.photo.frame.editor.layout.DripLayout;
import newyear.photo.frame.editor.layout.NeonLayout;
import newyear.photo.frame.editor.layout.PixLabLayout;
import newyear.photo.frame.editor.layout.WingLayout;
import newyear.photo.frame.editor.utils.DegreeSeekBar;
import paint.PaintManager;
import sticker.DrawableSticker;
import sticker.StickerIcon;
import sticker.touch.StickerFlipRotateHandler;
import sticker.touch.StickerScaleHandler;
import tools.ToolHelper;
import util.FilterUtils;

/**
 * The photo editor. The picture comes as a file path (extra SELECTED_PHOTOS) or, back from an
 * effect screen, in BitmapHolder.bitmap. One CustomView holds it (the fields customView,
 * editorView, photoEditorView, photoView, photoEditor and filterManager all name that view) with
 * its undo/redo history, filter preview, brush layer and stickers. The main strip (ItemAdapter)
 * opens each tool; three of its entries open the brush, effect and art strips. Save goes through
 * an interstitial to the share screen.
 */
public class EditorActivity extends BaseActivity implements ToolAdapter2.OnToolClickListener, StickerCallback,
        ItemAdapter.OnItemSelected, ToolAdapter.ToolHost, SubToolAdapter.SubToolHost, FilterListener,
        PaintColorListener, StickerAdapter.OnStickerPickListener, CropFragment.CropListener,
        HslFragment.HslListener, EditorPanel.EditorListener, MosaicFragment.MosaicCallback,
        RatioFragment.RatioListener, SplashSquareFragment.EditorHost {

    /**
     * Static, so they outlive this instance; onDestroy sets both back to null. anchorPreviewAbove
     * and resetViews read them, so those calls need a bound, live activity.
     */
    public static ConstraintLayout rootLayout;
    public static ConstraintLayout backdrop;

    public CustomView customView;
    public CustomView editorView;
    public CustomView photoEditorView;
    public CustomView photoView;
    public CustomView photoEditor;
    public CustomView filterManager;
    public BrushView drawingView;
    public PaintManager paintManager;
    public ToolHelper toolHelper;
    public AdjustAdapter adjustAdapter;
    public FilterAdapter filterAdapter;
    public ColorEditor colorEditor;
    public EditorDialogFactory textFragment;
    public EditorDialogFactory editorDialog;

    /**
     * Bound in bindViews. toolPanel and subToolPanel are the secondary and tertiary strips under
     * other names, and mainMenuLayout is the same view as mainToolsLayout.
     */
    public View previewContainer, headerLayout, actionBar, mainToolsLayout, firstToolPanel, firstToolControls,
            secondToolPanel, secondToolControls, thirdToolPanel, thirdToolControls, thirdToolExtraPanel,
            thirdToolSubPanel, thirdToolOptionPanel, primaryToolPanel, secondaryToolPanel, tertiaryToolPanel,
            toolsLayout, textLayout, stickerLayout, stickerToolbar, stickerOptions, adjustLayout, subMenuLayout,
            mainMenuLayout, toolPanel, subToolPanel, loadingView, contentView, filterLayout;

    /**
     * Controls of the third tool panel, used by the magic and mosaic brushes: brush size, opacity
     * and eraser radius, each with a label and an icon.
     */
    public View effectEraserPanel, effectEraserLayout, effectEraserLabel, effectBrushLabel, effectOpacityLabel;
    public SeekBar effectEraserSeekBar, effectOpacitySeekBar, effectBrushSeekBar;
    public TextView effectTitle;
    public ImageView effectBrushIcon, effectOpacityIcon, effectEraserIcon;

    /**
     * The same three controls on the first tool panel, used by the paint brush.
     */
    public View drawEraserPanel, drawEraserLayout, drawEraserLabel, drawBrushLabel, drawOpacityLabel;
    public SeekBar drawEraserSeekBar, drawOpacitySeekBar, drawBrushSeekBar;
    public TextView drawTitle;
    public ImageView drawBrushIcon, drawOpacityIcon, drawEraserIcon;

    /**
     * Second tool panel (neon): size and eraser only, with no opacity control, so
     * showBrushControls gets just one other icon for it.
     */
    public View doodleEraserPanel, doodleEraserLayout, doodleEraserLabel, doodleBrushLabel;
    public SeekBar doodleEraserSeekBar, doodleBrushSeekBar;
    public TextView doodleTitle;
    public ImageView doodleBrushIcon, doodleEraserIcon;

    /**
     * Six style tabs. TabLoadTask fills tab content i with the filters of FilterConfig.TABS index
     * i, so both must keep the same order.
     */
    public View tabContent1, tabContent2, tabContent3, tabContent4, tabContent5, tabContent6;
    public TextView tabText1, tabText2, tabText3, tabText4, tabText5, tabText6;
    public View tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4, tabIndicator5, tabIndicator6;

    public SeekBar stickerSeekBar, intensitySeekBar;
    /**
     * One view under two names: the adjust ruler, ranged -50 to 50 in bindTools.
     */
    public DegreeSeekBar adjustSeekBar, rotationRuler;
    public RecyclerView adjustRecycler, filterRecycler, coloredRecycler;
    public TextView strengthText, radiusText, brushSizeText, opacityText, opacityValueText, sizeValueText,
            strengthValueText, filterValueText;

    public int selectedTool;
    public int selectedAction;
    /**
     * Which list tool is open: 22 for the style tabs, 23 for filters, 26 for adjust, 28 for
     * overlays, 0 for none. closeTool tests only 26, to take the adjust values, and sets the field
     * back to 0.
     */
    public int currentMode;
    public int editorMode;
    public int editMode;
    public int exitState;
    public boolean toolOpened;
    /**
     * Resumed and paused along with the activity; bindTools gives it a NotchHeightCallback.
     */
    public AdLifecycleHelper heightHelper;

    /**
     * bindViews must run before bindTools, which casts and wires the fields it fills. A file path
     * wins over BitmapHolder.bitmap. If neither gives a picture (an unreadable file and no holder
     * bitmap) the screen closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        bindViews();
        bindTools();
        Bitmap picture = null;
        String path = getIntent().getStringExtra("SELECTED_PHOTOS");
        if (path != null) {
            picture = decodeSampled(path, 2048);
        } else if (BitmapHolder.bitmap != null) {
            picture = BitmapHolder.bitmap;
        }
        if (picture == null) {
            finish();
            return;
        }
        // setLoading(true) blocks touches. The deferred task with code 1, the same step
        // replacePicture posts, runs later from the preview's message queue, after onCreate has
        // returned.
        setLoading(true);
        customView.setImageSource(picture);
        previewContainer.post(new EditorDeferredTask(this, 1));
    }

    /**
     * Decodes the file at a power-of-two sample size so that its longer side is at most maxSide.
     */
    public static Bitmap decodeSampled(String path, int maxSide) {
        // The first pass reads only the size. If the file is not an image, BitmapFactory reports
        // -1 for both sides, the loop below does not run and the second decode returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // The sample doubles until the longer side fits. For 5000x3000 with maxSide 2048: 5000 >
        // 2048 gives sample 2, 2500 > 2048 gives 4, and 1250 fits, so the result is about
        // 1250x750. The division is integer, so a side of exactly 2048 already fits.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off, and the bitmap is decoded mutable so it can
        // be changed in place. A second stream is opened because the first one has been read
        // through.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Binds every view field. The aliases are plain assignments of the same objects, so a change
     * made through editorView or photoEditor is a change to customView.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.constraint_layout_root);
        backdrop = findViewById(R.id.constraint_layout_backdrop);
        customView = findViewById(R.id.custom_view);
        editorView = customView;
        photoEditorView = customView;
        photoView = customView;
        photoEditor = customView;
        filterManager = customView;
        // The brush layer belongs to the CustomView. PaintManager and ToolHelper are built over it
        // and over the GL surface, so customView has to be bound first.
        drawingView = customView.brushView;
        paintManager = new PaintManager(drawingView);
        toolHelper = new ToolHelper(customView.getGLSurfaceView(), drawingView);

        previewContainer = findViewById(R.id.relative_layout_preview);
        headerLayout = findViewById(R.id.header_layout);
        actionBar = findViewById(R.id.action_bar_layout);
        loadingView = findViewById(R.id.relative_layout_loading);
        toolsLayout = findViewById(R.id.tools_layout);
        subMenuLayout = findViewById(R.id.sub_menu_layout);
        primaryToolPanel = findViewById(R.id.recycler_view_primary_tools);
        secondaryToolPanel = findViewById(R.id.recycler_view_secondary_tools);
        tertiaryToolPanel = findViewById(R.id.recycler_view_tertiary_tools);
        toolPanel = secondaryToolPanel;
        subToolPanel = tertiaryToolPanel;
        mainToolsLayout = findViewById(R.id.recycler_view_main_tools);
        mainMenuLayout = mainToolsLayout;
        textLayout = findViewById(R.id.text_layout);
        stickerLayout = findViewById(R.id.sticker_layout);
        stickerToolbar = findViewById(R.id.sticker_toolbar);
        stickerOptions = findViewById(R.id.sticker_options);
        stickerSeekBar = findViewById(R.id.seekbar_sticker_alpha);
        adjustLayout = findViewById(R.id.adjust_layout);
        adjustRecycler = findViewById(R.id.recycler_view_adjust);
        adjustSeekBar = findViewById(R.id.seekbar_adjust);
        rotationRuler = adjustSeekBar;
        filterLayout = findViewById(R.id.filter_layout);
        filterRecycler = findViewById(R.id.recycler_view_filter);
        intensitySeekBar = findViewById(R.id.seekbar_filter_intensity);
        contentView = findViewById(R.id.content_view);

        firstToolPanel = findViewById(R.id.first_tool_panel);
        firstToolControls = findViewById(R.id.first_tool_controls);
        drawEraserPanel = findViewById(R.id.draw_eraser_panel);
        drawEraserLayout = findViewById(R.id.draw_eraser_layout);
        drawEraserSeekBar = findViewById(R.id.draw_eraser_seekbar);
        drawOpacitySeekBar = findViewById(R.id.draw_opacity_seekbar);
        drawBrushSeekBar = findViewById(R.id.draw_brush_seekbar);
        drawEraserLabel = findViewById(R.id.draw_eraser_label);
        drawBrushLabel = findViewById(R.id.draw_brush_label);
        drawOpacityLabel = findViewById(R.id.draw_opacity_label);
        drawTitle = findViewById(R.id.draw_title);
        drawBrushIcon = findViewById(R.id.draw_brush_icon);
        drawOpacityIcon = findViewById(R.id.draw_opacity_icon);
        drawEraserIcon = findViewById(R.id.draw_eraser_icon);
        brushSizeText = findViewById(R.id.text_brush_size);
        opacityText = findViewById(R.id.text_opacity);
        radiusText = findViewById(R.id.text_radius);

        secondToolPanel = findViewById(R.id.second_tool_panel);
        secondToolControls = findViewById(R.id.second_tool_controls);
        doodleEraserPanel = findViewById(R.id.doodle_eraser_panel);
        doodleEraserLayout = findViewById(R.id.doodle_eraser_layout);
        doodleEraserSeekBar = findViewById(R.id.doodle_eraser_seekbar);
        doodleBrushSeekBar = findViewById(R.id.doodle_brush_seekbar);
        doodleEraserLabel = findViewById(R.id.doodle_eraser_label);
        doodleBrushLabel = findViewById(R.id.doodle_brush_label);
        doodleTitle = findViewById(R.id.doodle_title);
        doodleBrushIcon = findViewById(R.id.doodle_brush_icon);
        doodleEraserIcon = findViewById(R.id.doodle_eraser_icon);
        sizeValueText = findViewById(R.id.text_size_value);
        strengthValueText = findViewById(R.id.text_strength_value);

        thirdToolPanel = findViewById(R.id.third_tool_panel);
        thirdToolControls = findViewById(R.id.third_tool_controls);
        thirdToolExtraPanel = findViewById(R.id.third_tool_extra_panel);
        thirdToolSubPanel = findViewById(R.id.third_tool_sub_panel);
        thirdToolOptionPanel = findViewById(R.id.third_tool_option_panel);
        coloredRecycler = findViewById(R.id.recycler_view_colored);
        effectEraserPanel = findViewById(R.id.effect_eraser_panel);
        effectEraserLayout = findViewById(R.id.effect_eraser_layout);
        effectEraserSeekBar = findViewById(R.id.effect_eraser_seekbar);
        effectOpacitySeekBar = findViewById(R.id.effect_opacity_seekbar);
        effectBrushSeekBar = findViewById(R.id.effect_brush_seekbar);
        effectEraserLabel = findViewById(R.id.effect_eraser_label);
        effectBrushLabel = findViewById(R.id.effect_brush_label);
        effectOpacityLabel = findViewById(R.id.effect_opacity_label);
        effectTitle = findViewById(R.id.effect_title);
        effectBrushIcon = findViewById(R.id.effect_brush_icon);
        effectOpacityIcon = findViewById(R.id.effect_opacity_icon);
        effectEraserIcon = findViewById(R.id.effect_eraser_icon);
        strengthText = findViewById(R.id.text_strength);
        opacityValueText = findViewById(R.id.text_opacity_value);
        filterValueText = findViewById(R.id.text_filter_value);

        tabContent1 = findViewById(R.id.tab_content_1);
        tabContent2 = findViewById(R.id.tab_content_2);
        tabContent3 = findViewById(R.id.tab_content_3);
        tabContent4 = findViewById(R.id.tab_content_4);
        tabContent5 = findViewById(R.id.tab_content_5);
        tabContent6 = findViewById(R.id.tab_content_6);
        tabText1 = findViewById(R.id.tab_text_1);
        tabText2 = findViewById(R.id.tab_text_2);
        tabText3 = findViewById(R.id.tab_text_3);
        tabText4 = findViewById(R.id.tab_text_4);
        tabText5 = findViewById(R.id.tab_text_5);
        tabText6 = findViewById(R.id.tab_text_6);
        tabIndicator1 = findViewById(R.id.tab_indicator_1);
        tabIndicator2 = findViewById(R.id.tab_indicator_2);
        tabIndicator3 = findViewById(R.id.tab_indicator_3);
        tabIndicator4 = findViewById(R.id.tab_indicator_4);
        tabIndicator5 = findViewById(R.id.tab_indicator_5);
        tabIndicator6 = findViewById(R.id.tab_indicator_6);
    }

    /**
     * Gives a list a left-to-right linear layout and its adapter. A null adapter leaves the list
     * empty until a tool or task sets one.
     */
    private void horizontal(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void bindTools() {
        // The casts assume that the layout's views for these ids are RecyclerViews.
        horizontal((RecyclerView) mainToolsLayout, new ItemAdapter(this));
        horizontal((RecyclerView) primaryToolPanel, new ToolAdapter2(this));
        horizontal((RecyclerView) secondaryToolPanel, new ToolAdapter(this));
        horizontal((RecyclerView) tertiaryToolPanel, new SubToolAdapter(this));
        // The adjust, filter, magic colour and tab lists start empty. resetToDefault,
        // showFilterList, setupThirdTool and TabLoadTask give them adapters later.
        horizontal(adjustRecycler, null);
        horizontal(filterRecycler, null);
        horizontal(coloredRecycler, null);
        horizontal((RecyclerView) findViewById(R.id.recycler_view_paint), new PaintAdapter(this));
        horizontal((RecyclerView) findViewById(R.id.recycler_view_neon), new PaintAdapter(this));
        RecyclerView[] tabs = {(RecyclerView) tabContent1, (RecyclerView) tabContent2, (RecyclerView) tabContent3,
                (RecyclerView) tabContent4, (RecyclerView) tabContent5, (RecyclerView) tabContent6};
        for (RecyclerView tab : tabs) {
            horizontal(tab, null);
        }

        // Each listener class acts on the number it gets, so one class does different things with
        // different numbers. For example, EditorModeClickListener is wired with 3 to the sub-menu
        // back arrow and with 4 to redo.
        findViewById(R.id.image_view_back).setOnClickListener(new EditorToolbarListener(this, 6));
        // Save only opens a confirm dialog; the file is written later, in saveImage.
        findViewById(R.id.image_view_save).setOnClickListener(v -> showSaveDialog());
        findViewById(R.id.image_view_undo).setOnClickListener(new EditorToolClickListener(this, 3));
        findViewById(R.id.image_view_redo).setOnClickListener(new EditorModeClickListener(this, 4));
        findViewById(R.id.image_view_crop).setOnClickListener(new EditorToolClickListener(this, 0));
        // Compare is a touch listener, so it reacts while the finger is down rather than on a
        // completed click.
        findViewById(R.id.image_view_compare).setOnTouchListener(new GlSurfaceTouchListener(this));
        findViewById(R.id.image_view_sub_menu_back).setOnClickListener(new EditorModeClickListener(this, 3));

        drawBrushSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));
        drawOpacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        drawEraserSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        // The brush icon puts its panel in brush mode through showBrushControls; the opacity and
        // eraser icons go to listener objects.
        drawBrushIcon.setOnClickListener(v -> showBrushControls(drawBrushSeekBar, drawBrushLabel, drawTitle, drawBrushIcon,
                drawEraserPanel, new View[]{drawOpacitySeekBar, drawEraserSeekBar, drawOpacityLabel, drawEraserLabel},
                new ImageView[]{drawOpacityIcon, drawEraserIcon}));
        drawOpacityIcon.setOnClickListener(new EditorToolClickListener(this, 2));
        drawEraserIcon.setOnClickListener(new EditorModeClickListener(this, 2));

        // Both neon bars share one listener class.
        doodleBrushSeekBar.setOnSeekBarChangeListener(new EditorSizeSeekListener(this));
        doodleEraserSeekBar.setOnSeekBarChangeListener(new EditorSizeSeekListener(this));
        ((SeekBar) findViewById(R.id.seekbar_neon_strength)).setOnSeekBarChangeListener(new EditorStrengthSeekListener(this));
        doodleBrushIcon.setOnClickListener(v -> showBrushControls(doodleBrushSeekBar, doodleBrushLabel, doodleTitle, doodleBrushIcon,
                doodleEraserPanel, new View[]{doodleEraserSeekBar, doodleEraserLabel}, new ImageView[]{doodleEraserIcon}));
        doodleEraserIcon.setOnClickListener(new EditorToolbarListener(this, 1));

        effectBrushSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));
        effectOpacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        effectEraserSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        ((SeekBar) findViewById(R.id.seekbar_magic_intensity)).setOnSeekBarChangeListener(new EditorFilterSeekListener(this));
        effectBrushIcon.setOnClickListener(v -> showBrushControls(effectBrushSeekBar, effectBrushLabel, effectTitle, effectBrushIcon,
                effectEraserPanel, new View[]{effectOpacitySeekBar, effectEraserSeekBar, effectOpacityLabel, effectEraserLabel},
                new ImageView[]{effectOpacityIcon, effectEraserIcon}));
        effectOpacityIcon.setOnClickListener(new EditorModeClickListener(this, 1));
        effectEraserIcon.setOnClickListener(new EditorToolbarListener(this, 0));

        // The three brush panels finish through EditorModeClickListener 0, not through closeTool
        // directly.
        int[] doneIds = {R.id.image_view_first_tool_done, R.id.image_view_second_tool_done, R.id.image_view_third_tool_done};
        for (int id : doneIds) {
            findViewById(id).setOnClickListener(new EditorModeClickListener(this, 0));
        }
        // Every close button discards: closeTool(false) clears the filter preview and the strokes.
        int[] closeIds = {R.id.image_view_first_tool_close, R.id.image_view_second_tool_close, R.id.image_view_third_tool_close,
                R.id.image_view_adjust_close, R.id.image_view_filter_close, R.id.image_view_tabs_close};
        for (int id : closeIds) {
            findViewById(id).setOnClickListener(v -> closeTool(false));
        }
        // Done on the adjust, filter and tab panels keeps what they preview.
        findViewById(R.id.image_view_adjust_done).setOnClickListener(v -> closeTool(true));
        findViewById(R.id.image_view_filter_done).setOnClickListener(v -> closeTool(true));
        findViewById(R.id.image_view_tabs_done).setOnClickListener(v -> closeTool(true));
        findViewById(R.id.image_view_adjust_reset).setOnClickListener(new EditorToolClickListener(this, 1));

        // The adjust ruler is centred on 0. The overlay strength ruler starts at full strength,
        // 100 of its 0 to 100 range.
        adjustSeekBar.setRange(-50, 50);
        adjustSeekBar.setScrollingListener(new DegreeSeekListener(this));
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBarFilterListener(this));
        DegreeSeekBar overlayIntensity = findViewById(R.id.seekbar_overlay_intensity);
        overlayIntensity.setRange(0, 100);
        overlayIntensity.setCurrentDegrees(100);
        overlayIntensity.setScrollingListener(new FilterIntensityListener(this));

        findViewById(R.id.tab_1).setOnClickListener(new EditorToolbarListener(this, 4));
        findViewById(R.id.tab_2).setOnClickListener(new EditorToolClickListener(this, 5));
        findViewById(R.id.tab_3).setOnClickListener(new EditorToolClickListener(this, 4));
        findViewById(R.id.tab_4).setOnClickListener(new EditorModeClickListener(this, 5));
        findViewById(R.id.tab_5).setOnClickListener(new EditorToolbarListener(this, 5));
        findViewById(R.id.tab_6).setOnClickListener(new EditorModeClickListener(this, 6));

        findViewById(R.id.image_view_add_text).setOnClickListener(new EditorToolbarListener(this, 3));
        findViewById(R.id.image_view_text_done).setOnClickListener(v -> closeTool(true));
        findViewById(R.id.image_view_sticker_text).setOnClickListener(new EditorToolbarListener(this, 2));
        findViewById(R.id.image_view_sticker_done).setOnClickListener(v -> closeTool(true));
        stickerSeekBar.setOnSeekBarChangeListener(new StickerOpacityListener(this));
        ((ViewPager) findViewById(R.id.view_pager_sticker)).setAdapter(new StickerPagerAdapter(this));
        // Sticker edits on the canvas report through StickerEditListener.
        customView.setOnStickerOperationListener(new StickerEditListener(this));
        // The sticker layer's corner icons, as the collage gives them: delete, scale, flip, rotate.
        StickerIcon delete = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_close), StickerIcon.LEFT_TOP, "DELETE");
        delete.iconEvent = new StickerDeleteHandler();
        StickerIcon scale = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale), StickerIcon.RIGHT_BOTTOM, "SCALE");
        scale.iconEvent = new StickerScaleHandler();
        StickerIcon flip = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), StickerIcon.RIGHT_TOP, "FLIP");
        flip.iconEvent = new StickerFlipRotateHandler(0);
        StickerIcon rotate = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), StickerIcon.RIGHT_BOTTOM, "ROTATE");
        rotate.iconEvent = new StickerScaleHandler();
        customView.setIcons(Arrays.asList(delete, scale, flip, rotate));
        customView.iconsEnabled = true;
        heightHelper = new AdLifecycleHelper(this);
        heightHelper.callbacks.add(new NotchHeightCallback(this, 1));
    }

    /**
     * heightHelper is resumed and paused in step with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        heightHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        heightHelper.pause();
    }

    /**
     * Clears the static layout references, so the destroyed views are not kept and the next
     * instance binds its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootLayout = null;
        backdrop = null;
    }

    /**
     * Brush mode of a brush panel: its size bar, label and selected icon show; the others hide.
     */
    private void showBrushControls(SeekBar brushBar, View brushLabel, TextView title, ImageView brushIcon, View eraserPanel,
                                   View[] others, ImageView[] otherIcons) {
        // Brush mode: the eraser panel is hidden and the brush layer is set to draw mode 1 before
        // the size bar is shown.
        eraserPanel.setVisibility(View.GONE);
        drawingView.setDrawMode(1);
        brushBar.setVisibility(View.VISIBLE);
        brushLabel.setVisibility(View.VISIBLE);
        for (View view : others) {
            view.setVisibility(View.GONE);
        }
        title.setText("Brush");
        brushIcon.setImageResource(R.drawable.ic_brush);
        // The other icons go back to their unselected image. The two opacity icons are recognised
        // by identity; every other icon gets the eraser image, so the neon panel's single other
        // icon always shows the eraser.
        for (ImageView icon : otherIcons) {
            icon.setImageResource(icon == drawOpacityIcon || icon == effectOpacityIcon ? R.drawable.ic_opacity : R.drawable.ic_eraser);
        }
    }

    /**
     * Opening one of the three tool strips swaps the main strip for the sub menu. Before the view
     * has been laid out its height is 0, so the slide then starts 200 px below instead; it lasts
     * 200 ms.
     */
    public void viewSlideUp(View view) {
        if (view == primaryToolPanel || view == secondaryToolPanel || view == tertiaryToolPanel) {
            mainMenuLayout.setVisibility(View.GONE);
            subMenuLayout.setVisibility(View.VISIBLE);
        }
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight() > 0 ? view.getHeight() : 200, 0);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public void viewSlideDown(View view) {
        // Slides down by the view's own height (200 px when not yet measured) and sets it GONE in
        // the same call.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight() > 0 ? view.getHeight() : 200);
        animation.setDuration(200);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public void setLoading(boolean loading) {
        // FLAG_NOT_TOUCHABLE stops the window receiving touches while the spinner shows, so a tap
        // cannot start a second tool while a task runs. Only setLoading(false) clears the flag.
        if (loading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        setLoading(true);
    }

    /**
     * Shows the spinner only, so touches still get through; setLoading(false) hides it as well.
     */
    public void showToolLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the sub menu and the list panels; the tool panels and the main strip are left as they
     * are.
     */
    public void hideMainControls() {
        subMenuLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    public void setToolOpened(boolean opened) {
        toolOpened = opened;
    }

    /**
     * Redraws the brush layer and then the CustomView, so new strokes or a new reveal bitmap show
     * at once.
     */
    public void refreshPreview() {
        drawingView.refresh();
        customView.invalidate();
    }

    /**
     * Paint: colour brush at size 20 (progress 15) and full opacity, brush controls shown.
     */
    public void setupFirstTool() {
        // Clearing removes strokes left by an earlier tool.
        drawingView.clear();
        drawingView.setBrushColor(getResources().getColor(R.color.mainColor));
        // setProgress calls each bar's listener, so the size and opacity reach the brush before
        // performClick runs the icon's handler and enters brush mode.
        drawBrushSeekBar.setProgress(15);
        drawOpacitySeekBar.setProgress(100);
        drawBrushIcon.performClick();
    }

    /**
     * Neon: glowing brush at size 20 and strength 50.
     */
    public void setupSecondTool() {
        drawingView.clear();
        drawingView.setBrushColor(getResources().getColor(R.color.mainColor));
        // Neon paint is fully opaque: 255 is the top of the 0 to 255 alpha range.
        drawingView.mosaicModel.setPaintOpacity(255);
        doodleBrushSeekBar.setProgress(15);
        ((SeekBar) findViewById(R.id.seekbar_neon_strength)).setProgress(50);
        doodleBrushIcon.performClick();
    }

    /**
     * Magic: the colour presets filter a copy of the picture, which the brush paints in.
     */
    public void setupThirdTool() {
        drawingView.clear();
        Bitmap current = customView.getCurrentBitmap();
        // Magic works on a copy capped at 1024 px on its longer side. Until a preset is tapped,
        // the filtered, previewed and revealed images are all that same unfiltered copy.
        colorEditor = new ColorEditor(scaledCopy(current, 1024), findViewById(R.id.image_view_magic_preview), drawingView);
        colorEditor.filteredBitmap = colorEditor.originalBitmap;
        colorEditor.previewView.setImageBitmap(colorEditor.originalBitmap);
        drawingView.setRevealBitmap(colorEditor.originalBitmap);
        coloredRecycler.setAdapter(new ColoredItemAdapter(this, colorEditor));
        // The preset strip is shown on top of the third panel's brush controls.
        thirdToolExtraPanel.setVisibility(View.VISIBLE);
        effectBrushSeekBar.setProgress(50);
        effectOpacitySeekBar.setProgress(100);
        effectBrushIcon.performClick();
    }

    public void resetThirdTool() {
        // Drops the reveal bitmap and the ColorEditor, and returns the view to edit mode 0, so the
        // magic copy is no longer referenced here.
        drawingView.revealBitmap = null;
        colorEditor = null;
        filterManager.setEditMode(0);
        headerLayout.setVisibility(View.VISIBLE);
        anchorPreviewAbove(toolsLayout);
    }

    /**
     * Hides every tool panel and shows the main strip with the header and action bar.
     */
    public void resetViews() {
        View[] panels = {firstToolPanel, secondToolPanel, thirdToolPanel, textLayout, stickerLayout, adjustLayout,
                filterLayout, contentView, subMenuLayout};
        for (View panel : panels) {
            panel.setVisibility(View.GONE);
        }
        // The backdrop that showTextPanel raises is hidden as well.
        backdrop.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.VISIBLE);
        mainMenuLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        actionBar.setVisibility(View.VISIBLE);
        // Edit mode 0 and toolOpened false, then the preview's bottom edge goes back to the top of
        // the tools strip, which gives back the room an open panel took.
        filterManager.setEditMode(0);
        setToolOpened(false);
        anchorPreviewAbove(toolsLayout);
    }

    /**
     * The preview spans the root and ends where panel begins.
     */
    public void anchorPreviewAbove(View panel) {
        // Cloning copies the current constraints, so only the preview's bottom edge changes. panel
        // must be a child of rootLayout with an id.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(previewContainer.getId(), ConstraintSet.BOTTOM, panel.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(rootLayout);
    }

    public void clearSelection() {
        // With no handling sticker, no sticker is selected.
        customView.setHandlingSticker(null);
    }

    /**
     * Text and stickers: brushes off so touches reach the stickers.
     */
    public void prepareOverlayMode() {
        // Edit mode 0 turns the brushes off, as text and stickers need.
        filterManager.setEditMode(0);
        setToolOpened(true);
    }

    /**
     * Adjust: the GL view previews the adjust filter from a clean source.
     */
    public void prepareAdjustMode() {
        // 26 tells closeTool(true) to take the adjust values. Clearing the effect drops any
        // earlier preview before the ruler drives a new one.
        currentMode = 26;
        customView.setFilterEffect("");
        setToolOpened(true);
    }

    /**
     * A dialog tool was started: the strip goes back to the main tools.
     */
    public void onToolOpened() {
        // Puts the main strip back in place of the sub menu.
        subMenuLayout.setVisibility(View.GONE);
        mainMenuLayout.setVisibility(View.VISIBLE);
    }

    public void openCrop() {
        // Crop gets the current bitmap itself, not a copy, and reports back through onCropped.
        CropFragment cropFragment = new CropFragment();
        cropFragment.bitmap = customView.getCurrentBitmap();
        cropFragment.listener = this;
        cropFragment.show(getSupportFragmentManager(), "CropFragment");
    }

    /**
     * Adjust reset: every value back to its default and the ruler to 0.
     */
    public void resetToDefault() {
        // A new adapter starts from the default values. Sending its formatted config to the GL
        // view shows the reset at once.
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustRecycler.setAdapter(adjustAdapter);
        rotationRuler.setCurrentDegrees(0);
        toolHelper.glSurfaceView.setFilterWithConfig(adjustAdapter.formatValues());
    }

    public void showTextPanel() {
        // The sticker panel is hidden and any selection cleared before the text panel slides in
        // over a visible backdrop.
        stickerLayout.setVisibility(View.GONE);
        clearSelection();
        prepareOverlayMode();
        viewSlideDown(toolsLayout);
        viewSlideUp(textLayout);
        backdrop.setVisibility(View.VISIBLE);
    }

    /**
     * After the tool's interstitial: the open brush tool is kept in the picture and closed.
     */
    public void continueAfterAd() {
        // The third panel (magic or mosaic) is baked by deferred task 0 behind the spinner. Any
        // other tool is kept through closeTool(true).
        if (thirdToolPanel.getVisibility() == View.VISIBLE) {
            setLoading(true);
            previewContainer.post(new EditorDeferredTask(this, 0));
        } else {
            closeTool(true);
        }
    }

    /**
     * Closes the open tool; keep makes what it shows (filter, adjust, strokes) part of the picture.
     */
    public void closeTool(boolean keep) {
        // With keep on the adjust tool, the formatted adjust values become filterConfig. Without
        // keep, the preview filter and the strokes are dropped, so the step below finds nothing to
        // bake.
        if (keep && currentMode == 26 && adjustAdapter != null) {
            customView.filterConfig = adjustAdapter.formatValues();
        } else if (!keep) {
            customView.setFilterEffect("");
            drawingView.clear();
        }
        // Baking: the current bitmap, which already shows the filter and the strokes, becomes the
        // new source. With an empty config and no strokes the picture is left as it is, so closing
        // with nothing previewed adds no step.
        if (keep && (customView.filterConfig.length() > 0 || drawingView.hasStrokes())) {
            customView.setImageSource(customView.getCurrentBitmap());
        }
        // The third panel's teardown has to be checked while that panel is still visible, because
        // resetViews hides it.
        if (thirdToolPanel.getVisibility() == View.VISIBLE) {
            resetThirdTool();
        }
        currentMode = 0;
        resetViews();
    }

    /**
     * Uses the same panel list as resetViews; true as soon as one of them is visible.
     */
    private boolean anyToolShown() {
        View[] panels = {firstToolPanel, secondToolPanel, thirdToolPanel, textLayout, stickerLayout, adjustLayout,
                filterLayout, contentView, subMenuLayout};
        for (View panel : panels) {
            if (panel.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tool and discards its changes. Only from the main strip does
        // it ask whether to leave.
        if (anyToolShown()) {
            closeTool(false);
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_editor_exit);
        dialog.findViewById(R.id.text_view_exit_yes).setOnClickListener(new DialogActionListener2(this, dialog, 0));
        dialog.findViewById(R.id.text_view_exit_no).setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.show();
    }

    public void showSaveDialog() {
        // The sticker selection is cleared before the save dialog opens.
        clearSelection();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_editor_save);
        dialog.findViewById(R.id.text_view_save_yes).setOnClickListener(new DialogChoiceListener(this, dialog, 1));
        dialog.findViewById(R.id.text_view_save_no).setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.show();
    }

    public void saveImage() {
        // getFinalBitmap runs on the UI thread; only the PNG write runs in the background.
        new SaveImageTask().execute(customView.getFinalBitmap());
    }

    /**
     * Edited results from dialogs (this one, ratio, crop and HSL) all end in replacePicture.
     */
    public void applyEditedBitmap(Bitmap bitmap) {
        replacePicture(bitmap);
    }

    public void onRatioSaved(Bitmap bitmap) {
        replacePicture(bitmap);
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        replacePicture(bitmap);
    }

    @Override
    public void onHslApplied(Bitmap bitmap) {
        replacePicture(bitmap);
    }

    private void replacePicture(Bitmap bitmap) {
        // The new source is set first, then the same deferred step as in onCreate is queued.
        customView.setImageSource(bitmap);
        previewContainer.post(new EditorDeferredTask(this, 1));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A bitmap that has been loaded for a sticker is wrapped in a drawable and added to the
        // canvas as a new sticker.
        customView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 900 is the request code that startEffectScreen uses. The picture is replaced only when
        // the screen returned OK with MESSAGE "done" and left a bitmap in BitmapHolder; any other
        // result keeps the current picture.
        if (requestCode == 900 && resultCode == RESULT_OK && data != null && "done".equals(data.getStringExtra("MESSAGE"))
                && BitmapHolder.bitmap != null) {
            replacePicture(BitmapHolder.bitmap);
        }
    }

    public static Bitmap scaledCopy(Bitmap bitmap, int maxSide) {
        // Only ever shrinks, since the scale is capped at 1. For 4000x3000 at 1024, the scale is
        // 0.256 and the copy is 1024x768. For a 5000x2 strip at 150, the height is 2 x 0.03 =
        // 0.06, which rounds to 0 and is kept at 1 px.
        float scale = Math.min(1.0f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private void startEffectScreen(Class<?> screen) {
        // The enter and exit animations replace the default transition to the effect screen.
        startActivityForResult(new Intent(this, screen), 900);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void showFilterList(RecyclerView recyclerView, List<Bitmap> thumbnails, List<FilterConfig.FilterSpec> specs) {
        // filterAdapter always points to the adapter of the list filled most recently.
        filterAdapter = new FilterAdapter(thumbnails, this, specs);
        recyclerView.setAdapter(filterAdapter);
    }

    private static List<Bitmap> thumbnails(Bitmap picture, List<FilterConfig.FilterSpec> specs) {
        // One 150 px copy serves every thumbnail. A spec with an empty config gets that same
        // bitmap object; the others get a filtered result.
        Bitmap small = scaledCopy(picture, 150);
        List<Bitmap> thumbs = new ArrayList<>();
        for (FilterConfig.FilterSpec spec : specs) {
            thumbs.add(spec.config.isEmpty() ? small : FilterUtils.applyFilter(CgeEngine.getInstance(), small, spec.config));
        }
        return thumbs;
    }

    /**
     * The pixelated copy the mosaic brush paints in: one colour per 30 px cell.
     */
    public static Bitmap pixelate(Bitmap source, int cell) {
        // Each cell takes the colour of its top-left pixel, and the cells at the right and bottom
        // edges are clipped. With width 100 and cell 30, cells start at 0, 30, 60 and 90, and the
        // last one covers 90 to 100.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        for (int x = 0; x < source.getWidth(); x += cell) {
            for (int y = 0; y < source.getHeight(); y += cell) {
                paint.setColor(source.getPixel(x, y));
                canvas.drawRect(new Rect(x, y, Math.min(x + cell, source.getWidth()), Math.min(y + cell, source.getHeight())), paint);
            }
        }
        return result;
    }

    /**
     * Interstitial before finishing a brush tool.
     */
    public final class AdCallback implements AdManager.InterstitialCallback {
        @Override
        public void onInterstitialClosed() {
            // Once the ad closes, the open brush tool is finished through continueAfterAd.
            continueAfterAd();
        }

        @Override
        public void onInterstitialShown() {
        }
    }

    /**
     * Interstitial before saving.
     */
    public final class SaveAdCallback implements AdManager.InterstitialCallback {
        @Override
        public void onInterstitialClosed() {
            // The save starts only after the interstitial has closed.
            saveImage();
        }

        @Override
        public void onInterstitialShown() {
        }
    }

    /**
     * Writes the picture as PNG into the saved-photos folder (the one My creation lists) and opens
     * the share screen with its path.
     */
    public final class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        public void onPreExecute() {
            // Touches are blocked until onPostExecute, so no tool can change the picture while it
            // is written.
            setLoading(true);
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            File folder = new File(AppConstants.photoDirectory);
            folder.mkdirs();
            // A name built from the current milliseconds makes each save a new file. An IO failure
            // returns null, which onPostExecute reports with a toast.
            File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(String path) {
            // The share screen gets the saved file's absolute path; the editor itself stays open
            // below it.
            setLoading(false);
            if (path != null) {
                Intent intent = new Intent(EditorActivity.this, PhotoShareActivity.class);
                intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
                startActivity(intent);
            } else {
                Toast.makeText(EditorActivity.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A working copy of the current picture for a dialog tool (the dialogs recycle what they get).
     */
    public abstract class CopyTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            // The spinner does not block touches here; onPostExecute hides it with
            // setLoading(false).
            showToolLoading();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap current = customView.getCurrentBitmap();
            // A full ARGB_8888 mutable copy, so the dialog can recycle what it gets without
            // touching the editor's bitmap.
            return current.copy(Bitmap.Config.ARGB_8888, true);
        }

        @Override
        public void onPostExecute(Bitmap copy) {
            setLoading(false);
            // As the picker does: the effect screens' person cut-out works on this photo.
            EditorHelper.setBitmap(EditorActivity.this, copy);
            // open runs last, after the spinner is gone and EditorHelper has the copy.
            open(copy);
        }

        public abstract void open(Bitmap copy);
    }

    /**
     * Mirror.
     */
    public final class ProcessImageTask extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            MirrorFragment fragment = new MirrorFragment();
            // The mirror dialog reports back through editorListener, which is this activity.
            fragment.sourceBitmap = copy;
            fragment.editorListener = EditorActivity.this;
            fragment.show(getSupportFragmentManager(), "MirrorFragment");
        }
    }

    /**
     * Mosaic dialog.
     */
    public final class PrepareEditTask extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            MosaicFragment fragment = new MosaicFragment();
            // The mosaic dialog reports back through editorCallback, which is this activity.
            fragment.bitmap = copy;
            fragment.editorCallback = EditorActivity.this;
            fragment.show(getSupportFragmentManager(), "MosaicFragment");
        }
    }

    /**
     * Ratio: the picture over a blurred copy of itself.
     */
    public final class ActionTask38 extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            RatioFragment fragment = new RatioFragment();
            fragment.originalBitmap = copy;
            // The ratio background is a blur of radius 20 made from the same copy as the
            // foreground.
            fragment.blurBitmap = BlurLayout.blurBitmap(getApplicationContext(), copy, 20);
            fragment.ratioListener = EditorActivity.this;
            fragment.show(getSupportFragmentManager(), "RatioFragment");
        }
    }

    /**
     * Splash square from the effects strip.
     */
    public final class ActionTask39 extends LoadLayoutTask {
    }

    /**
     * Splash square opening on its first style, previewing the picture.
     */
    public class LoadLayoutTask extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            SplashSquareFragment fragment = new SplashSquareFragment();
            fragment.sourceBitmap = copy;
            // The same copy serves as source and as preview.
            fragment.previewBitmap = copy;
            fragment.showPreview = true;
            fragment.host = EditorActivity.this;
            fragment.show(getSupportFragmentManager(), "SplashSquareFragment");
        }
    }

    /**
     * Wing effect screen.
     */
    public final class ActionTask40 extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            // The copy goes to the effect screen through a static field, not the Intent. The
            // result comes back through onActivityResult with code 900.
            WingLayout.sourceBitmap = copy;
            startEffectScreen(WingLayout.class);
        }
    }

    /**
     * Pix-Lab effect screen.
     */
    public final class ActionTask41 extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            // Same hand-off as the wing screen: a static field, then request code 900.
            PixLabLayout.sourceBitmap = copy;
            startEffectScreen(PixLabLayout.class);
        }
    }

    /**
     * Drip effect screen.
     */
    public final class ActionTask42 extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            // Drip, neon and art receive the copy through a static setter before the screen
            // starts.
            DripLayout.setFaceBitmap(copy);
            startEffectScreen(DripLayout.class);
        }
    }

    /**
     * Neon effect screen.
     */
    public final class ActionTask2 extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            NeonLayout.setFaceBitmap(copy);
            startEffectScreen(NeonLayout.class);
        }
    }

    /**
     * Art effect screen.
     */
    public final class ActionTask7 extends CopyTask {
        @Override
        public void open(Bitmap copy) {
            ArtLayout.setFaceBitmap(copy);
            startEffectScreen(ArtLayout.class);
        }
    }

    /**
     * One-tap look: a CGE config applied to the whole picture as one history step.
     */
    public abstract class LookTask extends AsyncTask<Void, Void, Bitmap> {
        public abstract String config();

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // The filter runs on a background thread, and the whole result replaces the picture
            // through replacePicture.
            return FilterUtils.applyFilter(CgeEngine.getInstance(), customView.getCurrentBitmap(), config());
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoading(false);
            replacePicture(bitmap);
        }
    }

    /**
     * Each look is one fixed CGE adjust string applied to the whole picture.
     */
    public final class ActionTask8 extends LookTask {
        @Override
        public String config() {
            return "@adjust saturation 0";
        }
    }

    public final class ActionTask9 extends LookTask {
        @Override
        public String config() {
            return "@adjust contrast 1.5";
        }
    }

    public final class ActionTask10 extends LookTask {
        @Override
        public String config() {
            return "@adjust saturation 1.6";
        }
    }

    public final class ActionTask14 extends LookTask {
        @Override
        public String config() {
            return "@adjust whitebalance 0.4 1";
        }
    }

    /**
     * Filter list: thumbnails of each named filter; the GL view previews the tapped one.
     */
    public final class LoadEffectsTask extends AsyncTask<Void, Void, List<Bitmap>> {
        @Override
        public void onPreExecute() {
            showToolLoading();
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            return thumbnails(customView.getCurrentBitmap(), FilterConfig.FILTERS);
        }

        @Override
        public void onPostExecute(List<Bitmap> thumbs) {
            setLoading(false);
            // 23 marks the filter list. The intensity bar shows at 100 and the overlay ruler is
            // hidden.
            currentMode = 23;
            showFilterList(filterRecycler, thumbs, FilterConfig.FILTERS);
            intensitySeekBar.setVisibility(View.VISIBLE);
            findViewById(R.id.seekbar_overlay_intensity).setVisibility(View.GONE);
            intensitySeekBar.setProgress(100);
            viewSlideDown(toolsLayout);
            viewSlideUp(filterLayout);
        }
    }

    /**
     * Overlay list: like the filters, with the ruler for the strength.
     */
    public final class LoadOverlaysTask extends AsyncTask<Void, Void, List<Bitmap>> {
        @Override
        public void onPreExecute() {
            showToolLoading();
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            return thumbnails(customView.getCurrentBitmap(), FilterConfig.OVERLAYS);
        }

        @Override
        public void onPostExecute(List<Bitmap> thumbs) {
            setLoading(false);
            // 28 marks the overlay list. The ruler is shown and the intensity bar hidden; the
            // ruler keeps its last position.
            currentMode = 28;
            showFilterList(filterRecycler, thumbs, FilterConfig.OVERLAYS);
            intensitySeekBar.setVisibility(View.GONE);
            findViewById(R.id.seekbar_overlay_intensity).setVisibility(View.VISIBLE);
            viewSlideDown(toolsLayout);
            viewSlideUp(filterLayout);
        }
    }

    /**
     * Mosaic brush: a pixelated copy that the brush paints in, on the third tool panel.
     */
    public final class LoadStickerTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            // There is no onPreExecute, so the caller is expected to show the spinner, which
            // onPostExecute clears. The picture is pixelated on a copy capped at 1024 px, with 30
            // px cells.
            return pixelate(scaledCopy(customView.getCurrentBitmap(), 1024), 30);
        }

        @Override
        public void onPostExecute(Bitmap mosaic) {
            setLoading(false);
            // Strokes from an earlier tool are cleared before the third panel is shown for the
            // mosaic brush.
            drawingView.clear();
            filterManager.setPreviewMode(true);
            mainToolsLayout.setVisibility(View.GONE);
            thirdToolPanel.setVisibility(View.VISIBLE);
            thirdToolControls.setVisibility(View.VISIBLE);
            thirdToolExtraPanel.setVisibility(View.GONE);
            filterManager.setPreviewMode(false);
            hideMainControls();
            setToolOpened(true);
            anchorPreviewAbove(thirdToolPanel);
            // Edit mode 3 with the mosaic as reveal bitmap. The brush size is set to 50 and the
            // opacity to 100 before the brush icon's click enters brush mode.
            filterManager.setEditMode(3);
            drawingView.setRevealBitmap(mosaic);
            effectBrushSeekBar.setProgress(50);
            effectOpacitySeekBar.setProgress(100);
            effectBrushIcon.performClick();
            refreshPreview();
        }
    }

    /**
     * One tab of the style panel: thumbnails of its filters into tab content index.
     */
    public abstract class TabLoadTask extends AsyncTask<Void, Void, List<Bitmap>> {
        public abstract int index();

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            // index() is 0 to 5 and picks both the filter group and, below, the tab list that
            // receives it.
            return thumbnails(customView.getCurrentBitmap(), FilterConfig.TABS.get(index()));
        }

        @Override
        public void onPostExecute(List<Bitmap> thumbs) {
            View[] tabs = {tabContent1, tabContent2, tabContent3, tabContent4, tabContent5, tabContent6};
            showFilterList((RecyclerView) tabs[index()], thumbs, FilterConfig.TABS.get(index()));
            currentMode = 22;
            // Only the sixth tab's task ends the spinner, opens the tab panel and selects tab 1.
            // With AsyncTask's default serial execute, tasks started in order 0 to 5 finish in
            // that order, so by then the other tabs are filled.
            if (index() == 5) {
                setLoading(false);
                hideMainControls();
                contentView.setVisibility(View.VISIBLE);
                findViewById(R.id.tab_1).performClick();
            }
        }
    }

    /**
     * The six subclasses differ only in the fixed index they return.
     */
    public final class FirstLoadTask extends TabLoadTask {
        @Override
        public int index() {
            return 0;
        }
    }

    public final class SecondLoadTask extends TabLoadTask {
        @Override
        public int index() {
            return 1;
        }
    }

    public final class ThirdLoadTask extends TabLoadTask {
        @Override
        public int index() {
            return 2;
        }
    }

    public final class FourthLoadTask extends TabLoadTask {
        @Override
        public int index() {
            return 3;
        }
    }

    public final class FifthLoadTask extends TabLoadTask {
        @Override
        public int index() {
            return 4;
        }
    }

    public final class SixthLoadTask extends TabLoadTask {
        @Override
        public int index() {
            return 5;
        }
    }
}
