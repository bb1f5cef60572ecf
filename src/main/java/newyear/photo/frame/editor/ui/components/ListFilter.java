/*
 * Shows the filter picker panel over the photo editor and keeps track of which filter bitmap is
 * previewed and which one is committed. setupViews binds the views, sizes the strip from the
 * screen height, starts a background task that fills the strip with one item per file in the
 * "filter" asset folder, and prepares the shared interstitial ad. Picking an item reports its
 * 1-based index to the activity, which is expected to hand the result back through
 * setPreviewBitmap. Apply copies previewBitmap into appliedBitmap, directly or once the ad is
 * dismissed. Cancel puts appliedBitmap back on the preview view. The seek bar maps 0–100 % to the
 * preview view's image alpha 0–255.
 */
package newyear.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ServerConfig;
import newyear.photo.frame.editor.callback.BackgroundTask;
import newyear.photo.frame.editor.callback.OnFinishCallback;
import newyear.photo.frame.editor.callback.TaskCreatedListener;
import newyear.photo.frame.editor.callback.TaskListener;
import newyear.photo.frame.editor.callback.TouchHandler;
import newyear.photo.frame.editor.ui.activity.HomeActivity;
import newyear.photo.frame.editor.ui.activity.PhotoEditorActivity;
import newyear.photo.frame.editor.ui.listener.ToolsListener;
import newyear.photo.frame.editor.ui.util.DisplayInfo;

public class ListFilter implements SeekBar.OnSeekBarChangeListener, TouchHandler {
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    @BindView(R.id.filterApply)
    ImageView filterApply;
    @BindView(R.id.filterCancel)
    ImageView filterCancel;
    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    @BindView(R.id.txtfilter)
    TextView txtfilter;
    /**
     * Shared ad object taken from HomeActivity; ListFrame sets its own listener on the same
     * object.
     */
    InterstitialAd interstitialAd;
    /**
     * Kept so it can be set on the shared ad again right before showing it, because another
     * component may have replaced the listener since loadInterstitialAd ran.
     */
    private InterstitialAdListener adListener;
    private PhotoEditorActivity activity;
    private ToolsListener itemListener;
    /**
     * Share of the screen height used for the strip, in percent.
     */
    private float heightPercent = 12f;
    /**
     * Set once in setupViews; the thumbnail callbacks read itemWidth and itemHeight later, so they
     * must be computed before any thumbnail arrives.
     */
    private int listHeight, itemHeight, itemWidth;
    /**
     * baseBitmap is decoded once from a drawable resource; previewBitmap is the filter result
     * currently on screen; appliedBitmap is the last committed result, or null if none has been
     * committed, and is what cancel restores.
     */
    private Bitmap baseBitmap, appliedBitmap, previewBitmap;
    private ImageView previewView;
    private BackgroundTask loadTask;
    /**
     * True only after rescaleApplied has replaced the committed bitmap with a rescaled baseBitmap;
     * committing a filter clears it again.
     */
    private boolean usingScaled = false;

    /**
     * previewView must be set before setupViews runs, because the seek bar listener and
     * setListVisibility read it.
     */
    public ListFilter(PhotoEditorActivity activity, ImageView previewView) {
        this.activity = activity;
        this.previewView = previewView;

        // Load base bitmap
        baseBitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.mylibsutil_bg_null);

        // Set Item Listener
        setItemListener(activity);

        // Initialize layout
        setupViews();
    }

    /**
     * Converts an image alpha (0–255) to a percent position; e.g. 63.75 / 2.55 = 25. setProgress
     * calls onProgressChanged, which writes the alpha back to previewView, so a stored alpha of
     * 200 becomes progress 78 and then alpha 198.
     */
    private void syncSeekBar(float alpha) {
        final int PROGRESS = (int) (alpha / 2.55f);
        AppLog.log("PHOTOFILTER", "PROGRESS: " + PROGRESS);
        seekBarAlphaFilter.setProgress(PROGRESS);
    }

    /**
     * Fetches the thumbnail for the 1-based filter index from ServerConfig.filterPath and sizes
     * the item's views only once the bitmap has arrived, so an item keeps its inflated size until
     * its image loads.
     */
    private void loadThumbnail(final RelativeLayout layout, final int index) {
        AdsManager.getInstance().execute(new OnFinishCallback() {
            @Override
            public void onFinish() {
                // Initialize views
                final ImageView imageView = (ImageView) layout.findViewById(R.id.image_frame);
                final ImageView imageSelect = (ImageView) layout.findViewById(R.id.image_selected);
                final ImageView imageCheck = (ImageView) layout.findViewById(R.id.image_icon_check);

                // Glide initialization
                try {
                    // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the image is
                    // decoded at full size and scaled here. An IllegalArgumentException from this
                    // call is caught and leaves the item without a thumbnail.
                    Glide.with(activity).load(Uri.parse(ServerConfig.filterPath + index + ".png")).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(
                        Integer.MIN_VALUE, Integer.MIN_VALUE) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The bitmap is scaled to a square itemHeight × itemHeight, while
                                // the ImageView is itemWidth × itemHeight, so the view's scale
                                // type decides how it fits.
                                Bitmap finalBmp = AdsManager.getInstance().resizeBitmap(resource, itemHeight, itemHeight);
                                imageView.getLayoutParams().width = itemWidth;
                                imageView.getLayoutParams().height = itemHeight;
                                imageView.setImageBitmap(finalBmp);

                                // Resize image
                                imageSelect.getLayoutParams().width = itemWidth;
                                imageSelect.getLayoutParams().height = itemHeight;
                                layout.getLayoutParams().width = itemWidth;
                                layout.getLayoutParams().height = itemHeight;

                                // Resize checkbox
                                final int CHECK_SIZE = (int) (itemWidth / 100.0f * 25);
                                imageCheck.getLayoutParams().width = CHECK_SIZE;
                                imageCheck.getLayoutParams().height = CHECK_SIZE;

                                // Every item starts unchecked; nothing in this class shows the
                                // check icon again.
                                imageCheck.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
                } catch (IllegalArgumentException ex) {
                }
            }
        });
    }

    private void setItemListener(ToolsListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Clicks pass the same 1-based index as the thumbnail URL, so index 1 matches file "1.png".
     * The listener is read at click time, so a later setItemListener call still applies.
     */
    private void bindItemClick(final RelativeLayout layout, final int index) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                class FilterSelectAction implements OnFinishCallback {
                    @Override
                    public void onFinish() {
                        if (itemListener != null) {
                            itemListener.onFilterSelected(index);
                        }
                    }
                }
                AdsManager.getInstance().execute(new FilterSelectAction());
            }
        });
    }

    /**
     * The views are looked up in the whole window, so the layout holding them must already be
     * attached to the activity. All sizes are computed before loadFilterList, because the list's
     * thumbnail callbacks use them.
     */
    private void setupViews() {
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        // Empty listener for list
        layoutListFilter.setOnClickListener(new EmptyClickListener());

        // Set Touch Handler
        AdsManager.getInstance().setTouchHandler(filterCancel, this);
        AdsManager.getInstance().setTouchHandler(filterApply, this);
        AdsManager.getInstance().setTouchHandler(filterOriginal, this);

        // Set SeekBar listener
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // Resize listFilter
        listHeight = (int) (DisplayInfo.screenHeight / 100f * heightPercent);
        // The strip takes 12 % of the screen height; e.g. a 1920 px screen gives (int) 230.4 =
        // 230.
        listFilter.getLayoutParams().height = listHeight;
        itemHeight = listHeight;
        // Items keep a 4:5 width-to-height ratio; e.g. 230 / 10 × 8 = 184.
        itemWidth = (int) ((itemHeight / 10f) * 8);

        // Resize first filter (default no filter)
        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemHeight;

        // Load filter
        loadFilterList();

        // Load interstitial ad
        loadInterstitialAd();
    }

    /**
     * LoadTaskCallback receives the created task so that cancelLoad can stop it.
     */
    private void loadFilterList() {
        // Load filter list
        AdsManager.getInstance().executeTask(new FilterListLoader(), new LoadTaskCallback());
    }

    /**
     * Returns 0 when the asset folder can't be listed, which leaves the strip empty apart from the
     * "original" item.
     */
    private int countFilters() {
        int count = 0;
        try {
            final String[] LIST = activity.getAssets().list("filter");
            count = LIST.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Without a committed filter, the filter view is hidden. With one, the committed bitmap
     * replaces whatever was being previewed, so unapplied choices are discarded.
     */
    private void cancelFilter() {
        if (appliedBitmap == null) {
            activity.showFilterView(false);
        } else {
            previewBitmap = appliedBitmap;
            previewView.setImageBitmap(appliedBitmap);
            activity.refreshFilter();
            activity.showFilterView(true);
        }
        setListVisibility(View.GONE);

        // Show top bar
        activity.getToolsTop().changeVisibility(0);
    }

    /**
     * Runs on the UI thread; interstitialAd and adListener are assigned only when this runnable
     * runs, and onTouch reads both.
     */
    private void loadInterstitialAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd = HomeActivity.interstitialAd;
                // Starts a load only when the shared ad has none ready, so an ad loaded on the
                // home screen is reused.
                if (!interstitialAd.isAdLoaded()) interstitialAd.loadAd();

                interstitialAd.setAdListener(adListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    // Closing the ad completes the apply step that onTouch deferred. The steps are
                    // the same as in the no-ad branch there.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        usingScaled = false;
                        appliedBitmap = previewBitmap;
                        setListVisibility(View.GONE);

                        // Show top bar
                        activity.getToolsTop().changeVisibility(0);
                    }

                    @Override
                    public void onError(final Ad ad, final AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }
        });
    }

    /**
     * Does nothing when the panel is not bound or already has the requested visibility, so
     * repeated calls don't restart the fade-in or reset the seek bar.
     */
    public void setListVisibility(final int visibility) {
        if (layoutListFilter != null && layoutListFilter.getVisibility() != visibility) {
            class VisibilityFinalizer implements OnFinishCallback {
                @Override
                public void onFinish() {
                    layoutListFilter.setVisibility(visibility);

                    // Load fade in animation
                    if (visibility == View.VISIBLE) {
                        layoutListFilter.startAnimation(
                                AnimationUtils.loadAnimation(activity, R.anim.fade_in)
                        );

                        // Without a preview view the panel still appears, but the seek bar is left
                        // where it was.
                        if (previewView == null) return;

                        // Update SeekBar
                        float alpha = (appliedBitmap != null)
                                ? previewView.getImageAlpha()
                                : 63.75f;
                        // With a committed filter the slider reflects the view's current alpha.
                        // Otherwise it starts at 63.75, which is 25 %.
                        syncSeekBar(alpha);
                    }
                }
            }
            AdsManager.getInstance().execute(new VisibilityFinalizer());
        }
    }

    /**
     * The activity's way of handing back the rendered filter; it becomes the committed bitmap only
     * when Apply is pressed.
     */
    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    /**
     * The three buttons are registered in setupViews, and they share this handler through their
     * view id.
     */
    @Override
    public void onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.filterApply:
                // With no ad ready, the preview is committed at once. Otherwise it is committed
                // only in onInterstitialDismissed.
                if (!interstitialAd.isAdLoaded()) {
                    usingScaled = false;
                    appliedBitmap = previewBitmap;
                    setListVisibility(View.GONE);

                    // Show top bar
                    activity.getToolsTop().changeVisibility(0);

                    break;
                }
                // The listener is set again because the shared ad may be carrying the listener of
                // another component.
                interstitialAd.setAdListener(adListener);
                interstitialAd.show();
                break;
            case R.id.filterCancel:
                cancelFilter();
                break;
            case R.id.filterOriginal:
                // Clearing the preview means that Apply will then commit null, which is the "no
                // filter" state.
                previewBitmap = null;
                activity.showFilterView(false);
                break;
        }
    }

    /**
     * Returns true only when the panel was visible and has been closed through the cancel path,
     * which also restores the committed bitmap.
     */
    public boolean dismissIfShown() {
        if (layoutListFilter.getVisibility() != View.VISIBLE) return false;

        cancelFilter();
        return true;
    }

    /**
     * Replaces both the preview and the committed bitmap with baseBitmap stretched to the
     * committed size, e.g. a 1080×1350 result becomes a 1080×1350 copy of the resource.
     */
    public void rescaleApplied() {
        if (appliedBitmap == null) return;

        previewBitmap = Bitmap.createScaledBitmap(
                baseBitmap, appliedBitmap.getWidth(), appliedBitmap.getHeight(), true
        );
        appliedBitmap = previewBitmap;
        usingScaled = true;
    }

    /**
     * Cancels the list loader at most once; the field is cleared so that a later call does
     * nothing.
     */
    public void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    /**
     * False only between rescaleApplied and the next commit.
     */
    public boolean isFullSize() {
        return !usingScaled;
    }

    public Bitmap getBaseBitmap() {
        return baseBitmap;
    }

    /**
     * Maps percent to alpha with truncation; e.g. progress 50 gives (int) 127.5 = 127 and the
     * label "50 %".
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (previewView == null) return;

        final int ALPHA = (int) (progress * 2.55f);
        AppLog.log("PHOTOFILTER", "ALPHA: " + ALPHA);
        previewView.setImageAlpha(ALPHA);
        txtAlphaFilter.setText(progress + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Registering any click listener makes the panel clickable, so taps on its empty area are
     * consumed instead of reaching the views underneath.
     */
    static class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Does nothing
        }
    }

    /**
     * onLoad builds the whole row off screen in filterContainer; onComplete attaches it to
     * listFilter and swaps the progress bar for the list, so onComplete must come after onLoad.
     */
    class FilterListLoader implements TaskListener {
        LinearLayout filterContainer;

        @Override
        public void onComplete() {
            loadingListFilter.setVisibility(View.GONE);
            loadingListFilter.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.fade_out
            ));
            listFilter.addView(filterContainer);
            listFilter.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.fade_in
            ));
        }

        @Override
        public void onLoad(boolean isCanceled) {
            // Inflate layout
            final int NUM_OF_FILTER = countFilters();
            filterContainer = (LinearLayout) View.inflate(
                    activity, R.layout.pf_layout_linearlayout, null
            );

            // Loop index 0 maps to filter 1, so indices sent to the listener run from 1 to
            // NUM_OF_FILTER.
            for (int index = 0; index < NUM_OF_FILTER; index++) {
                final RelativeLayout itemView = (RelativeLayout) View.inflate(
                        activity, R.layout.pf_item_filter_mainactivity, null
                );

                // Set item click listener
                bindItemClick(itemView, index + 1);

                // Add to container
                filterContainer.addView(itemView);

                // Load filter bitmap
                loadThumbnail(itemView, index + 1);
            }
        }
    }

    /**
     * Stores the task created by executeTask for cancelLoad.
     */
    class LoadTaskCallback implements TaskCreatedListener {
        @Override
        public void onTaskCreated(BackgroundTask task) {
            loadTask = task;
        }
    }
}
