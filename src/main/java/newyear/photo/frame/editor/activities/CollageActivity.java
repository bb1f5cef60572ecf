/*
 * Lays out the photos passed in through the intent as a grid collage. The user can change the grid
 * layout, border width, corner radius, aspect ratio, background, filters and stickers, and then
 * save the composed image. onCreate wires the views, adapters and listeners and builds the
 * starting grid from the number of image paths. It then posts image-loading work to the collage
 * view. Opening a tool panel changes editMode, and onBackPressed maps editMode through
 * AdSlotMapper to undo the panel that matches it. Filter previews, filter application, image
 * replacement and saving run as AsyncTasks, and each task blocks touches through setLoading while
 * it runs.
 */
package newyear.photo.frame.editor.activities;

import listeners.UnselectListener;

import adapters.BackgroundAdapter;
import adapters.BackgroundAdapter2;
import adapters.CollageAdapter;
import adapters.FilterAdapter2;
import adapters.MainToolsAdapter;
import adapters.RatioAdapter;
import adapters.StickerAdapter;
import adapters.ToolAdapter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import analytics.AnalyticsLogger;
import collage.CollageCell;
import app.core.AppConfig;
import app.core.AdHelper;
import app.listeners.BaseActivity;
import app.listeners.CollageActionListener;
import app.listeners.CollageClickListener;
import app.listeners.CollageImageLoadTask;
import app.listeners.CollageResetListener;
import app.listeners.DialogActionListener;
import app.listeners.DialogChoiceListener;
import app.listeners.DialogCloseListener;
import app.listeners.DialogDismissListener;
import app.listeners.NoOpClickListener;
import app.listeners.NotchHeightCallback;
import androidx.exifinterface.media.ExifInterface;
import filters.FilterBitmaps;
import app.editor.CropFragment;
import app.editor.EditorDialogFactory;
import app.editor.FilterFragment;
import handlers.StickerDeleteHandler;
import app.image.ImageSize;
import lifecycle.AdLifecycleHelper;
import mapping.AdSlotMapper;
import network.NetworkUtils;
import pickers.ImagePickListener;
import premium.PremiumChecker;
import screen.ScreenHelper;
import select.SelectListener;
import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.StickerIcon;
import sticker.StickerItem;
import sticker.StickerView;
import sticker.StickerModel;
import storage.ImageSaver;
import util.PermissionUtil;
import util.PrefUtils;
import tasks.DelayedLayoutTask;
import sticker.touch.StickerFlipRotateHandler;
import sticker.touch.StickerScaleHandler;
import recycler.RecyclerUtils;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.adapters.RecyclerTabLayout;
import newyear.photo.frame.editor.adapters.StickerTabAdapter;
import newyear.photo.frame.editor.editor.CustomGridView;

import org.wysaid.nativePort.CGENativeLibrary;

public class CollageActivity extends BaseActivity
        implements MainToolsAdapter.MainToolsListener, RatioAdapter.RatioAdapterListener,
        StickerAdapter.OnStickerPickListener, BackgroundAdapter.BackgroundAdapterListener,
        ImagePickListener, CropFragment.CropListener, BackgroundAdapter2.BackgroundListener,
        FilterFragment.FilterCallback, ToolAdapter.ToolListener, CollageAdapter.CollageListener {

    /**
     * Static handle to the live activity. It is set at the end of onCreate and cleared in
     * onDestroy only if it still points to this instance, so an older instance being destroyed
     * cannot wipe a newer instance's reference.
     */
    public static CollageActivity activeInstance;

    /**
     * Both tool adapters are built in field initializers with this activity as their listener, so
     * they already exist when onCreate attaches them to their recyclers.
     */
    public MainToolsAdapter toolsAdapter = new MainToolsAdapter(this);
    public ToolAdapter collageToolsAdapter = new ToolAdapter(this);
    public int screenWidth = 0;
    /**
     * Source images for ApplyFiltersTask. The task filters each entry and writes result i to grid
     * i, so this list must follow grid order and must not be longer than the grid list.
     */
    public ArrayList<Drawable> filterDrawables = new ArrayList<>();
    public ArrayList<Object> tempList = new ArrayList<>();
    /**
     * Filled by LoadThumbnailsTask, which clears it first, so repeated runs replace the previews
     * instead of appending to them.
     */
    public ArrayList<Bitmap> thumbnailList = new ArrayList<>();
    public EditorDialogFactory textFragment;
    public ConstraintLayout confirmTextLayout;
    public ConstraintLayout confirmSaveTextLayout;
    public ConstraintLayout confirmSaveStickerLayout;
    public ConstraintLayout stickerLayout;
    public ConstraintLayout rootLayout;
    public RecyclerView toolsRecyclerView;
    public RecyclerView toolsCollageRecyclerView;
    public RelativeLayout addTextLayout;
    public CustomGridView collageView;
    public RecyclerView filterRecycler;
    public SeekBar borderSeekBar;
    public SeekBar radiusSeekBar;
    public RelativeLayout loadingLayout;
    public ImageView closeTextButton;
    public ImageView addStickerButton;
    public SeekBar stickerAlphaSeekBar;
    /**
     * First layout returned by AnalyticsLogger.getCollageLayouts for the number of images. It
     * becomes the collage's starting grid.
     */
    public CollageCell defaultGrid;
    /**
     * Read from the "KEY_DATA_RESULT" intent extra. onCreate calls size() on it right away, so the
     * launching intent must carry this list.
     */
    public ArrayList<String> imagePaths;
    public RecyclerView collageRecycler;
    public RecyclerView ratioRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView gradientRecycler;
    public RecyclerView blurRecycler;
    public LinearLayout stickerListWrapper;
    public LinearLayout collageTabLayout;
    public LinearLayout borderTabLayout;
    public LinearLayout ratioTabLayout;
    public LinearLayout colorTabLayout;
    public LinearLayout gradientTabLayout;
    public LinearLayout blurTabLayout;
    public TextView collageTabText;
    public TextView borderTabText;
    public TextView ratioTabText;
    public View collageTabIndicator;
    public View borderTabIndicator;
    public View ratioTabIndicator;
    public TextView colorTabText;
    public TextView gradientTabText;
    public TextView blurTabText;
    public View gradientTabIndicator;
    public View blurTabIndicator;
    public View colorTabIndicator;
    public ConstraintLayout backgroundLayout;
    /**
     * Background choice that onBackPressed re-applies when the background panel is closed. It
     * starts as a white colour option.
     */
    public BackgroundAdapter.BackgroundOption backgroundOption;
    /**
     * Ratio restored when the layout panel is left with back. It starts at 1:1 to match the square
     * size set in onCreate.
     */
    public ImageSize currentRatio;
    public ConstraintLayout collageWrapper;
    public Guideline toolsGuideline;
    public Guideline mainGuideline;
    public LinearLayout paddingLayout;
    /**
     * Padding and radian values pushed back into the collage view when the layout panel is left
     * with back.
     */
    public float savedPadding;
    public float savedRadian;
    public TextView paddingValueText;
    public TextView radiusValueText;
    /**
     * Editing state. The value 0 lets back leave the activity directly. Any other value is passed
     * to AdSlotMapper.ordinal to pick the panel that back should close. onCreate and every panel
     * exit reset it to 1.
     */
    public int editMode;
    public ConstraintLayout changeLayoutPanel;
    public RelativeLayout saveControlLayout;
    public ConstraintLayout filterPanel;
    public AdLifecycleHelper adHelper;
    public ShimmerFrameLayout shimmerBanner;
    public LinearLayout adContainer;



    /**
     * Hides the save and close row while a panel has its own confirm controls. Every panel exit in
     * onBackPressed shows the row again.
     */
    public void hideSaveControl() {
        saveControlLayout.setVisibility(View.GONE);
    }

    public void showSaveControl() {
        saveControlLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);

        // This soft input mode is applied only below Android R. Newer versions keep the window's
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            getWindow().setSoftInputMode(72);
        }
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;

        findViewById(R.id.image_view_exit).setOnClickListener(new CollageActionListener(this, 0));
        this.collageView = findViewById(R.id.collage_view);
        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        // The banner area is used only when the network is reachable and the user is not premium.
        // In every other case the shimmer placeholder is hidden at once.
        if (!NetworkUtils.isNetworkAvailable() || PremiumChecker.isPremium()) {
            shimmerBanner.setVisibility(View.GONE);
        } else {
            // Config is loaded before adNetwork and the banner ids are read below.
            AppConfig.refreshAdConfig(this, false);
            // Only an exact, case-sensitive "Google" value loads the banner with the three
            // configured ids. Any other network value hides the placeholder.
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(
                        this, adContainer, shimmerBanner,
                        AppConfig.bannerId1,
                        AppConfig.bannerId2,
                        AppConfig.bannerId3,
                        AppConfig.adNetwork, null
                );
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        }
        this.confirmSaveTextLayout = findViewById(R.id.constraint_layout_confirm_save_text);
        this.confirmSaveStickerLayout = findViewById(R.id.constraint_layout_confirm_save_sticker);
        this.collageWrapper = findViewById(R.id.constraint_layout_wrapper_collage_view);
        this.filterPanel = findViewById(R.id.constraint_layout_filter_layout);

        this.toolsRecyclerView = findViewById(R.id.recycler_view_tools);
        RecyclerUtils.setupRecycler(0, this.toolsRecyclerView);
        this.toolsRecyclerView.setAdapter(this.toolsAdapter);

        this.toolsCollageRecyclerView = findViewById(R.id.recycler_view_tools_collage);
        RecyclerUtils.setupRecycler(0, this.toolsCollageRecyclerView);
        this.toolsCollageRecyclerView.setAdapter(this.collageToolsAdapter);

        this.borderSeekBar = findViewById(R.id.seekbar_border);
        // Both seek bars share seekBarListener, which tells them apart by view id. That field is
        // initialised at construction, so it is already non-null here.
        this.borderSeekBar.setOnSeekBarChangeListener(this.seekBarListener);

        this.radiusSeekBar = findViewById(R.id.seekbar_radius);
        this.radiusSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.imagePaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        this.loadingLayout = findViewById(R.id.relative_layout_loading);

        this.filterRecycler = findViewById(R.id.recycler_view_filter);

        this.paddingLayout = findViewById(R.id.linearLayoutPadding);

        this.toolsGuideline = findViewById(R.id.guidelineTools);
        this.mainGuideline = findViewById(R.id.guideline);

        this.addTextLayout = findViewById(R.id.relative_layout_add_text);
        this.addTextLayout.setVisibility(View.GONE);
        this.confirmTextLayout = findViewById(R.id.constraint_layout_confirm_text);

        // Takes the first layout for this image count. The layout list for that count must contain
        // at least one entry, or get(0) throws.
        this.defaultGrid = (CollageCell) ((ArrayList) AnalyticsLogger.getCollageLayouts(this.imagePaths.size())).get(0);

        // Starting look of the grid: touch on, no drawn lines, 6 px padding, 15 corner radian, and
        // 300 ms animations. The border panel's seek bars later read padding and radian back from
        // the view.
        this.collageView.setQueShotLayout(this.defaultGrid);
        this.collageView.setTouchEnable(true);
        this.collageView.setNeedDrawLine(false);
        this.collageView.setNeedDrawOuterLine(false);
        this.collageView.setLineSize(4);
        this.collageView.setCollagePadding(6.0f);
        this.collageView.setCollageRadian(15.0f);
        this.collageView.setLineColor(ContextCompat.getColor(this, R.color.white));
        this.collageView.setSelectedLineColor(ContextCompat.getColor(this, R.color.mainColor));
        this.collageView.setHandleBarColor(ContextCompat.getColor(this, R.color.mainColor));
        this.collageView.setAnimateDuration(300);

        this.closeTextButton = findViewById(R.id.imageViewCloseText);
        this.collageView.setOnQueShotSelectedListener(new SelectListener(this, 11));

        this.collageView.setOnQueShotUnSelectedListener(new UnselectListener(this, 20));

        this.saveControlLayout = findViewById(R.id.constraint_save_control);

        // Queued on the view's message queue, so it runs on the UI thread after onCreate returns
        // rather than inside it.
        this.collageView.post(new CollageImageLoadTask(this, 1));
        // One shared listener handles every save and close button of the layer, text, background,
        // sticker and filter panels.
        findViewById(R.id.imageViewSaveLayer).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewCloseLayer).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewSaveText).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewCloseText).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewClosebackground).setOnClickListener(toolClickListener);
        findViewById(R.id.image_view_close_sticker).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewSaveFilter).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewSavebackground).setOnClickListener(toolClickListener);
        findViewById(R.id.image_view_save_sticker).setOnClickListener(toolClickListener);
        findViewById(R.id.imageViewCloseFilter).setOnClickListener(toolClickListener);
        this.collageTabLayout = findViewById(R.id.linearLayoutCollage);
        this.borderTabLayout = findViewById(R.id.linearLayoutBorder);
        this.ratioTabLayout = findViewById(R.id.linearLayoutRatio);
        this.collageTabText = findViewById(R.id.text_view_collage);
        this.borderTabText = findViewById(R.id.text_view_border);
        this.ratioTabText = findViewById(R.id.text_view_ratio);
        this.collageTabIndicator = findViewById(R.id.view_collage);
        this.borderTabIndicator = findViewById(R.id.view_border);
        this.ratioTabIndicator = findViewById(R.id.view_ratio);
        // The three layout-panel tabs and the three background tabs each get a listener that is
        // told apart by its numeric argument.
        this.collageTabLayout.setOnClickListener(new CollageClickListener(this, 1));
        this.borderTabLayout.setOnClickListener(new CollageResetListener(this, 1));
        this.ratioTabLayout.setOnClickListener(new CollageActionListener(this, 2));

        this.colorTabLayout = findViewById(R.id.linearLayoutColor);
        this.gradientTabLayout = findViewById(R.id.linearLayoutGradient);
        this.blurTabLayout = findViewById(R.id.linearLayoutBlur);
        this.colorTabText = findViewById(R.id.text_view_color);
        this.gradientTabText = findViewById(R.id.text_view_gradient);
        this.blurTabText = findViewById(R.id.text_view_blur);
        this.gradientTabIndicator = findViewById(R.id.view_gradient);
        this.blurTabIndicator = findViewById(R.id.view_blur);
        this.colorTabIndicator = findViewById(R.id.view_color);
        this.colorTabLayout.setOnClickListener(new CollageClickListener(this, 2));
        this.gradientTabLayout.setOnClickListener(new CollageResetListener(this, 2));
        this.blurTabLayout.setOnClickListener(new CollageActionListener(this, 3));

        this.changeLayoutPanel = findViewById(R.id.constrant_layout_change_Layout);
        this.paddingValueText = findViewById(R.id.seekbarPadding);
        this.radiusValueText = findViewById(R.id.seekbarRadius);

        CollageAdapter collageAdapter = new CollageAdapter();

        this.collageRecycler = findViewById(R.id.recycler_view_collage);
        RecyclerUtils.setupRecycler(0, this.collageRecycler);
        // The collage adapter must be attached before its list is filled, so the
        // notifyDataSetChanged call below reaches a bound recycler.
        this.collageRecycler.setAdapter(collageAdapter);
        // Uses the same layout list as the starting grid. A selectedPosition of -1 means no layout
        // is highlighted.
        collageAdapter.items = AnalyticsLogger.getCollageLayouts(this.imagePaths.size());
        collageAdapter.selectedPosition = -1;
        collageAdapter.notifyDataSetChanged();
        // The listener is set after the refresh, so layout taps reach this activity's
        // CollageListener only from this point on.
        collageAdapter.listener = this;

        RatioAdapter ratioAdapter = new RatioAdapter(true);
        ratioAdapter.listener = this;
        this.ratioRecycler = findViewById(R.id.recycler_view_ratio);
        RecyclerUtils.setupRecycler(0, this.ratioRecycler);
        this.ratioRecycler.setAdapter(ratioAdapter);

        this.stickerListWrapper = findViewById(R.id.linear_layout_wrapper_sticker_list);
        ViewPager stickerViewpager = findViewById(R.id.stickerViewpaper);

        this.stickerLayout = findViewById(R.id.constraint_layout_sticker);
        this.stickerAlphaSeekBar = findViewById(R.id.seekbarStickerAlpha);
        this.stickerAlphaSeekBar.setVisibility(View.GONE);

        this.closeTextButton.setVisibility(View.GONE);

        // Applies the bar's progress directly as the selected sticker's alpha. When no sticker is
        // selected, moving the bar does nothing.
        this.stickerAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker currentSticker = collageView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.addTextLayout.setOnClickListener(new CollageClickListener(this, 0));
        findViewById(R.id.text_view_save).setOnClickListener(new CollageResetListener(this, 0));
        this.addStickerButton = findViewById(R.id.imageViewAddSticker);
        this.addStickerButton.setVisibility(View.GONE);
        this.addStickerButton.setOnClickListener(new CollageActionListener(this, 1));

        // Each handle gets a drawable, a corner position, a tag and a handler. Delete sits at the
        // top left and flip at the top right, while scale and rotate both use the bottom-right
        // corner.
        StickerIcon delete = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_close), StickerIcon.LEFT_TOP, "DELETE");
        delete.iconEvent = new StickerDeleteHandler();

        StickerIcon scale = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale), StickerIcon.RIGHT_BOTTOM, "SCALE");
        scale.iconEvent = new StickerScaleHandler();

        StickerIcon flip = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), StickerIcon.RIGHT_TOP, "FLIP");
        flip.iconEvent = new StickerFlipRotateHandler(0);

        StickerIcon rotate = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), StickerIcon.RIGHT_BOTTOM, "ROTATE");
        rotate.iconEvent = new StickerScaleHandler();

        // After the icons are handed over, iconsEnabled is switched on and postInvalidate queues a
        // redraw so the handles show without waiting for a touch.
        this.collageView.setIcons(Arrays.asList(delete, scale, flip, rotate));
        this.collageView.iconsEnabled = true;
        this.collageView.postInvalidate();

        // Sticker events from the collage view go to stickerCallbackInstance, which shows, syncs
        // and hides the alpha seek bar.
        this.collageView.onStickerOperationListener = this.stickerCallbackInstance;
        // The sticker pager has 15 fixed pages. Each page inflates its own 7-column grid whose
        // adapter comes from the matching AnalyticsLogger sticker page, and picks report back to
        // this activity.
        stickerViewpager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
                viewGroup.removeView((View) obj);
            }

            @Override
            public int getCount() {
                // Must stay equal to the number of cases in instantiateItem. Positions 0 to 14
                // each have a sticker list.
                return 15;
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int position) {
                // Inflated with no parent and then added by hand below, so the pager owns the page
                // view and can remove it in destroyItem.
                View inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.list_sticker, null, false);
                RecyclerView recyclerView = inflate.findViewById(R.id.recyclerViewSticker);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 7));
                switch (position) {
                    case 0:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage0(), CollageActivity.this));
                        break;
                    case 1:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage1(), CollageActivity.this));
                        break;
                    case 2:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage2(), CollageActivity.this));
                        break;
                    case 3:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage3(), CollageActivity.this));
                        break;
                    case 4:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage4(), CollageActivity.this));
                        break;
                    case 5:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage5(), CollageActivity.this));
                        break;
                    case 6:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage6(), CollageActivity.this));
                        break;
                    case 7:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage7(), CollageActivity.this));
                        break;
                    case 8:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage8(), CollageActivity.this));
                        break;
                    case 9:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage9(), CollageActivity.this));
                        break;
                    case 10:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage10(), CollageActivity.this));
                        break;
                    case 11:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage11(), CollageActivity.this));
                        break;
                    case 12:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage12(), CollageActivity.this));
                        break;
                    case 13:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage13(), CollageActivity.this));
                        break;
                    case 14:
                        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), AnalyticsLogger.getStickersPage14(), CollageActivity.this));
                        break;
                }
                viewGroup.addView(inflate);
                return inflate;
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                // instantiateItem returns the page view itself as the key object, so a plain
                // equality check identifies which view belongs to which page.
                return view.equals(obj);
            }
        });

        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_tab_layout);
        // The tab strip drives the same pager, so choosing a tab and swiping a page stay in step.
        recyclerTabLayout.setUpWithAdapter(new StickerTabAdapter(stickerViewpager, getApplicationContext()));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.TabColor));

        ScreenHelper.setup(getApplicationContext(), 0);

        // The ad helper is paused and resumed from onPause and onResume below. The notch callback
        // is registered on it here.
        adHelper = new AdLifecycleHelper(this);
        adHelper.callbacks.add(new NotchHeightCallback(this, 0));

        // Makes sure the touch-blocking flag is clear and the loading overlay is hidden before any
        // task runs.
        setLoading(false);

        backgroundLayout = findViewById(R.id.constrant_layout_change_background);
        rootLayout = findViewById(R.id.constraint_layout_collage_layout);

        int defaultColor = Color.parseColor("#ffffff");
        // Default background option, built from opaque white. onBackPressed reads this object when
        // the background panel closes.
        backgroundOption = new BackgroundAdapter.BackgroundOption(defaultColor, "", true);

        this.colorRecycler = findViewById(R.id.recycler_view_color);
        colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setHasFixedSize(true);
        // The colour tab uses BackgroundAdapter2, while the gradient and blur tabs each get their
        // own BackgroundAdapter instance, both reporting back to this activity.
        colorRecycler.setAdapter(new BackgroundAdapter2(this));

        this.gradientRecycler = findViewById(R.id.recycler_view_gradient);
        gradientRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        gradientRecycler.setHasFixedSize(true);
        gradientRecycler.setAdapter(new BackgroundAdapter(this));

        this.blurRecycler = findViewById(R.id.recycler_view_blur);
        blurRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        blurRecycler.setHasFixedSize(true);
        blurRecycler.setAdapter(new BackgroundAdapter(this));

        // default aspect ratio to square
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) collageView.getLayoutParams();
        params.width = size.x;
        params.height = params.width;
        collageView.setLayoutParams(params);

        // The stored ratio and the view's ratio must agree, because onBackPressed re-applies
        // currentRatio when leaving the layout panel.
        this.currentRatio = new ImageSize(1, 1);
        this.collageView.setAspectRatio(new ImageSize(1, 1));

        this.editMode = 1;
        // Gives the native filter library a way to load images by asset name. onDestroy removes it
        // only while this instance is still the active one.
        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);
        activeInstance = this;

        // The collage tools row is made fully transparent but still takes its space in the layout.
        // The delayed task posted below runs after the root layout's queue.
        toolsCollageRecyclerView.setAlpha(0.0f);
        rootLayout.post(new DelayedLayoutTask(this, 6));

        // new Handler() binds to the main thread's looper here, so this image-load step runs on
        // the UI thread about one second after creation.
        new Handler().postDelayed(new CollageImageLoadTask(this, 0), 1000);
    }


    /**
     * Shared by the border and radius bars. For example, border progress 12 sets padding 12.0 and
     * shows "12". Radius progress sets the corner radian in the same way, and any bar triggers a
     * redraw.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            String valueStr;
            // Ids other than the border and radius bars change nothing, but still invalidate the
            // collage.
            if (id != R.id.seekbar_border) {
                if (id == R.id.seekbar_radius) {
                    collageView.setCollageRadian((float) progress);
                    valueStr = String.valueOf(progress);
                    radiusValueText.setText(valueStr);
                }
            } else {
                collageView.setCollagePadding((float) progress);
                valueStr = String.valueOf(progress);
                paddingValueText.setText(valueStr);
            }
            collageView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    /**
     * Built during construction, before onCreate registers it on the panel buttons. The argument 4
     * selects this listener's behaviour.
     */
    public CollageActionListener toolClickListener = new CollageActionListener(this, 4);

    /**
     * Fits the collage view inside collageWrapper for the chosen ratio, bounded by the display
     * width and the wrapper's current height. The wrapper must already be laid out, because its
     * height is read directly.
     */
    @Override
    public void onRatioSelected(ImageSize ratio) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int availableHeight = collageWrapper.getHeight();
        int[] dimensions;

        // Portrait ratios start from the full available height and shrink the width by getRatio().
        // For example, getRatio() 0.5 with a height of 1200 gives width 600, which is under a 1080
        // display, so the result is 600 by 1200.
        if (ratio.getHeight() > ratio.getWidth()) {
            int calculatedWidth = (int) (ratio.getRatio() * availableHeight);
            if (calculatedWidth < size.x) {
                dimensions = new int[]{calculatedWidth, availableHeight};
            } else {
                // When the width computed from the height would be wider than the display, the
                // width is capped at the display and the height is derived from it instead.
                dimensions = new int[]{size.x, (int) (size.x / ratio.getRatio())};
            }
        } else {
            // Square and landscape ratios start from the full display width. For example,
            // getRatio() 2.0 on a 1080 display gives height 540, which fits within 1200, so the
            // result is 1080 by 540.
            int calculatedHeight = (int) (size.x / ratio.getRatio());
            if (calculatedHeight > availableHeight) {
                // When the derived height would exceed the wrapper, the height is capped and the
                // width is scaled down from it.
                dimensions = new int[]{(int) (ratio.getRatio() * availableHeight), availableHeight};
            } else {
                dimensions = new int[]{size.x, calculatedHeight};
            }
        }

        // Fresh LayoutParams drop the view's previous constraints, so the ConstraintSet below
        // reconnects all four sides to centre the view in the wrapper.
        collageView.setLayoutParams(new ConstraintLayout.LayoutParams(dimensions[0], dimensions[1]));

        ConstraintSet set = new ConstraintSet();
        set.clone(collageWrapper);
        set.connect(collageView.getId(), ConstraintSet.TOP, collageWrapper.getId(), ConstraintSet.TOP);
        set.connect(collageView.getId(), ConstraintSet.LEFT, collageWrapper.getId(), ConstraintSet.LEFT);
        set.connect(collageView.getId(), ConstraintSet.BOTTOM, collageWrapper.getId(), ConstraintSet.BOTTOM);
        set.connect(collageView.getId(), ConstraintSet.RIGHT, collageWrapper.getId(), ConstraintSet.RIGHT);
        set.applyTo(collageWrapper);

        // The aspect ratio is passed only after resizing, so the collage recomputes its grid
        // against the new bounds.
        collageView.setAspectRatio(ratio);
    }

    @Override
    public void onFilterSelected(String selectedFilter) {
        // The filter name becomes the task's single argument, and the task applies it to every
        // image in filterDrawables.
        new ApplyFiltersTask().execute(selectedFilter);
    }

    public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            // Decodes a bundled asset by the name the native library asks for. try-with-resources
            // closes the stream, and a missing asset returns null instead of throwing.
            try (InputStream assetStream = getAssets().open(name)) {
                return BitmapFactory.decodeStream(assetStream);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {
            // Recycles the bitmap once the library reports it has finished with it, so that bitmap
            // must not be kept or drawn anywhere else.
            bitmap.recycle();
        }
    };

    /**
     * Loads a picked file into the selected grid cell. It applies the EXIF rotation and caps the
     * longest side at 1280 px on a background thread, with touches blocked while it runs.
     */
    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... uris) {
            Bitmap bitmap;
            try {
                Uri uri = Uri.fromFile(new File(uris[0]));
                // The file is opened twice: once for the full bitmap and once more to read the
                // EXIF orientation. A missing orientation tag counts as 1.
                Bitmap fullBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                int orientation;
                try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
                    ExifInterface exif = new ExifInterface(exifStream);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                }
                Bitmap rotatedBitmap = PremiumChecker.rotateBitmap(fullBitmap, orientation);

                float width = (float) rotatedBitmap.getWidth();
                float height = (float) rotatedBitmap.getHeight();
                // The scale factor is the larger of the two side ratios against 1280. For example,
                // 4000 by 3000 gives a factor of 3.125 and a 1280 by 960 result. Images already
                // within 1280 px are kept as they are.
                float factor = Math.max(width / 1280.0f, height / 1280.0f);
                if (factor > 1.0f) {
                    bitmap = Bitmap.createScaledBitmap(rotatedBitmap, (int) (width / factor), (int) (height / factor), false);
                } else {
                    bitmap = rotatedBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoading(false);
            collageView.replaceSelectedBitmap(bitmap);
        }
    }

    @Override
    public void onCropped(Bitmap croppedBitmap) {
        collageView.replaceSelectedBitmap(croppedBitmap);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A picked sticker bitmap is wrapped as a drawable sticker on top of the collage. Then the
        // sticker list is hidden and the add button is shown so another sticker can be opened.
        collageView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        stickerListWrapper.setVisibility(View.GONE);
        addStickerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds filter thumbnails from the first grid cell's image and then opens the filter panel.
     * Grid editing and touch are locked while the panel is open, and the panel is undone through
     * onBackPressed.
     */
    public final class LoadThumbnailsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            thumbnailList.clear();
            // extractThumbnail centre-crops the first cell's bitmap to 100 by 100. The cell's
            // drawable must be a BitmapDrawable, or the cast throws.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(((BitmapDrawable) collageView.getQueShotGrids().get(0).drawable).getBitmap(), 100, 100);
            thumbnailList.addAll(FilterBitmaps.createFilterPreviews(thumbnail));
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // The adapter pairs each preview with an entry of FilterBitmaps.FILTERS by position,
            // so both come from the same preview routine.
            filterRecycler.setAdapter(new FilterAdapter2(thumbnailList, CollageActivity.this, getApplicationContext(), Arrays.asList(FilterBitmaps.FILTERS)));
            toolsCollageRecyclerView.setVisibility(View.GONE);
            collageView.setGridEditable(false);
            collageView.setTouchEnable(false);
            // Moves the collage wrapper's bottom edge up to mainGuideline so the filter panel has
            // room below it.
            applyFilterConstraints();
            filterPanel.setVisibility(View.VISIBLE);
            toolsRecyclerView.setVisibility(View.GONE);
            setLoading(false);
        }
    }

    /**
     * Builds filter previews for the currently selected grid cell and opens a FilterFragment on
     * that cell's original bitmap.
     */
    public final class FilterPreviewTask extends AsyncTask<Void, Void, List<Bitmap>> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(((BitmapDrawable) collageView.getQueShotGrid().drawable).getBitmap(), 100, 100);
            return FilterBitmaps.createFilterPreviews(thumbnail);
        }

        @Override
        public void onPostExecute(List<Bitmap> filterBitmaps) {
            setLoading(false);
            // The fragment is shown only if a cell is still selected when the task finishes.
            if (collageView.getQueShotGrid() != null) {
                Bitmap originalBitmap = ((BitmapDrawable) collageView.getQueShotGrid().drawable).getBitmap();
                FilterFragment filterFragment = new FilterFragment();
                filterFragment.bitmap = originalBitmap;
                filterFragment.callback = CollageActivity.this;
                filterFragment.bitmaps = filterBitmaps;
                filterFragment.show(getSupportFragmentManager(), "FilterFragment");
            }
        }
    }

    public StickerView.OnStickerOperationListener stickerCallbackInstance = new StickerView.OnStickerOperationListener() {
        @Override
        public void onStickerDragStart() {
        }


        @Override
        public void onStickerRemoved() {
            stickerAlphaSeekBar.setVisibility(View.GONE);
        }

        @Override
        public void onStickerSelected(Sticker sticker) {
            // Selecting or scaling a sticker shows the alpha bar and sets it to that sticker's
            // current alpha. The bar's own listener then writes the same value back.
            stickerAlphaSeekBar.setVisibility(View.VISIBLE);
            stickerAlphaSeekBar.setProgress(sticker.getAlpha());
        }

        @Override
        public void onStickerScaled(Sticker sticker) {
            stickerAlphaSeekBar.setVisibility(View.VISIBLE);
            stickerAlphaSeekBar.setProgress(sticker.getAlpha());
        }

        @Override
        public void onStickerRotate() {
        }

        @Override
        public void onStickerRotateStart() {
        }

        @Override
        public void onStickerRotateEnd() {
        }

        @Override
        public void onStickerFlip() {
        }

        @Override
        public void onStickerScaleStart() {
        }

        @Override
        public void onStickerScaleEnd() {
        }

        @Override
        public void onStickerDeselected() {
            stickerAlphaSeekBar.setVisibility(View.GONE);
        }

        // Only text stickers (StickerItem) can be edited. The sticker is hidden and released from
        // handling while its model is edited in an EditorDialogFactory dialog.
        @Override
        public void onStickerEdit(Sticker sticker) {
            if (sticker instanceof StickerItem) {
                sticker.visible = false;
                collageView.setHandlingSticker(null);
                StickerModel model = ((StickerItem) sticker).textModel;
                CollageActivity activity = CollageActivity.this;
                EditorDialogFactory fragment = new EditorDialogFactory();
                fragment.textModel = model;
                fragment.show(activity.getSupportFragmentManager(), "TextFragment");
                // The dialog is kept in textFragment so the listener below can be attached to it
                // after show().
                activity.textFragment = fragment;

                EditorDialogFactory.StickerListener listener = new EditorDialogFactory.StickerListener() {
                    @Override
                    public void onCancel() {
                        // Puts the hidden sticker back only if it is still hidden, so a sticker
                        // already replaced through onDone is left alone.
                        CustomGridView gridView = collageView;
                        Sticker lastSticker = gridView.lastHandlingSticker;
                        if (lastSticker != null && !lastSticker.visible) {
                            lastSticker.visible = true;
                            gridView.invalidate();
                        }
                    }

                    @Override
                    public void onDone(StickerModel model) {
                        // Confirming removes the sticker that was being handled and adds a new
                        // StickerItem built from the edited model, instead of changing the old
                        // sticker in place.
                        collageView.getStickers().remove(collageView.getLastHandlingSticker());
                        collageView.addSticker(new StickerItem(CollageActivity.this, model));
                    }
                };

                Objects.requireNonNull(activity);
                activity.textFragment.stickerListener = listener;
            }
        }
    };

    /**
     * Takes two bitmaps in order, the base collage and an overlay, draws them into one ARGB_8888
     * image, saves it, and then opens the share screen with the saved path.
     */
    public final class SaveCollageTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            Bitmap baseBitmap = bitmaps[0];
            Bitmap frameBitmap = bitmaps[1];
            // The output takes the base bitmap's size, and the overlay is stretched to the same
            // rectangle. A differently sized overlay is scaled, not clipped.
            Bitmap finalBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(finalBitmap);
            RectF baseRect = new RectF(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
            canvas.drawBitmap(baseBitmap, null, baseRect, null);

            RectF frameRect = new RectF(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
            canvas.drawBitmap(frameBitmap, null, frameRect, null);

            // Both input bitmaps are recycled once drawn, so callers must not use them after
            // execute().
            baseBitmap.recycle();
            frameBitmap.recycle();

            try {
                File outputFile = ImageSaver.saveBitmap(CollageActivity.this, finalBitmap);
                finalBitmap.recycle();
                return outputFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String savedPath) {
            setLoading(false);
            if (savedPath == null) {
                Toast.makeText(CollageActivity.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(CollageActivity.this, PhotoShareActivity.class);
            intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", savedPath);
            startActivity(intent);
        }
    }

    /**
     * Applies one named filter to every image in filterDrawables on a background thread. It then
     * swaps the results into the grid cells by index.
     */
    public final class ApplyFiltersTask extends AsyncTask<String, Void, List<Bitmap>> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(String... uris) {
            List<Bitmap> results = new ArrayList<>();
            for (Drawable drawable : filterDrawables) {
                // Each source drawable must be a BitmapDrawable. uris[0] carries the filter name
                // rather than a URI.
                results.add(AnalyticsLogger.applyFilter(((BitmapDrawable) drawable).getBitmap(), uris[0]));
            }
            return results;
        }

        @Override
        public void onPostExecute(List<Bitmap> resultBitmaps) {
            for (int i = 0; i < resultBitmaps.size(); i++) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), resultBitmaps.get(i));
                drawable.setAntiAlias(true);
                drawable.setFilterBitmap(true);
                // Result i goes to grid i. There must be at least as many grids as results, or
                // get(i) throws.
                collageView.getQueShotGrids().get(i).setDrawable(drawable);
            }
            collageView.invalidate();
            setLoading(false);
        }
    }

    /**
     * Premium users save straight away. Other users see an interstitial first, and the save runs
     * only after it is closed. Either way, nothing happens while PermissionUtil reports no
     * permission.
     */
    public void saveCollage() {
        if (PremiumChecker.isPremium()) {
            if (PermissionUtil.hasPermission(this)) {
                Bitmap baseBitmap = collageView.createBaseBitmap();
                Bitmap overlayBitmap = collageView.createOverlayBitmap();
                new SaveCollageTask().execute(baseBitmap, overlayBitmap);
            }
        } else {
            String adId = AppConfig.adNetwork;
            // The loader flag, the loader time (1500 ms by default) and the full-screen flag are
            // read from preferences on each call.
            AdManager.showInterstitial(this, adId, PrefUtils.getBoolean("showLoaderInAds", false),
                    PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                    new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialClosed() {
                            // The next interstitial starts loading as soon as this one closes,
                            // before the save begins.
                            AdManager.loadInterstitial(CollageActivity.this, AppConfig.interstitialId1,
                                    AppConfig.interstitialId2, AppConfig.interstitialId3,
                                    AppConfig.interstitialId4);
                            if (PermissionUtil.hasPermission(CollageActivity.this)) {
                                Bitmap baseBitmap = collageView.createBaseBitmap();
                                Bitmap overlayBitmap = collageView.createOverlayBitmap();
                                new SaveCollageTask().execute(baseBitmap, overlayBitmap);
                            }
                        }

                        @Override
                        public void onInterstitialShown() {
                        }
                    });
        }
    }

    /**
     * Shows a full-screen confirm dialog with cancel, discard and save buttons. Back cannot
     * dismiss it, and it is skipped when the activity is already finishing.
     */
    public void showDiscardDialog() {
        if (!isFinishing()) {

            final Dialog dialog = new Dialog(CollageActivity.this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.dialog_discard);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // getAttributes returns the window's own params, so setting the animation style here
            // changes the dialog's window directly.
            layoutParams.windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);

            TextView txtmsg = dialog.findViewById(R.id.txtmsg);
            txtmsg.setText(this.getResources().getString(R.string.pc_message_confirm_save));

            Button btncancel = dialog.findViewById(R.id.btncancel);
            Button btndiscard = dialog.findViewById(R.id.btndiscard);
            Button btnsave = dialog.findViewById(R.id.btnsave);

            RelativeLayout rr = dialog.findViewById(R.id.relativeBackgroundDialog);
            LinearLayout rl = dialog.findViewById(R.id.linearDialog);

            // Tapping the dim outer area goes to a close listener. The inner panel has a listener
            // of its own, so taps inside it are handled there and do not reach the outer one.
            rr.setOnClickListener(new DialogCloseListener(dialog, 0));
            rl.setOnClickListener(NoOpClickListener.INSTANCE);
            AdHelper.applyButtonStyle(this, btncancel);
            AdHelper.applyButtonStyle(this, btndiscard);
            AdHelper.applyButtonStyle(this, btnsave);

            btncancel.setOnClickListener(new DialogDismissListener(dialog, 0));
            btndiscard.setOnClickListener(new DialogChoiceListener(this, dialog, 0));
            btnsave.setOnClickListener(new DialogActionListener(this, dialog, 0));
            dialog.show();
        }
    }

    /**
     * Pins the collage wrapper left and right to the root and its bottom to toolsGuideline. The
     * cloned set keeps every other constraint as it was.
     */
    public void applyToolsConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this.rootLayout);
        set.connect(this.collageWrapper.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        set.connect(this.collageWrapper.getId(), ConstraintSet.BOTTOM, this.toolsGuideline.getId(), ConstraintSet.TOP);
        set.connect(this.collageWrapper.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        set.applyTo(this.rootLayout);
    }

    /**
     * Same as applyToolsConstraints, except the wrapper's bottom goes to mainGuideline, which is
     * the position used while the filter panel is open.
     */
    public void applyFilterConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this.rootLayout);
        set.connect(this.collageWrapper.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        set.connect(this.collageWrapper.getId(), ConstraintSet.BOTTOM, this.mainGuideline.getId(), ConstraintSet.TOP);
        set.connect(this.collageWrapper.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        set.applyTo(this.rootLayout);
    }

    /**
     * Moves the view down by its own current height, so it must already be measured or the
     * animation moves it nowhere.
     */
    public void slideDown(View target) {
        ObjectAnimator.ofFloat(target, "translationY", 0, (float) target.getHeight()).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        adHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.resume();
    }

    /**
     * Reverses slideDown by moving the view from its height offset back to 0.
     */
    public void slideUp(View target) {
        ObjectAnimator.ofFloat(target, "translationY", (float) target.getHeight(), 0).start();
    }

    /**
     * The collage, border and ratio tabs are mutually exclusive. Each selector shows one content
     * view, whitens its own label, greys the other two, and shows only its own indicator.
     */
    public void selectCollageTab() {
        this.collageRecycler.setVisibility(View.VISIBLE);
        this.ratioRecycler.setVisibility(View.GONE);
        this.paddingLayout.setVisibility(View.GONE);
        this.collageTabText.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.borderTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.ratioTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.collageTabIndicator.setVisibility(View.VISIBLE);
        this.borderTabIndicator.setVisibility(View.INVISIBLE);
        this.ratioTabIndicator.setVisibility(View.INVISIBLE);
    }

    public void selectBorderTab() {
        this.collageRecycler.setVisibility(View.GONE);
        this.ratioRecycler.setVisibility(View.GONE);
        this.paddingLayout.setVisibility(View.VISIBLE);
        this.collageTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.borderTabText.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.ratioTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.collageTabIndicator.setVisibility(View.INVISIBLE);
        this.borderTabIndicator.setVisibility(View.VISIBLE);
        this.ratioTabIndicator.setVisibility(View.INVISIBLE);
        // Syncs the bars from the view, truncating the float values. setProgress runs
        // seekBarListener only when the value changes, and that also refreshes the value labels.
        this.borderSeekBar.setProgress((int) this.collageView.getCollagePadding());
        this.radiusSeekBar.setProgress((int) this.collageView.getCollageRadian());
    }

    public void selectColorTab() {
        // Each time the colour tab opens, it scrolls back to the start and clears any highlighted
        // colour.
        this.colorRecycler.scrollToPosition(0);
        ((BackgroundAdapter2) this.colorRecycler.getAdapter()).selectedPosition = -1;
        this.colorRecycler.getAdapter().notifyDataSetChanged();
        this.colorRecycler.setVisibility(View.VISIBLE);
        this.gradientRecycler.setVisibility(View.GONE);
        this.blurRecycler.setVisibility(View.GONE);
        this.colorTabText.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.gradientTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.blurTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.colorTabIndicator.setVisibility(View.VISIBLE);
        this.gradientTabIndicator.setVisibility(View.INVISIBLE);
        this.blurTabIndicator.setVisibility(View.INVISIBLE);
    }

    public void selectRatioTab() {
        this.collageRecycler.setVisibility(View.GONE);
        this.ratioRecycler.setVisibility(View.VISIBLE);
        this.paddingLayout.setVisibility(View.GONE);
        this.collageTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.borderTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        this.ratioTabText.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.collageTabIndicator.setVisibility(View.INVISIBLE);
        this.borderTabIndicator.setVisibility(View.INVISIBLE);
        this.ratioTabIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // With editMode 0, back falls through to the default behaviour and leaves the activity.
        if (editMode == 0) {
            super.onBackPressed();
            return;
        }
        try {
            // editMode is mapped to a panel index before dispatching
            switch (AdSlotMapper.ordinal(editMode)) {
                case 0:
                    showDiscardDialog();
                    return;
                // Leaving the text panel clears all stickers on the collage, not just new ones,
                // and re-enables grid editing and touch.
                case 15:
                    applyToolsConstraints();
                    this.toolsRecyclerView.setVisibility(View.VISIBLE);
                    this.confirmTextLayout.setVisibility(View.GONE);
                    this.confirmSaveTextLayout.setVisibility(View.GONE);
                    if (!collageView.getStickers().isEmpty()) {
                        collageView.getStickers().clear();
                        collageView.setHandlingSticker(null);
                    }
                    this.editMode = 1;
                    this.addTextLayout.setVisibility(View.GONE);
                    this.collageView.setHandlingSticker(null);
                    showSaveControl();
                    this.collageView.setGridEditable(true);
                    this.collageView.setTouchEnable(true);
                    return;
                case 16:
                    applyToolsConstraints();
                    this.toolsRecyclerView.setVisibility(View.VISIBLE);
                    this.filterPanel.setVisibility(View.GONE);
                    this.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                    this.collageView.setGridEditable(true);
                    this.collageView.setTouchEnable(true);
                    this.collageView.invalidate();
                    showSaveControl();
                    this.editMode = 1;
                    return;
                case 20:
                    this.confirmSaveStickerLayout.setVisibility(View.GONE);
                    this.stickerListWrapper.setVisibility(View.VISIBLE);
                    this.toolsRecyclerView.setVisibility(View.VISIBLE);
                    this.stickerLayout.setVisibility(View.GONE);
                    showSaveControl();
                    this.editMode = 1;
                    return;
                // Clears the selected cell and the previously handled cell, so the grid draws with
                // nothing selected.
                case 37:
                    showSaveControl();
                    applyToolsConstraints();
                    this.toolsRecyclerView.setVisibility(View.VISIBLE);
                    this.toolsCollageRecyclerView.setVisibility(View.GONE);
                    this.editMode = 1;
                    this.collageView.setQueShotGrid(null);
                    this.collageView.setPrevHandlingQueShotGrid(null);
                    this.collageView.invalidate();
                    this.editMode = 1;
                    return;
                // Re-applies the stored background. Colour mode 0 uses the colour value and
                // gradient mode 2 uses the drawable. Otherwise mode 1 uses the drawable, or treats
                // colorValue as a resource id when there is no drawable.
                case 33:
                    applyToolsConstraints();
                    this.toolsRecyclerView.setVisibility(View.VISIBLE);
                    this.backgroundLayout.setVisibility(View.GONE);
                    this.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                    this.collageView.setGridEditable(true);
                    this.collageView.setTouchEnable(true);
                    if (this.backgroundOption.isColor) {
                        this.collageView.setBackgroundResourceMode(0);
                        this.collageView.setBackgroundColor(this.backgroundOption.colorValue);
                    } else if (this.backgroundOption.isGradient) {
                        this.collageView.setBackgroundResourceMode(2);
                        this.collageView.setBackground(this.backgroundOption.drawable);
                    } else {
                        this.collageView.setBackgroundResourceMode(1);
                        if (this.backgroundOption.drawable == null) {
                            this.collageView.setBackgroundResource(this.backgroundOption.colorValue);
                        } else {
                            this.collageView.setBackground(this.backgroundOption.drawable);
                        }
                    }
                    showSaveControl();
                    this.editMode = 1;
                    return;
                // Leaving the layout panel restores the saved padding and radian, then re-runs
                // onRatioSelected with currentRatio to resize the view against the wrapper's
                // current height.
                case 27:
                case 34:
                case 35:
                    applyToolsConstraints();
                    this.toolsRecyclerView.setVisibility(View.VISIBLE);
                    this.changeLayoutPanel.setVisibility(View.GONE);
                    this.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                    showSaveControl();
                    this.collageView.setCollagePadding(this.savedPadding);
                    this.collageView.setCollageRadian(this.savedRadian);
                    this.editMode = 1;
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    onRatioSelected(this.currentRatio);
                    this.collageView.setAspectRatio(this.currentRatio);
                    this.collageView.setGridEditable(true);
                    this.collageView.setTouchEnable(true);
                    return;
                default:
                    super.onBackPressed();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE stops the window from receiving touches and the overlay is
     * shown. Each true call must be matched by a false one, or the screen stays blocked.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance still registered clears the static handle and detaches the native
        // image callback, so a newer activity keeps both.
        if (activeInstance == this) {
            activeInstance = null;
            CGENativeLibrary.setLoadImageCallback(null, null);
        }
        // Grid cleanup runs inside a catch, so a failure while releasing grids or resetting the
        // layout is printed instead of thrown during destruction.
        try {
            this.collageView.clearGrids();
            CollageCell gridItem = this.collageView.queShotLayout;
            if (gridItem != null) {
                gridItem.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
