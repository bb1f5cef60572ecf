/*
 * Drives the overlay panel: a row of numbered overlay thumbnails, an alpha seek bar, and Apply,
 * Cancel and Original buttons acting on a shared preview ImageView. The constructor binds views
 * from the activity window, sizes the row and the Original button from the screen width, and
 * passes an OverlayLoader and an OverlayReady to AdHelper.runAsync. selectedBitmap holds the
 * current pick and savedBitmap the last applied one: Apply copies the pick into savedBitmap,
 * Cancel restores from it, and Original clears the pick. The bar's 0 to 100 maps to preview alpha
 * 0 to 255, and showing the panel sets the bar from that alpha.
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
import app.core.OnItemViewListener;
import app.core.FilterReadyCallback;
import app.core.LoadCallback;
import app.core.OverlayClickListener;
import app.core.PhotoEditorHost;
import app.core.OverlayThumbnailTask;
import app.core.UiTask;
import app.core.FilterData;

public class ListOverlay implements SeekBar.OnSeekBarChangeListener, OnItemViewListener {

    public PhotoEditorActivity activity;



    @BindView(R.id.bgOriginOverlay)
    public ImageView bgOriginOverlay;
    public int buttonWidth;
    public FilterData listener;

    @BindView(R.id.layoutListOverlay)
    public RelativeLayout layoutListOverlay;

    @BindView(R.id.listOverlay)
    public LinearLayout listOverlay;
    public int listHeight;

    @BindView(R.id.loadingListOverlay)
    public ProgressBar loadingListOverlay;
    public PhotoEditorHost host;
    public Bitmap originalBitmap;

    @BindView(R.id.OverlayApply)
    public ImageView overlayApply;

    @BindView(R.id.OverlayCancel)
    public ImageView overlayCancel;

    @BindView(R.id.OverlayOriginal)
    public RelativeLayout overlayOriginal;
    public ImageView previewView;
    public int rowHeight;

    @BindView(R.id.seekBarAlphaOverlay)
    public SeekBar seekBarAlphaOverlay;
    /**
     * Current pick; this class only assigns it null or savedBitmap, so any other value is set from
     * outside.
     */
    public Bitmap selectedBitmap;
    /**
     * Last applied pick; only Apply writes it, and Cancel rolls back to it.
     */
    public Bitmap savedBitmap;

    @BindView(R.id.txtAlphaOverlay)
    public TextView txtAlphaOverlay;

    @BindView(R.id.txtTitleAlphaOverlay)
    public TextView txtTitleAlphaOverlay;

    @BindView(R.id.txtoverlay)
    public TextView txtoverlay;


    public ListOverlay(PhotoEditorActivity photoEditorActivity, ImageView frame_show2) {
        this.activity = photoEditorActivity;
        this.previewView = frame_show2;
        this.originalBitmap = BitmapFactory.decodeResource(photoEditorActivity.getResources(), R.drawable.mylibsutil_bg_null);
        this.host = this.activity;
        // Binds against the window's decor view, so the activity's layout must already contain
        // these ids when this runs.
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        this.layoutListOverlay.setOnClickListener(new OverlayNoOpClick());
        AdHelper.getInstance().setClickListener(this.overlayCancel, this);
        AdHelper.getInstance().setClickListener(this.overlayApply, this);
        // Original joins Cancel and Apply in routing its clicks to onViewClick.
        AdHelper.getInstance().setClickListener(this.overlayOriginal, this);
        // Bar changes arrive in onProgressChanged.
        this.seekBarAlphaOverlay.setOnSeekBarChangeListener(this);
        // rowHeight is 12% of the screen width; 1080 pixels gives 129.
        this.rowHeight = (int) ((((float) PremiumChecker.screenWidth) / 100.0f) * 12.0f);
        ViewGroup.LayoutParams layoutParams = this.listOverlay.getLayoutParams();
        this.listHeight = this.rowHeight;
        layoutParams.height = this.listHeight;
        // The Original button is 80% of rowHeight wide and rowHeight tall; 129 / 10 * 8 = 103.2,
        // truncated to 103.
        this.buttonWidth = (int) ((((float) this.rowHeight) / 10.0f) * 8.0f);
        this.overlayOriginal.getLayoutParams().width = this.buttonWidth;
        this.overlayOriginal.getLayoutParams().height = this.rowHeight;
        AdHelper.getInstance().runAsync(new OverlayLoader(), new OverlayReady());
    }

    // Swallows clicks on the panel so they don't reach the views beneath it.
    public final class OverlayNoOpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.OverlayApply:
                // Commits the current pick, which is null if Original was the last choice, then
                // hides the panel and restores the top tools.
                this.savedBitmap = this.selectedBitmap;
                setPanelVisibility(View.GONE);
                activity.toolsTop.setToolsVisibility(View.VISIBLE);
                return;
            case R.id.OverlayCancel:
                cancelChanges();
                return;
            case R.id.OverlayOriginal:
                // Clears the pick and tells the activity to drop the overlay, but leaves the panel
                // open and savedBitmap untouched, so Cancel can still bring the saved overlay
                // back.
                this.selectedBitmap = null;
                activity.updatePhotoOverlayView(false);
                return;
            default:
                return;
        }
    }

    public final void cancelChanges() {
        // With nothing applied, Cancel clears the pick; otherwise it puts the saved bitmap back in
        // the preview and has the activity refresh the overlay before showing it.
        if (this.savedBitmap == null) {
            this.selectedBitmap = null;
            activity.updatePhotoOverlayView(false);
        } else {
            this.selectedBitmap = this.savedBitmap;
            this.previewView.setImageBitmap(this.savedBitmap);
            activity.updateOverlayBitmap();
            activity.updatePhotoOverlayView(true);
        }
        setPanelVisibility(View.GONE);
        activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    public final void setPanelVisibility(int visibility) {
        // The null check covers a call before binding; a matching visibility posts nothing.
        if (layoutListOverlay != null && layoutListOverlay.getVisibility() != visibility) {
            AdHelper.getInstance().runOnMain(new UiTask() {

                @Override
                public void run() {
                    layoutListOverlay.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                        if (previewView != null) {
                            // Opacity defaults to 25% until something has been applied.
                            float progress = 25.0f;
                            if (savedBitmap != null) {
                                // Converts preview alpha back to a percent: alpha 63 gives 24.7,
                                // truncated to 24.
                                progress = ((float) previewView.getImageAlpha()) / 2.55f;
                            }
                            // If the value changes, the bar calls onProgressChanged, which writes
                            // the alpha back to the preview.
                            seekBarAlphaOverlay.setProgress((int) progress);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.previewView        != null) {
            // Maps percent to alpha: 25 gives 63.75, truncated to 63, and 100 gives 255; the label
            // shows the raw percent, as in 25 %.
            this.previewView.setImageAlpha((int) (((float) progress) * 2.55f));
            this.txtAlphaOverlay.setText(new StringBuilder(String.valueOf(progress)).append(" %").toString());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Builds AppData.overlayCount items numbered from 1; a count of zero or less gives an empty
     * list.
     */
    public final class OverlayLoader implements LoadCallback {
        public LinearLayout itemContainer;

        @Override
        public final void doInBackground() {
            int drawableAmount = AppData.overlayCount;

            itemContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);

            for (int i = 0; i < drawableAmount; i++) {
                RelativeLayout itemView = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                // The same 1-based number goes to the click listener and the thumbnail task so
                // both refer to the same item.
                itemView.setOnClickListener(new OverlayClickListener(ListOverlay.this, i + 1));
                itemContainer.addView(itemView);
                AdHelper.getInstance().runOnMain(new OverlayThumbnailTask(ListOverlay.this, itemView, i + 1));
            }
        }

        @Override
        public final void onPostExecute() {
            // Hides and fades out the spinner, then attaches all items at once as one child of
            // listOverlay.
            loadingListOverlay.setVisibility(View.GONE);
            loadingListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listOverlay.addView(itemContainer);
            listOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    public final class OverlayReady implements FilterReadyCallback {

        @Override
        public final void onFilterReady(FilterData listener) {
            // The listener field stays null until this callback runs.
            ListOverlay.this.listener = listener;
        }
    }
}
