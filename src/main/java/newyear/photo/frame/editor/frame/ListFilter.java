/*
 * Runs the photo editor's filter panel: the constructor binds the panel's views, sizes the
 * thumbnail strip from the screen height and starts an async load where FilterListLoader builds
 * one clickable row per filter and FilterModelSetter stores the returned FilterData. Two bitmaps
 * hold shared state: originalBitmap is the last applied result and filteredBitmap the current
 * candidate, which cancel, apply and the original tile move between. The seek bar drives the
 * preview's image alpha as a percentage, and showing the panel seeds the seek bar from the
 * preview.
 */
package newyear.photo.frame.editor.frame;

import data.AppData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import newyear.photo.frame.editor.R;

import app.core.AdHelper;
import app.core.FilterClickListener;
import app.core.FilterData;
import app.core.FilterLoadTask;
import app.core.FilterReadyCallback;
import app.core.LoadCallback;
import app.core.OnItemViewListener;
import app.core.PhotoEditorHost;
import app.core.UiTask;

import premium.PremiumChecker;

/**
 * Class for manage filter panel.
 */
public class ListFilter implements SeekBar.OnSeekBarChangeListener, OnItemViewListener {
    public Bitmap blankBitmap;
    /**
     * Set to true by scaleOriginal and back to false when a filter is applied.
     */
    public boolean filterChanged = false;
    public FilterData filterConfig;
    @BindView(R.id.filterApply)
    public ImageView filterApply;
    @BindView(R.id.filterCancel)
    public ImageView filterCancel;
    @BindView(R.id.filterOriginal)
    public RelativeLayout filterOriginal;
    /**
     * Candidate shown while the panel is open: apply copies it into originalBitmap, cancel
     * overwrites it with originalBitmap, and the original tile sets it to null.
     */
    public Bitmap filteredBitmap;
    public int itemHeight;
    public int itemWidth;
    public PhotoEditorActivity activity;
    @BindView(R.id.bgOriginFilter)
    public ImageView bgOriginFilter;
    @BindView(R.id.listFilter)
    public LinearLayout listFilter;
    @BindView(R.id.layoutListFilter)
    public RelativeLayout layoutListFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    public TextView txtTitleAlphaFilter;
    @BindView(R.id.txtfilter)
    public TextView txtfilter;
    @BindView(R.id.txtAlphaFilter)
    public TextView txtAlphaFilter;
    @BindView(R.id.seekBarAlphaFilter)
    public SeekBar seekBarAlphaFilter;
    public int listHeight;
    /**
     * Last applied result; null means the photo is treated as unfiltered.
     */
    public Bitmap originalBitmap;
    @BindView(R.id.loadingListFilter)
    public ProgressBar loadingListFilter;
    public PhotoEditorHost host;
    public ImageView previewView;

    public ListFilter(PhotoEditorActivity activity, ImageView imgPreview) {
        this.activity = activity;
        previewView = imgPreview;

        blankBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        host = activity;
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // Consumes taps on the panel background so they do not reach views underneath.
        layoutListFilter.setOnClickListener(new EmptyClickListener());
        // Cancel, apply and the original tile all reach onViewClick through AdHelper.
        AdHelper.getInstance().setClickListener(filterCancel, this);
        AdHelper.getInstance().setClickListener(filterApply, this);
        AdHelper.getInstance().setClickListener(filterOriginal, this);
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);
        // The strip is 12% of the screen height, truncated: a 1920 px screen gives 1920 / 100 × 12
        // = 230 px.
        this.itemHeight = (int) (PremiumChecker.screenHeight / 100.0f * 12.0f);
        ViewGroup.LayoutParams layoutParams = listFilter.getLayoutParams();
        int i = this.itemHeight;
        layoutParams.height = i;
        this.listHeight = i;
        // Tiles are 80% as wide as tall, so 230 px gives 184 px; the original tile takes this
        // width and the strip height.
        this.itemWidth = (int) ((this.listHeight / 10.0f) * 8.0f);
        this.filterOriginal.getLayoutParams().width = this.itemWidth;
        this.filterOriginal.getLayoutParams().height = this.listHeight;
        AdHelper.getInstance().runAsync(new FilterListLoader(), new FilterModelSetter());
    }

    /**
     * Cancel filter. Hide panel and revert photo info.
     */
    public final void cancelFilter() {
        // With nothing applied the preview returns to the unfiltered state; otherwise the last
        // applied bitmap goes back on the preview and to the activity before the panel closes.
        Bitmap originalBitmap = this.originalBitmap;
        if (originalBitmap == null) {
            filteredBitmap = null;
            activity.updatePhotoFilterView(false);
        } else {
            filteredBitmap = originalBitmap;
            previewView.setImageBitmap(originalBitmap);
            activity.updateFilterBitmap();
            activity.updatePhotoFilterView(true);
        }
        setPanelVisibility(View.GONE);
        activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    /**
     * Replaces the applied bitmap with the blank drawable stretched to the same width and height
     * and makes it the candidate; does nothing when no filter has been applied.
     */
    public final void scaleOriginal() {
        if (originalBitmap != null) {
            originalBitmap = Bitmap.createScaledBitmap(blankBitmap, originalBitmap.getWidth(),
                    originalBitmap.getHeight(), true);
            filteredBitmap = originalBitmap;
            filterChanged = true;
        }
    }

    /**
     * Hide or show panel.
     *
     * @param visibility Visibility of the panel.
     */
    public final void setPanelVisibility(final int visibility) {
        // Skips the work when the panel already has the requested visibility, so a second show
        // neither replays the fade nor resets the seek bar.
        if (layoutListFilter != null && layoutListFilter.getVisibility() != visibility) {
            AdHelper.getInstance().runOnMain(new UiTask() {
                @Override
                public final void run() {
                    layoutListFilter.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                        if (previewView == null) {
                            return;
                        }
                        float progress;
                        // Converts the preview's 0–255 alpha back to a percentage: 255 gives 100,
                        // 128 gives 50. With nothing applied the bar starts at 25, which
                        // onProgressChanged turns into alpha 63.
                        if (originalBitmap != null) {
                            progress = previewView.getImageAlpha() / 2.55f;
                        } else {
                            progress = 25;
                        }
                        seekBarAlphaFilter.setProgress((int) progress);
                    }
                }
            });
        }
    }

    @Override
    public final void onViewClick(View view) {
        // The original tile shows the unfiltered photo but keeps the panel open; only cancel and
        // apply close it.
        switch (view.getId()) {
            case R.id.filterCancel:
                cancelFilter();
                return;

            case R.id.filterOriginal:
                filteredBitmap = null;
                activity.updatePhotoFilterView(false);
                return;

            case R.id.filterApply:
                // Committing the candidate means a later cancel reverts to this result, not to the
                // one before it.
                filterChanged = false;
                originalBitmap = filteredBitmap;
                // Hide panel.
                setPanelVisibility(View.GONE);
                // Back to top tools.
                activity.toolsTop.setToolsVisibility(View.VISIBLE);
                return;

            default:
                break;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (previewView != null) {
            // Maps the 0–100 percentage to alpha 0–255, e.g. 20 gives 51 and 100 gives 255.
            previewView.setImageAlpha((int) (progress * 2.55f));
            txtAlphaFilter.setText(progress + " %");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Numbers filters from 1, not 0, for both the row's click listener and the main-thread
     * FilterLoadTask that fills it.
     */
    public final class FilterListLoader implements LoadCallback {

        public LinearLayout mainList;

        @Override
        public final void doInBackground() {

            int count = AppData.filterCount;
            // Rows collect in a detached container so onPostExecute attaches the whole strip in
            // one step.
            mainList = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < count; i++) {
                RelativeLayout item = (RelativeLayout) View.inflate(activity,
                        R.layout.pf_item_filter_mainactivity, null);
                item.setOnClickListener(new FilterClickListener(ListFilter.this, i + 1));
                mainList.addView(item);
                AdHelper.getInstance().runOnMain(new FilterLoadTask(ListFilter.this, item, i + 1));
            }
        }

        @Override
        public final void onPostExecute() {
            loadingListFilter.setVisibility(View.GONE);
            loadingListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listFilter.addView(mainList);
            listFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    /**
     * filterConfig stays null until this callback delivers the loaded data.
     */
    public final class FilterModelSetter implements FilterReadyCallback {

        @Override
        public final void onFilterReady(FilterData data) {
            filterConfig = data;
        }
    }
}
