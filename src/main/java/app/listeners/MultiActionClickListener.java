/*
 * Shared click listener whose target type and action depend on mode, so the target passed in must
 * match the mode or its cast throws ClassCastException. Mode 0 switches the main screen's tab, and
 * mode 1 leaves the splash, directly for purchasers and through an interstitial otherwise. Mode 2
 * selects an adjust row and moves the seek bar to its value, mode 3 opens an editor tool and mode
 * 4 a collage tool. Any other mode opens a dialog from the recent-frame fragment. Modes 2 to 4
 * reach their activity through the adapter's listener field.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import adapters.AdjustAdapter;
import adapters.BackgroundAdapter;
import adapters.CollageAdapter;
import adapters.MainToolsAdapter;
import adapters.RatioAdapter;
import adapters.ToolAdapter2;
import app.ads.AdManager;
import premium.PremiumChecker;
import app.core.AppConfig;
import app.editor.RecentFrameFragment;
import app.editor.EditorDialogFactory;
import collage.CollageGridItem;
import views.ViewInflater;
import mapping.AdSlotMapper;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.activities.MainActivity;
import newyear.photo.frame.editor.activities.SplashActivity;
import newyear.photo.frame.editor.activities.SplashAdCallback;
import util.PrefUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick, and so also fixes the type that target must have.
     */
    public final int mode;
    /**
     * A MainActivity, SplashActivity, adjust, tool or main-tools view holder, or
     * RecentFrameFragment, depending on mode.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity main = (MainActivity) target;
                // Highlights the moreApps icon and label and greys the rest, while the transaction
                // below shows myCreationFragment.
                ViewInflater.applyTint(main, R.color.grey, main.homeIcon);
                ViewInflater.applyTint(main, R.color.grey, main.toolsIcon);
                ViewInflater.applyTint(main, R.color.theme_color, main.moreAppsIcon);
                ViewInflater.applyTint(main, R.color.grey, main.myCreationIcon);

                main.homeLabel.setTextColor(main.getResources().getColor(R.color.grey));
                main.toolsLabel.setTextColor(main.getResources().getColor(R.color.grey));
                main.moreAppsLabel.setTextColor(main.getResources().getColor(R.color.theme_color));
                main.myCreationLabel.setTextColor(main.getResources().getColor(R.color.grey));


                FragmentManager fragmentManager = main.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(main.currentFragment);
                transaction.show(main.myCreationFragment);
                transaction.commit();
                // currentFragment must name the fragment just shown, because the next tab switch
                // hides whatever it points to.
                main.currentFragment = main.myCreationFragment;
                return;

            case 1:
                SplashActivity splash = (SplashActivity) target;
                // Purchasers go straight to the main screen with no ad.
                if (PremiumChecker.isPurchased()) {
                    splash.openMainActivity();
                } else {
                    // Loader settings come from preferences, with these defaults: no loader, a
                    // 1500 ms loader time, and not full screen. SplashAdCallback, built around
                    // this splash activity, receives the ad's outcome.
                    AdManager.showInterstitial(splash, AppConfig.adNetwork,
                            PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500),
                            PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                            new SplashAdCallback(splash));
                }
                return;

            case 2:
                final AdjustAdapter.AdjustViewHolder holder = (AdjustAdapter.AdjustViewHolder) target;
                // The clicked row becomes the selection before its item is read, so both the item
                // lookup and the highlight refresh use the new index.
                holder.adapter.selectedIndex = holder.getLayoutPosition();
                final AdjustAdapter.AdjustItem item = (AdjustAdapter.AdjustItem) holder.adapter.items.get(holder.adapter.selectedIndex);
                final EditorActivity editor = (EditorActivity) holder.adapter.listener;
                // This inverts the mapping in DegreeSeekListener: (value - min) divided by (max -
                // min) / 100, minus 50, truncated to int. With min 0, max 100 and value 75, that
                // gives 75 / 1 - 50 = 25 degrees.
                editor.adjustSeekBar.setCurrentDegrees((int) ((item.value - item.minValue) / ((item
                        .maxValue - ((item.minValue + item.maxValue) / 2.0f)) / 50.0f)) - 50);
                // Rebinds every row so the highlight moves to the new selection.
                holder.adapter.notifyDataSetChanged();
                return;

            case 3:
                final ToolAdapter2.ToolViewHolder holder1 = (ToolAdapter2.ToolViewHolder) target;
                final ToolAdapter2 adapter = holder1.adapter;
                final ToolAdapter2.OnToolClickListener listener = adapter.listener;
                final ToolAdapter2.ToolItem item1 = adapter.items.get(holder1.getLayoutPosition());
                final int nMode = item1.toolId;
                final EditorActivity activity = (EditorActivity) listener;
                // The chosen tool id is stored on the activity before that tool's panel opens.
                activity.selectedTool = nMode;
                // AdSlotMapper.ordinal turns the tool id into the number switched on here. A
                // number with no case only records selectedTool and clears the handled sticker
                // below.
                switch (AdSlotMapper.ordinal(nMode)) {
                    case 1:
                        // First tool: hides the main tools, header and action bar, shows the first
                        // tool's panel and controls, and marks a tool as open.
                        activity.setupFirstTool();
                        activity.filterManager.setPreviewMode(true);
                        activity.firstToolPanel.setVisibility(View.VISIBLE);
                        activity.mainToolsLayout.setVisibility(View.GONE);
                        activity.headerLayout.setVisibility(View.GONE);
                        activity.actionBar.setVisibility(View.GONE);
                        activity.firstToolPanel.setVisibility(View.VISIBLE);
                        activity.firstToolControls.setVisibility(View.VISIBLE);
                        activity.filterManager.setPreviewMode(false);
                        activity.hideMainControls();
                        activity.setToolOpened(true);
                        // The preview spans the root horizontally and its bottom sits on the top of
                        // the tool panel.
                        ConstraintSet firstToolSet = new ConstraintSet();
                        firstToolSet.clone(activity.rootLayout);
                        firstToolSet.connect(activity.previewContainer.getId(), ConstraintSet.LEFT, activity.rootLayout.getId(), ConstraintSet.LEFT);
                        firstToolSet.connect(activity.previewContainer.getId(), ConstraintSet.BOTTOM, activity.firstToolPanel.getId(), ConstraintSet.TOP);
                        firstToolSet.connect(activity.previewContainer.getId(), ConstraintSet.RIGHT, activity.rootLayout.getId(), ConstraintSet.RIGHT);
                        firstToolSet.applyTo(activity.rootLayout);
                        // Edit modes 1, 2 and 3 pair with the first, second and third tool panels.
                        activity.filterManager.setEditMode(1);
                        activity.refreshPreview();
                        break;

                    case 2:
                        // The second tool follows the same steps as the first, using its own panel
                        // and controls and pinning the preview's bottom to that panel.
                        activity.setupSecondTool();
                        activity.filterManager.setPreviewMode(true);
                        activity.mainToolsLayout.setVisibility(View.GONE);
                        activity.secondToolControls.setVisibility(View.VISIBLE);
                        activity.headerLayout.setVisibility(View.GONE);
                        activity.actionBar.setVisibility(View.GONE);
                        activity.secondToolPanel.setVisibility(View.VISIBLE);
                        activity.filterManager.setPreviewMode(false);
                        activity.hideMainControls();
                        activity.setToolOpened(true);
                        ConstraintSet secondToolSet = new ConstraintSet();
                        secondToolSet.clone(activity.rootLayout);
                        secondToolSet.connect(activity.previewContainer.getId(), ConstraintSet.LEFT, activity.rootLayout.getId(), ConstraintSet.LEFT);
                        secondToolSet.connect(activity.previewContainer.getId(), ConstraintSet.BOTTOM, activity.secondToolPanel.getId(), ConstraintSet.TOP);
                        secondToolSet.connect(activity.previewContainer.getId(), ConstraintSet.RIGHT, activity.rootLayout.getId(), ConstraintSet.RIGHT);
                        secondToolSet.applyTo(activity.rootLayout);
                        activity.filterManager.setEditMode(2);

                        activity.refreshPreview();
                        break;

                    case 6:
                        // Stickers load through a task started with execute(); here only the
                        // header is hidden and the tool loading indicator shown.
                        activity.new LoadStickerTask().execute();
                        activity.headerLayout.setVisibility(View.GONE);
                        activity.showToolLoading();
                        break;

                    case 17:
                        // Same pattern as the sticker tool, using the layout loading task.
                        activity.new LoadLayoutTask().execute();
                        activity.headerLayout.setVisibility(View.GONE);
                        activity.showToolLoading();
                        break;

                    case 18:
                        // Third tool: unlike the first two, it leaves the action bar visible. Mode
                        // 0 of EditorDeferredTask holds the matching steps that hide these panels
                        // again.
                        activity.setupThirdTool();
                        activity.filterManager.setPreviewMode(true);
                        activity.mainToolsLayout.setVisibility(View.GONE);
                        activity.headerLayout.setVisibility(View.GONE);
                        activity.thirdToolPanel.setVisibility(View.VISIBLE);
                        activity.thirdToolControls.setVisibility(View.VISIBLE);
                        activity.filterManager.setPreviewMode(false);
                        activity.hideMainControls();
                        activity.setToolOpened(true);
                        ConstraintSet thirdToolSet = new ConstraintSet();
                        thirdToolSet.clone(activity.rootLayout);
                        thirdToolSet.connect(activity.previewContainer.getId(), ConstraintSet.LEFT, activity.rootLayout.getId(), ConstraintSet.LEFT);
                        thirdToolSet.connect(activity.previewContainer.getId(), ConstraintSet.BOTTOM, activity.thirdToolPanel.getId(), ConstraintSet.TOP);
                        thirdToolSet.connect(activity.previewContainer.getId(), ConstraintSet.RIGHT, activity.rootLayout.getId(), ConstraintSet.RIGHT);
                        thirdToolSet.applyTo(activity.rootLayout);
                        activity.filterManager.setEditMode(3);

                        activity.refreshPreview();
                        break;
                }
                // Runs for every tool number, including those with no case, so no sticker stays
                // selected after a tool is chosen.
                activity.editorView.setHandlingSticker(null);
                return;

            case 4:
                final MainToolsAdapter.ViewHolder holder2 = (MainToolsAdapter.ViewHolder) target;
                final MainToolsAdapter adapter1 = holder2.adapter;
                final MainToolsAdapter.MainToolsListener listener2 = adapter1.listener;
                final MainToolsAdapter.MainToolItem item2 = adapter1.items.get(holder2.getLayoutPosition());
                final int newMode = item2.toolType;
                final CollageActivity activity1 = (CollageActivity) listener2;
                // The raw tool type is stored as editMode. The switch uses its ordinal from
                // AdSlotMapper, and numbers with no case do nothing more.
                activity1.editMode = newMode;
                final int toolOrdinal = AdSlotMapper.ordinal(newMode);
                switch (toolOrdinal) {
                    // Background tool: shows the background panel and snapshots the current
                    // background into backgroundOption, which the sticker case later reapplies to
                    // the collage.
                    case 33:
                        activity1.hideSaveControl();
                        activity1.backgroundLayout.setVisibility(View.VISIBLE);
                        activity1.toolsRecyclerView.setVisibility(View.GONE);
                        activity1.toolsCollageRecyclerView.setVisibility(View.GONE);
                        activity1.collageView.setSelectionVisible(false);
                        activity1.collageView.setTouchEnable(false);
                        activity1.applyFilterConstraints();
                        activity1.selectColorTab();
                        // Mode 0 means a plain colour, so the background is cast to ColorDrawable
                        // and its colour is kept.
                        if (activity1.collageView.getBackgroundResourceMode() == 0) {
                            activity1.backgroundOption.isColor = true;
                            activity1.backgroundOption.isGradient = false;
                            activity1.backgroundOption.colorValue = ((ColorDrawable) activity1.collageView.getBackground
                                    ()).getColor();
                        } else {
                            BackgroundAdapter.BackgroundOption backgroundOption;
                            // Mode 2, or a ColorDrawable background, counts as a gradient.
                            // Otherwise only a GradientDrawable is kept, with isGradient false,
                            // and any other drawable returns with backgroundOption unchanged. For
                            // example, mode 1 with a GradientDrawable gives isColor false,
                            // isGradient false and that drawable stored.
                            if (activity1.collageView.getBackgroundResourceMode() != 2
                                    && !(activity1.collageView.getBackground() instanceof ColorDrawable)) {
                                if (!(activity1.collageView.getBackground() instanceof GradientDrawable)) {
                                    return;
                                }
                                backgroundOption = activity1.backgroundOption;
                                backgroundOption.isGradient = false;
                            } else {
                                backgroundOption = activity1.backgroundOption;
                                backgroundOption.isGradient = true;
                            }
                            backgroundOption.isColor = false;
                            backgroundOption.drawable = activity1.collageView.getBackground();
                        }
                        return;

                    // Text tool. Text events from the fragment go to a CollageStickerListener
                    // bound to this activity.
                    case 15:
                        activity1.collageView.setTouchEnable(false);
                        activity1.applyFilterConstraints();
                        activity1.hideSaveControl();
                        activity1.collageView.setSelectionVisible(false);
                        // A new text fragment is created on each open, and its callback is set
                        // before the text panels are shown.
                        activity1.textFragment = EditorDialogFactory.create(activity1);
                        activity1.textFragment.callback = new CollageStickerListener(activity1);
                        activity1.addTextLayout.setVisibility(View.VISIBLE);
                        activity1.toolsRecyclerView.setVisibility(View.GONE);
                        activity1.confirmTextLayout.setVisibility(View.VISIBLE);
                        activity1.confirmSaveTextLayout.setVisibility(View.VISIBLE);
                        return;

                    case 16:
                        // The grids' original drawables are captured only while the list is empty,
                        // so reopening the filter tool keeps the first captured set.
                        if (activity1.filterDrawables.isEmpty()) {
                            for (CollageGridItem grid : activity1.collageView.getQueShotGrids()) {
                                activity1.filterDrawables.add(grid.drawable);
                            }
                        }
                        // Filter thumbnails are built by a task started with execute().
                        activity1.new LoadThumbnailsTask().execute();
                        activity1.applyFilterConstraints();
                        return;

                    case 27:
                    case 34:
                    case 35:
                        // The three tools share one panel; only the tab selected in it differs.
                        if (toolOrdinal == 27) {
                            activity1.selectCollageTab();
                        } else if (toolOrdinal == 34) {
                            activity1.selectBorderTab();
                        } else {
                            activity1.selectRatioTab();
                        }
                        activity1.hideSaveControl();
                        activity1.changeLayoutPanel.setVisibility(View.VISIBLE);
                        activity1.toolsRecyclerView.setVisibility(View.GONE);
                        activity1.toolsCollageRecyclerView.setVisibility(View.GONE);
                        // Layout, ratio, radian and padding are snapshotted here, and the sticker
                        // case restores them from these fields.
                        activity1.defaultGrid = activity1.collageView.getQueShotLayout();
                        activity1.currentRatio = activity1.collageView.getAspectRatio();
                        activity1.savedRadian = activity1.collageView.getCollageRadian();
                        activity1.savedPadding = activity1.collageView.getCollagePadding();
                        activity1.collageRecycler.scrollToPosition(0);
                        ((CollageAdapter) activity1.collageRecycler.getAdapter()).selectedPosition = -1;
                        activity1.collageRecycler.getAdapter().notifyDataSetChanged();
                        activity1.ratioRecycler.scrollToPosition(0);
                        ((RatioAdapter) activity1.ratioRecycler.getAdapter()).selectedIndex = -1;
                        activity1.ratioRecycler.getAdapter().notifyDataSetChanged();
                        activity1.collageView.setSelectionVisible(false);
                        activity1.collageView.setTouchEnable(false);
                        activity1.applyFilterConstraints();
                        return;

                    case 20:
                        activity1.hideSaveControl();
                        activity1.stickerLayout.setVisibility(View.VISIBLE);
                        activity1.toolsRecyclerView.setVisibility(View.GONE);
                        activity1.confirmSaveStickerLayout.setVisibility(View.VISIBLE);
                        activity1.toolsCollageRecyclerView.setVisibility(View.GONE);
                        // Restores the layout, padding, radian and ratio saved by the layout
                        // tools.
                        activity1.collageView.updateLayout(activity1.defaultGrid);
                        activity1.collageView.setCollagePadding(activity1.savedPadding);
                        activity1.collageView.setCollageRadian(activity1.savedRadian);
                        activity1.getWindowManager().getDefaultDisplay().getSize(new Point());
                        activity1.onRatioSelected(activity1.currentRatio);
                        activity1.collageView.setAspectRatio(activity1.currentRatio);
                        // Puts back each grid's drawable from filterDrawables by index. The list
                        // must not hold more entries than the collage has grids, or get(i) throws.
                        for (int i = 0; i < activity1.filterDrawables.size(); i++) {
                            activity1.collageView.getQueShotGrids().get(i).setDrawable((Drawable) activity1.filterDrawables
                                    .get(i));
                        }
                        // Redraws the collage after its drawables change.
                        activity1.collageView.invalidate();
                        // A colour uses resource mode 0. Otherwise mode 1 applies the stored
                        // drawable if set, else colorValue as a resource id.
                        if (activity1.backgroundOption.isColor) {
                            activity1.collageView.setBackgroundResourceMode(0);
                            activity1.collageView.setBackgroundColor(activity1.backgroundOption.colorValue);
                        } else {
                            activity1.collageView.setBackgroundResourceMode(1);
                            Drawable drawable = activity1.backgroundOption.drawable;
                            if (drawable != null) {
                                activity1.collageView.setBackground(drawable);
                            } else {
                                activity1.collageView.setBackgroundResource(activity1.backgroundOption.colorValue);
                            }
                        }
                        activity1.applyFilterConstraints();
                        activity1.collageView.setSelectionVisible(false);
                        activity1.collageView.setTouchEnable(false);
                        // The sticker list is shown last, after the collage is locked against
                        // touch and selection.
                        activity1.stickerListWrapper.setVisibility(View.VISIBLE);
                        return;

                    default:
                        return;
                }

            default:
                final RecentFrameFragment fragment = (RecentFrameFragment) target;
                // Ignore taps that come within a second of the previous one
                if (System.currentTimeMillis() - fragment.lastClickTime >= 1000L) {
                    // The time is recorded before the dialog is built, so any tap within the next
                    // second is ignored.
                    fragment.lastClickTime = System.currentTimeMillis();
                    Dialog dialog = new Dialog(fragment.activity);
                    dialog.setContentView(R.layout.dialog_download_app_ad_brithday);
                    if (dialog.getWindow() != null) {
                        // Applies a bottom-sheet enter and exit animation, a transparent window
                        // background and the given system UI flags on the decor view.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        double screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
                        // The width is 95% of the screen, so 1080 px gives 1026 px; -2 lets the
                        // height wrap its content.
                        dialog.getWindow().setLayout((int) (screenWidth * 0.95), -2);
                    }
                    // Back presses and outside taps cannot dismiss the dialog, so closing goes
                    // through the close image's listener.
                    dialog.setCancelable(false);
                    ImageView imgClose = dialog.findViewById(R.id.imgClose);
                    TextView txtInstall = dialog.findViewById(R.id.txtInstall);
                    imgClose.setOnClickListener(new DialogCloseListener(dialog, 1));
                    // The install text's listener gets the fragment and the dialog, with mode 1.
                    txtInstall.setOnClickListener(new DialogActionListener(fragment, dialog, 1));
                    dialog.show();
                }
                return;
        }
    }
}
