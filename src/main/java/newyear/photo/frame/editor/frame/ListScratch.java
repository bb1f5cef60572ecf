/*
 * Drives the scratch panel, which mirrors the overlay panel: numbered scratch thumbnails, an alpha
 * seek bar, and Apply, Cancel and Original buttons acting on a shared preview ImageView.
 * Construction binds from the activity window, sizes the row to 12% of the screen width and the
 * Original button to 80% of that, then passes a ScratchLoader and a ScratchReady to
 * AdHelper.runAsync. selectedBitmap is the pending choice and savedBitmap the committed one: Apply
 * commits, Cancel reverts to the committed bitmap or clears, and Original clears only the pending
 * one. The bar's percent maps to preview alpha from 0 to 255.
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

import premium.PremiumChecker;
import app.core.AdHelper;
import app.core.FrameClickListener2;
import app.core.FrameThumbnailTask;
import app.core.FilterData;
import app.core.FilterReadyCallback;
import app.core.LoadCallback;
import app.core.OnItemViewListener;
import app.core.PhotoEditorHost;
import app.core.UiTask;

public class ListScratch implements SeekBar.OnSeekBarChangeListener, OnItemViewListener {
    public PhotoEditorActivity activity;
    public int buttonWidth;
    public FilterData listener;
    @BindView(R.id.layoutListScratch)
    public RelativeLayout layoutListScratch;
    @BindView(R.id.listScratch)
    public LinearLayout listScratch;
    public int listHeight;
    @BindView(R.id.loadingListScratch)
    public ProgressBar loadingListScratch;
    public PhotoEditorHost host;
    public Bitmap originalBitmap;
    @BindView(R.id.ScratchApply)
    public ImageView scratchApply;
    @BindView(R.id.ScratchCancel)
    public ImageView scratchCancel;
    @BindView(R.id.ScratchOriginal)
    public RelativeLayout scratchOriginal;
    public ImageView previewView;
    public int rowHeight;
    @BindView(R.id.seekBarAlphaScratch)
    public SeekBar seekBarAlphaScratch;
    /**
     * Pending pick; this class only writes null or savedBitmap here, so any other value is set
     * from outside.
     */
    public Bitmap selectedBitmap;
    /**
     * Committed pick, written only by Apply and read back by Cancel and when the panel opens.
     */
    public Bitmap savedBitmap;
    @BindView(R.id.txtAlphaScratch)
    public TextView txtAlphaScratch;
    @BindView(R.id.txtTitleAlphaScratch)
    public TextView txtTitleAlphaScratch;
    @BindView(R.id.txtscratches)
    public TextView txtscratches;
    @BindView(R.id.bgOriginScratch)
    public ImageView bgOriginScratch;

    public ListScratch(PhotoEditorActivity photoEditorActivity, ImageView frame_show2) {
        this.activity = photoEditorActivity;
        this.previewView = frame_show2;
        this.originalBitmap = BitmapFactory.decodeResource(photoEditorActivity.getResources(), R.drawable.mylibsutil_bg_null);
        this.host = this.activity;
        // Binds against the window's decor view, so these ids must be present in the activity's
        // layout at this point.
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        this.layoutListScratch.setOnClickListener(new ScratchNoOpClick());
        AdHelper.getInstance().setClickListener(this.scratchCancel, this);
        AdHelper.getInstance().setClickListener(this.scratchApply, this);
        // All three buttons route their clicks to onViewClick.
        AdHelper.getInstance().setClickListener(this.scratchOriginal, this);
        this.seekBarAlphaScratch.setOnSeekBarChangeListener(this);
        // rowHeight is 12% of the screen width, and the list row is given that height.
        this.rowHeight = (int) ((((float) PremiumChecker.screenWidth) / 100.0f) * 12.0f);
        ViewGroup.LayoutParams layoutParams = this.listScratch.getLayoutParams();
        this.listHeight = this.rowHeight;
        layoutParams.height = this.listHeight;
        // 80% of rowHeight: a rowHeight of 129 gives 103.2, truncated to 103, for the Original
        // button's width.
        this.buttonWidth = (int) ((((float) this.rowHeight) / 10.0f) * 8.0f);
        this.scratchOriginal.getLayoutParams().width = this.buttonWidth;
        this.scratchOriginal.getLayoutParams().height = this.rowHeight;
        AdHelper.getInstance().runAsync(new ScratchLoader(), new ScratchReady());
    }

    // Swallows clicks on the panel so they don't reach the views beneath it.
    public final class ScratchNoOpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ScratchApply:
                // Commits the pending pick, possibly null after Original, then closes the panel
                // and restores the top tools.
                this.savedBitmap = this.selectedBitmap;
                setPanelVisibility(View.GONE);
                activity.toolsTop.setToolsVisibility(View.VISIBLE);
                return;
            case R.id.ScratchCancel:
                cancelChanges();
                return;
            case R.id.ScratchOriginal:
                // Drops the pending scratch without closing the panel or touching savedBitmap, so
                // Cancel can still restore it.
                this.selectedBitmap = null;
                activity.updatePhotoScratchView(false);
                return;
            default:
                return;
        }
    }

    public final void cancelChanges() {
        // No committed scratch means Cancel clears everything; otherwise the committed bitmap goes
        // back into the preview and the activity refreshes and shows it.
        if (this.savedBitmap == null) {
            this.selectedBitmap = null;
            activity.updatePhotoScratchView(false);
        } else {
            this.selectedBitmap = this.savedBitmap;
            this.previewView.setImageBitmap(this.savedBitmap);
            activity.updateScratchBitmap();
            activity.updatePhotoScratchView(true);
        }
        setPanelVisibility(View.GONE);
        activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    public final void setPanelVisibility(int visibility) {
        // Nothing is posted before binding or when the visibility already matches.
        if (layoutListScratch != null && layoutListScratch.getVisibility() != visibility) {
            AdHelper.getInstance().runOnMain(new UiTask() {

                @Override
                public void run() {
                    layoutListScratch.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListScratch.startAnimation(AnimationUtils.loadAnimation(activity,  R.anim.fade_in));
                        if (previewView != null) {
                            // 25% is the opacity the bar opens at until a scratch has been
                            // applied.
                            float progress = 25.0f;
                            if (savedBitmap != null) {
                                // Reads the bar position back from preview alpha; alpha 255 gives
                                // 100, alpha 63 gives 24.7, truncated to 24.
                                progress = ((float) previewView.getImageAlpha()) / 2.55f;
                            }
                            // A changed value comes back through onProgressChanged and sets the
                            // preview alpha again.
                            seekBarAlphaScratch.setProgress((int) progress);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.previewView != null) {
            // Percent times 2.55 becomes the alpha: 50 gives 127.5, truncated to 127; the label
            // shows the percent followed by " %".
            this.previewView.setImageAlpha((int) (((float) progress) * 2.55f));
            this.txtAlphaScratch.setText(new StringBuilder(String.valueOf(progress)).append(" %").toString());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final class ScratchLoader implements LoadCallback {
        public LinearLayout itemContainer;

        @Override
        public final void doInBackground() {
            // Builds AppData.scratchCount items numbered from 1; a count of zero or less gives
            // an empty list.
            int drawableAmount = AppData.scratchCount;

            itemContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < drawableAmount; i++) {
                RelativeLayout itemView = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                // The listener and the thumbnail task both receive the item's 1-based number, so
                // item i is number i + 1.
                itemView.setOnClickListener(new FrameClickListener2(ListScratch.this, i + 1));
                itemContainer.addView(itemView);
                AdHelper.getInstance().runOnMain(new FrameThumbnailTask(ListScratch.this, itemView, i + 1));
            }
        }

        @Override
        public final void onPostExecute() {
            // Hides and fades out the spinner, then attaches the full container to listScratch and
            // fades it in.
            loadingListScratch.setVisibility(View.GONE);
            loadingListScratch.startAnimation(AnimationUtils.loadAnimation(activity,  R.anim.fade_out));
            ListScratch.this.listScratch.addView(itemContainer);
            listScratch.startAnimation(AnimationUtils.loadAnimation(activity,  R.anim.fade_in));
        }
    }

    public final class ScratchReady implements FilterReadyCallback {

        @Override
        public final void onFilterReady(FilterData listener) {
            // The listener field remains null until this callback runs.
            ListScratch.this.listener = listener;
        }
    }
}
