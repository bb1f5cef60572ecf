/*
 * Runs the frame-picking panel: the constructor binds the panel's views under a given root, sends
 * cancel and apply to onViewClick and fills a RecyclerView with FrameAdapter. The adapter takes
 * its item count from a numeric string; each one-based item builds a remote frame link, a remote
 * thumbnail link and a local file path, shows a download badge when that file is absent, and loads
 * the thumbnail with Glide. A "framechange" preference set on apply decides which restoreFrame
 * code cancel uses, and the "ratio" preference sizes every thumbnail through applyRatio.
 */
package newyear.photo.frame.editor.frame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import java.util.Locale;

import newyear.photo.frame.editor.R;

import recycler.RecyclerUtils;
import views.ViewInflater;

import app.core.AdHelper;
import app.core.AppConfig;
import app.core.FrameSelectionListener;
import app.core.OnItemViewListener;
import app.core.SerializableMarker;
import app.core.UiTask;

import util.PrefUtils;

import premium.PremiumChecker;

/**
 * Class for manage frame panel.
 */
public class ListFrame implements OnItemViewListener {
    /**
     * The same object as activity; it is handed to the adapter as its FrameSelectionListener.
     */
    public PhotoEditorActivity hostActivity;
    public int height;
    @BindView(R.id.layoutBottomListFrame)
    public LinearLayout layoutBottomListFrame;
    @BindView(R.id.frameCancel)
    public ImageView frameCancel;
    @BindView(R.id.txtframe)
    public TextView txtframe;
    @BindView(R.id.frameApply)
    public ImageView frameApply;
    @BindView(R.id.horizontal_recycler_view)
    public RecyclerView recyclerViewListFrame;
    @BindView(R.id.layoutListFrame)
    public RelativeLayout layoutListFrame;
    @BindView(R.id.loadingListFrame)
    public ProgressBar loadingListFrame;
    public PhotoEditorActivity activity;

    public ListFrame(PhotoEditorActivity activity, View root, String foldername, String size) {
        this.activity = activity;
        this.hostActivity = activity;
        ButterKnife.bind(this, root);
        layoutBottomListFrame.setOnClickListener(new EmptyClickListener());
        AdHelper.getInstance().setClickListener(frameCancel, this);
        AdHelper.getInstance().setClickListener(frameApply, this);
        // 12% of the screen height, truncated, the same formula as the filter strip: 1920 px gives
        // 230.
        this.height = (int) (PremiumChecker.screenHeight / 100.0f * 12.0f);
        RecyclerUtils.setupRecycler(0, recyclerViewListFrame);
        // foldername feeds the remote links and size becomes the adapter's item count string.
        recyclerViewListFrame.setAdapter(new ListFrame.FrameAdapter(activity, this.hostActivity, foldername, size));
    }

    /**
     * Hide panel and reset tools.
     */
    public final void hidePanel() {
        // Apply and cancel both end here, so closing the panel always brings the top tools back.
        setPanelVisibility(View.GONE);
        activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    /**
     * Apply ratio for frame item.
     *
     * @param ratio           Aspect ratio value.
     * @param frameViewHolder View holder for aspect ratio.
     * @param activity        Activity context.
     */
    public static void applyRatio(String ratio, ListFrame.FrameAdapter.FrameViewHolder frameViewHolder, Activity activity) {
        // Maps the ratio string to a case number, then to a header 100 dp wide with a height that
        // follows the ratio, e.g. "2:1" gives 100 × 50, "2:3" gives 100 × 150 and "9:16" gives 100
        // × 178. Any unlisted string falls to case -1 and gets 100 × 80. The width never changes,
        // so only the height carries the ratio.
        RelativeLayout relativeLayout = frameViewHolder.headerLayout;
        int i;
        switch (ratio) {
            case "1:1":
                i = 0;
                break;
            case "2:1":
                i = 1;
                break;
            case "2:3":
                i = 2;
                break;
            case "3:1":
                i = 3;
                break;
            case "3:2":
                i = 4;
                break;
            case "3:4":
                i = 5;
                break;
            case "4:3":
                i = 6;
                break;
            case "16:7":
                i = 7;
                break;
            case "16:9":
                i = 8;
                break;
            case "9:16":
                i = 9;
                break;
            default:
                i = -1;
                break;
        }

            int i2;
            int i3 = 100;
            switch (i) {
                case 0:
                    i3 = 100;
                    i2 = 100;
                    break;
                case 1:
                    i2 = 50;
                    i3 = 100;
                    break;
                case 2:
                    i3 = 100;
                    i2 = 150;
                    break;
                case 3:
                    i2 = 33;
                    i3 = 100;
                    break;
                case 4:
                    i3 = 100;
                    i2 = 66;
                    break;
                case 5:
                    i3 = 100;
                    i2 = 133;
                    break;
                case 6:
                    i3 = 100;
                    i2 = 75;
                    break;
                case 7:
                    i3 = 100;
                    i2 = 43;
                    break;
                case 8:
                    i3 = 100;
                    i2 = 56;
                    break;
                case 9:
                    i3 = 100;
                    i2 = 178;
                    break;
                default:
                    i3 = 100;
                    i2 = 80;
                    break;
            }
            // Both sizes pass through AdHelper.dpToPx, and the header gets new layout params
            // rather than edited ones.
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(AdHelper.dpToPx(activity, i3), AdHelper.dpToPx(activity, i2)));

    }

    @Override
    public final void onViewClick(View view) {
        boolean booleanValue;
        switch (view.getId()) {
            case R.id.frameApply:
                // Storing the flag before restoreFrame(2) makes a later cancel take the
                // restoreFrame(1) branch.
                booleanValue = true;
                PrefUtils.putBoolean("framechange", booleanValue);
                activity.restoreFrame(2);
                hidePanel();
                return;
            case R.id.frameCancel:
                // Cancel uses restoreFrame(1) when the stored flag is true, and restoreFrame(3)
                // when it is absent or false.
                boolean booleanValue2 = PrefUtils.getBoolean("framechange", false);
                if (booleanValue2) {
                    activity.restoreFrame(1);
                } else {
                    activity.restoreFrame(3);
                }
                hidePanel();
                return;
            default:
                return;
        }
    }

    /**
     * Show or hide the frame panel.
     *
     * @param visibility Visibility
     */
    public final void setPanelVisibility(final int visibility) {
        // Only posts a change when the visibility differs, so repeated calls do not replay the
        // fade.
        if (layoutListFrame.getVisibility() != visibility) {
            AdHelper.getInstance().runOnMain(new UiTask() {
                @Override
                public final void run() {
                    layoutListFrame.setVisibility(visibility);
                    // Fade in when the panel becomes visible.
                    if (visibility == View.VISIBLE) {
                        layoutListFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Consumes taps on the bottom bar so they do not fall through to views below.
     */
    public final class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    public static final class FrameAdapter extends RecyclerView.Adapter {

        public String folderName;
        public String itemCountText;
        public boolean loading = false;
        public PhotoEditorActivity activity;
        public List<SerializableMarker> frames;
        public FrameSelectionListener listener;

        public FrameAdapter(PhotoEditorActivity activity,
                            FrameSelectionListener frameSelectionListener, String foldername, String size) {
            this.activity = activity;
            this.frames = null;
            this.listener = frameSelectionListener;
            this.folderName = foldername;
            this.itemCountText = size;
        }

        @Override
        public final int getItemCount() {
            // An empty string gives zero items; otherwise Integer.valueOf parses it, so "12" gives
            // 12 rows and a non-numeric value throws NumberFormatException. The string must not be
            // null.
            if (!this.itemCountText.equals("")) {
                return Integer.valueOf(this.itemCountText);
            }
            return 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ListFrame.FrameAdapter.FrameViewHolder frameViewHolder = (ListFrame.FrameAdapter.FrameViewHolder) holder;

            // Positions become one-based numbers, so position 0 asks for frame 1 and local file
            // .image_1.png.
            final int index = i + 1;
            // Both links fill an AppConfig format string with folderName then the index, in the
            // default locale.
            String frameLink = String.format(Locale.getDefault(), AppConfig.domainUrl
                    + AppConfig.framePathFormat, this.folderName, Integer.valueOf(index));
            String thumbnailLink = String.format(Locale.getDefault(), AppConfig.domainUrl
                    + AppConfig.frameThumbPathFormat, this.folderName, Integer.valueOf(index));
            // The local path uses the "foldername" preference, not the adapter's folderName, under
            // the app's private files directory.
            String mPath = String.format(Locale.getDefault(), this.activity.getFilesDir().getAbsolutePath() +
                    "/" + PrefUtils.getString("foldername", "") + "/.image_%d.png", Integer.valueOf(index));

            File mFile = new File(mPath);
            // The download badge shows only while the frame has no local file, checked again on
            // each bind.
            if (mFile.exists()) {
                frameViewHolder.downloadLayout.setVisibility(View.GONE);
            } else {
                frameViewHolder.downloadLayout.setVisibility(View.VISIBLE);
            }
            frameViewHolder.itemView.setOnClickListener(new FrameDownloadClickListener(this, mFile, mPath, i, frameViewHolder, frameLink));

            String str;
            // A missing ratio preference means "3:4", but a stored empty string falls back to
            // "4:3".
            str = PrefUtils.getString("ratio", "3:4");
            if (str == null || str.equals("")) {
                ListFrame.applyRatio("4:3", frameViewHolder, this.activity);
            } else {
                ListFrame.applyRatio(str, frameViewHolder, this.activity);
            }
            // Thumbnails are cached on disk with DiskCacheStrategy.ALL, and a ProgressHideListener
            // built with this holder is attached to the request.
            Glide.with(this.activity).load(thumbnailLink).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).addListener(new ProgressHideListener(frameViewHolder)).into(frameViewHolder.thumbImage);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The row is inflated without being attached; RecyclerView adds it itself.
            return new ListFrame.FrameAdapter.FrameViewHolder(ViewInflater.inflate(viewGroup, R.layout.pf_item_list_frame, viewGroup, false));
        }

        /**
         * Finds the five row views once per created holder with findViewById instead of
         * ButterKnife.
         */
        public final class FrameViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout headerLayout;
            public RelativeLayout downloadLayout;
            public ImageView thumbImage;
            public ProgressBar thumbProgress;
            public ProgressBar downloadProgress;

            public FrameViewHolder(View view) {
                super(view);
                this.thumbImage = (ImageView) view.findViewById(R.id.image_thumb_frame);
                this.thumbProgress = (ProgressBar) view.findViewById(R.id.progress);
                this.headerLayout = (RelativeLayout) view.findViewById(R.id.header);
                this.downloadLayout = (RelativeLayout) view.findViewById(R.id.img_download_frame);
                this.downloadProgress = (ProgressBar) view.findViewById(R.id.frame_progress);
            }
        }
    }

}
