/*
 * Shows the frame picker panel: a horizontal RecyclerView of frame thumbnails loaded from a server
 * folder, with Apply and Cancel buttons. The constructor binds the views under the given root,
 * sizes the list from the screen height, and installs FrameAdapter, which reports each touched
 * frame's path and position straight to the activity as a FrameListener. Apply closes the panel,
 * either at once or after the shared interstitial ad is dismissed, and Cancel closes it directly.
 * Neither button undoes a frame that was already reported by a touch.
 */
package newyear.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

import newyear.utils.AdsManager;
import newyear.utils.FileUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ServerConfig;
import newyear.photo.frame.editor.model.FrameItem;
import newyear.photo.frame.editor.callback.OnFinishCallback;
import newyear.photo.frame.editor.callback.OnImageLoadListener;
import newyear.photo.frame.editor.callback.TouchHandler;
import newyear.photo.frame.editor.ui.activity.HomeActivity;
import newyear.photo.frame.editor.ui.activity.PhotoEditorActivity;
import newyear.photo.frame.editor.ui.listener.FrameListener;
import newyear.photo.frame.editor.ui.util.DisplayInfo;

public class ListFrame implements TouchHandler {
    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;
    @BindView(R.id.txtframe)
    TextView txtframe;
    InterstitialAd interstitialAd;
    private InterstitialAdListener adListener;
    private PhotoEditorActivity activity;
    private FrameListener frameListener;
    private float heightPercent = 12f;
    private int itemHeight;

    /**
     * label must be a decimal integer string, since the adapter parses it as the item count;
     * frames is passed to the adapter, which doesn't read it.
     */
    public ListFrame(PhotoEditorActivity activity, View rootView,
                     List<FrameItem> frames, String folderName, String label) {

        this.activity = activity;
        frameListener = activity;

        // initViews must run before the adapter is created, because it computes itemHeight, which
        // the adapter copies.
        initViews(rootView);

        // Set adapter for horizontal recyclerView
        recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false
        ));
        recyclerViewListFrame.setAdapter(new FrameAdapter(
                activity, frames, itemHeight, frameListener, folderName, label
        ));
    }

    private void initViews(final View rootView) {
        ButterKnife.bind(this, rootView);
        // Empty listener for list
        layoutBottomListFrame.setOnClickListener(new EmptyClickListener());

        // Set Touch Handler
        AdsManager.getInstance().setTouchHandler(frameCancel, this);
        AdsManager.getInstance().setTouchHandler(frameApply, this);

        // Measure height
        itemHeight = (int) (DisplayInfo.screenHeight / 100f * heightPercent);
        recyclerViewListFrame.getLayoutParams().height = itemHeight;

        // Load interstitial ad
        loadInterstitialAd();
    }

    /**
     * Both buttons, dismissIfShown and the ad's dismiss callback end up here, and each hides the
     * panel and shows the top bar again.
     */
    private void dismissFrameList() {
        setListVisibility(View.GONE);

        // Show top bar
        activity.getToolsTop().changeVisibility(0);
    }

    private void loadInterstitialAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd = HomeActivity.interstitialAd;
                // Reuses the ad object from HomeActivity, loading it only if it isn't ready yet.
                if (!interstitialAd.isAdLoaded()) interstitialAd.loadAd();

                // The listener is kept in adListener because ListFilter sets its own listener on
                // the same ad object.
                interstitialAd.setAdListener(adListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(final Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(final Ad ad) {
                        dismissFrameList();
                    }

                    @Override
                    public void onError(final Ad ad, final AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(final Ad ad) {
                    }

                    @Override
                    public void onAdClicked(final Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(final Ad ad) {
                    }
                });
            }
        });
    }

    /**
     * Returns early when the visibility doesn't change, so the fade-in runs only when the panel
     * actually appears.
     */
    public void setListVisibility(final int visibility) {
        if (layoutListFrame.getVisibility() == visibility) return;

        class VisibilityFinalizer implements OnFinishCallback {
            @Override
            public void onFinish() {
                layoutListFrame.setVisibility(visibility);

                // Load fade in animation
                if (visibility == View.VISIBLE) {
                    final Animation fadeInAnim = AnimationUtils.loadAnimation(
                            activity, R.anim.fade_in
                    );
                    layoutListFrame.startAnimation(fadeInAnim);
                }
            }
        }

        AdsManager.getInstance().execute(new VisibilityFinalizer());
    }

    @Override
    public void onTouch(final View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.frameApply:
                // If no ad is ready the panel closes at once; otherwise it closes in
                // onInterstitialDismissed.
                if (!interstitialAd.isAdLoaded()) {
                    dismissFrameList();
                    break;
                }
                // This panel's listener is set again before showing, so the dismiss closes this
                // panel rather than the filter panel.
                interstitialAd.setAdListener(adListener);
                interstitialAd.show();
                break;
            case R.id.frameCancel:
                dismissFrameList();
                break;
        }
    }

    /**
     * Returns true only when the panel was visible and has been closed.
     */
    public boolean dismissIfShown() {
        if (layoutListFrame.getVisibility() != View.VISIBLE) return false;

        dismissFrameList();
        return true;
    }

    /**
     * Makes the bottom bar clickable so that taps on it are consumed instead of passing through.
     */
    static class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Does nothing
        }
    }

    /**
     * Builds one thumbnail cell per position, with the count taken from label rather than from the
     * frames list.
     */
    static class FrameAdapter extends RecyclerView.Adapter {
        private PhotoEditorActivity activity;
        private List<FrameItem> frames;
        String folderName, label;

        private int itemHeight;

        private FrameListener listener;

        FrameAdapter(final PhotoEditorActivity activity, final List<FrameItem> frames, final int itemHeight,
                     final FrameListener listener, String folderName, String label) {
            this.activity = activity;
            this.frames = frames;
            this.itemHeight = itemHeight;
            this.listener = listener;
            this.folderName = folderName;
            this.label = label;
        }

        /**
         * Inflates the cell without attaching it; the RecyclerView adds it itself.
         */
        public FrameViewHolder createFrameHolder(final ViewGroup parent, final int viewType) {
            final View V = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.pf_item_list_frame, parent, false
            );
            return new FrameViewHolder(V);
        }

        /**
         * Position p uses file "image(p+1).png" under basePath + "frame/" + folderName, so
         * position 0 loads image1.png.
         */
        public void bindThumbnail(final FrameViewHolder holder, final int position) {
            final int imageIndex = position + 1;
            FileUtils.loadImage(activity, holder.thumbView, ServerConfig.basePath + "frame/" + folderName + "/image" + imageIndex + ".png", new OnImageLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onLoaded(final Bitmap resources) {
                    final int height = itemHeight;
                    // Width keeps the image's aspect ratio at the fixed height; e.g. a 400×500
                    // image at height 230 gets 400 × 230 / 500 = 184 px.
                    holder.thumbView.getLayoutParams().width = resources.getWidth() * height / resources.getHeight();
                    holder.thumbView.getLayoutParams().height = height;
                    holder.thumbView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                }
            });
            AdsManager.getInstance().setTouchHandler(holder.thumbView, new TouchHandler()  {
                @Override
                public void onTouch(final View v, MotionEvent event) {
                    // The same path that was loaded for this cell is rebuilt here, so the listener
                    // gets the file matching what the user sees, along with the zero-based
                    // position.
                    final String path = ServerConfig.basePath + "frame/" + folderName + "/image" + imageIndex + ".png";
                    if (listener != null) listener.onFrameSelected(path, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Integer.valueOf throws NumberFormatException when label is not a whole number.
            return Integer.valueOf(label);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            bindThumbnail((FrameViewHolder) viewHolder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createFrameHolder(parent, viewType);
        }

        /**
         * Holds only the thumbnail view, looked up once per inflated cell.
         */
        class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;

            FrameViewHolder(final View itemView) {
                super(itemView);
                thumbView = (ImageView) itemView.findViewById(R.id.image_thumb_frame);
            }
        }
    }
}
