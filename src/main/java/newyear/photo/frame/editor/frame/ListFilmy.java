/*
 * Runs the filmy filter panel: it builds a row of filter items, sets the photo's opacity from a
 * seek bar, and applies or cancels the result. The constructor sizes the row from
 * PremiumChecker.unitSize and hands FilterListLoader and FilterSelectListener to
 * AdHelper.runAsync, which fills the row and delivers the FilterData. filteredBitmap holds the
 * current choice and originalBitmap the last applied one. Apply copies the first into the second,
 * and cancel puts the photo back from originalBitmap.
 */
package newyear.photo.frame.editor.frame;

import data.AppData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import app.core.AdHelper;
import app.core.PhotoEditorHost;
import app.core.FilmyClickListener;
import app.core.FilterData;
import app.core.FilterReadyCallback;
import app.core.FrameLoadTask;
import app.core.LoadCallback;
import app.core.OnItemViewListener;
import app.core.UiTask;

import premium.PremiumChecker;

import newyear.photo.frame.editor.R;

public class ListFilmy implements SeekBar.OnSeekBarChangeListener, OnItemViewListener {
    public PhotoEditorActivity activity;
    @BindView(R.id.FilmyApply)
    public ImageView FilmyApply;
    @BindView(R.id.FilmyCancel)
    public ImageView FilmyCancel;
    @BindView(R.id.FilmyOriginal)
    public RelativeLayout FilmyOriginal;
    public FilterData filter;
    /**
     * Bitmap for the current choice; within this class it is cleared by the original button and by
     * cancel when nothing was applied.
     */
    public Bitmap filteredBitmap;
    public int height;
    public ImageView imageView;
    public int itemHeight;
    @BindView(R.id.loadingListFilmy)
    public ProgressBar loadingListFilmy;
    @BindView(R.id.bgOriginFilmy)
    public ImageView bgOriginFilmy;
    @BindView(R.id.layoutListFilmy)
    public RelativeLayout layoutListFilmy;
    @BindView(R.id.listFilmy)
    public LinearLayout listFilmy;
    public PhotoEditorHost listener;
    /**
     * Last applied result, set only by the apply button; while it is null, cancel treats the photo
     * as having no filter.
     */
    public Bitmap originalBitmap;
    public Bitmap placeholderBitmap;
    @BindView(R.id.txtAlphaFilmy)
    public TextView txtAlphaFilmy;
    @BindView(R.id.txtFlimy)
    public TextView txtFlimy;
    @BindView(R.id.txtTitleAlphaFilmy)
    public TextView txtTitleAlphaFilmy;
    public int width;
    @BindView(R.id.seekBarAlphaFilmy)
    public SeekBar seekBarAlphaFilmy;

    public final class FilterListLoader implements LoadCallback {
        public LinearLayout filterList;

        @Override
        public final void doInBackground() {
            // One item per AppData.filmyCount entry; a count of zero leaves the row empty.
            int size = AppData.filmyCount;
            this.filterList = (LinearLayout) View.inflate(ListFilmy.this.activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(ListFilmy.this.activity, R.layout.pf_item_filter_mainactivity, null);
                ListFilmy listFilmy = ListFilmy.this;
                // Items are numbered from 1 for both the click listener and the thumbnail task, so
                // with three filters the numbers are 1, 2 and 3.
                relativeLayout.setOnClickListener(new FilmyClickListener(listFilmy, i + 1));
                this.filterList.addView(relativeLayout);
                // Each item's thumbnail is filled by its own FrameLoadTask posted through
                // runOnMain.
                AdHelper.getInstance().runOnMain(new FrameLoadTask(listFilmy, relativeLayout, i + 1));
            }
        }

        /**
         * Relies on doInBackground having built filterList first; it hides the spinner, then adds
         * the whole row at once and fades it in.
         */
        @Override
        public final void onPostExecute() {
            ListFilmy.this.loadingListFilmy.setVisibility(View.GONE);
            ListFilmy.this.loadingListFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_out));
            ListFilmy.this.listFilmy.addView(this.filterList);
            ListFilmy.this.listFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_in));
        }
    }

    public ListFilmy(PhotoEditorActivity activity2, ImageView imageView2) {
        this.activity = activity2;
        this.imageView = imageView2;
        this.placeholderBitmap = BitmapFactory.decodeResource(activity2.getResources(), R.drawable.mylibsutil_bg_null);
        this.listener = activity2;
        // Binds the fields from the activity's whole window, so none of the bound views can be
        // used before this line.
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        // A click listener makes the panel clickable, so taps on its empty area stop here instead
        // of reaching views behind it.
        this.layoutListFilmy.setOnClickListener(new EmptyClickListener());
        AdHelper.getInstance().setClickListener(this.FilmyCancel, this);
        AdHelper.getInstance().setClickListener(this.FilmyApply, this);
        AdHelper.getInstance().setClickListener(this.FilmyOriginal, this);
        this.seekBarAlphaFilmy.setOnSeekBarChangeListener(this);
        // Row height is 12 percent of unitSize, truncated, and the original item is eight tenths
        // as wide: unitSize 1080 gives 129 high and 103 wide.
        this.itemHeight = (int) ((PremiumChecker.unitSize / 100.0f) * 12.0f);
        this.listFilmy.getLayoutParams().height = this.itemHeight;
        this.height = this.itemHeight;
        this.width = (int) ((this.height / 10.0f) * 8.0f);
        this.FilmyOriginal.getLayoutParams().width = this.width;
        this.FilmyOriginal.getLayoutParams().height = this.height;
        // Loading of the filter row starts as soon as the panel object exists, before the panel is
        // ever shown.
        AdHelper.getInstance().runAsync(new FilterListLoader(), new FilterSelectListener());
    }

    @Override
    public final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.FilmyApply:
                // Applying makes the current choice the baseline that later cancels restore.
                this.originalBitmap = this.filteredBitmap;
                setPanelVisibility(View.GONE);
                this.activity.toolsTop.setToolsVisibility(View.VISIBLE);
                return;
            case R.id.FilmyCancel:
                cancel();
                return;
            case R.id.FilmyOriginal:
                // Drops the current choice and calls updatePhotoFilmyView with false, the same
                // result as cancelling when nothing was applied.
                this.filteredBitmap = null;
                this.activity.updatePhotoFilmyView(false);
                return;
            default:
                return;
        }
    }

    public final void cancel() {
        Bitmap bitmap = this.originalBitmap;
        // With nothing applied, cancelling clears the choice; otherwise the last applied bitmap
        // goes back on the image view and the activity refreshes it through updateFilmyBitmap and
        // updatePhotoFilmyView(true).
        if (bitmap == null) {
            this.filteredBitmap = null;
            this.activity.updatePhotoFilmyView(false);
        } else {
            this.filteredBitmap = bitmap;
            this.imageView.setImageBitmap(bitmap);
            this.activity.updateFilmyBitmap();
            this.activity.updatePhotoFilmyView(true);
        }
        setPanelVisibility(View.GONE);
        this.activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    public final void setPanelVisibility(final int visibility) {
        // Skips the work when the panel view is null or already has the requested visibility, so
        // repeated calls don't replay the fade.
        if (this.layoutListFilmy != null && this.layoutListFilmy.getVisibility() != visibility) {
            UiTask task = new UiTask() {
                @Override
                public final void run() {
                    ListFilmy.this.layoutListFilmy.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        ListFilmy.this.layoutListFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_in));
                        if (ListFilmy.this.imageView != null) {
                            // On show, the seek bar takes the image's current alpha as a percent,
                            // so alpha 128 gives 50, or 25 when nothing is applied; setProgress
                            // then calls onProgressChanged whenever the value changes, which
                            // writes the alpha back, so 50 becomes 127 and 25 becomes 63.
                            ListFilmy.this.seekBarAlphaFilmy.setProgress((int) ((ListFilmy.this.originalBitmap != null ? ((float) ListFilmy.this.imageView.getImageAlpha()) / 2.55f : 25.0f) * 1.0f));
                        }
                    }
                }
            };
            AdHelper.getInstance().runOnMain(task);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.imageView != null) {
            // Maps the percent to an alpha from 0 to 255, truncated: 40 gives 102 and 100 gives
            // 255. It runs for user drags and for programmatic changes alike.
            this.imageView.setImageAlpha((int) (((float) i) * 2.55f));
            this.txtAlphaFilmy.setText(i + " %");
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
        public void onClick(View view) {
        }
    }

    /**
     * Keeps the latest FilterData delivered by AdHelper.runAsync.
     */
    public final class FilterSelectListener implements FilterReadyCallback {
        @Override
        public final void onFilterReady(FilterData filterData) {
            ListFilmy.this.filter = filterData;
        }
    }
}
