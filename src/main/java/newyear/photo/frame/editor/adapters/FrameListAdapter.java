/*
 * RecyclerView adapter that lists up to five frames from one folder. It loads each thumbnail with
 * Glide from a URL built out of AppConfig and shows a download badge on frames that have no local
 * copy under the app's files directory. A click saves the ratio, checks the media permission and,
 * for non-premium users, shows an interstitial with a FrameCallback. showFrame either hands an
 * already saved frame file to OnFrameSelectedListener or, when online, starts
 * DownloadFrameActivity for a result. List positions are zero-based, but frame files and URLs are
 * numbered from 1.
 */
package newyear.photo.frame.editor.adapters;

import adapters.ActionClickListener;
import adapters.EditorHelpers;
import adapters.FrameCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import util.PermissionUtil;
import util.PrefUtils;

import premium.PremiumChecker;

import app.core.AdHelper;
import app.core.AppConfig;
import app.core.SerializableMarker;

import network.NetworkUtils;

import views.ViewInflater;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;

public final class FrameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * frameCount holds a number as text; folderName is used both in the thumbnail URL and as the
     * local subdirectory name.
     */
    public String folderName, frameCount;
    public OnFrameSelectedListener selectionListener;
    public Activity activity;
    /**
     * Thumbnail URL from the most recent bind; all holders share it, and it is replaced only when
     * folderName is non-empty.
     */
    public String frameUrl = null;
    public String ratio;
    public SerializableMarker serializableMarker;
    /**
     * 1-based frame number of the last click, that is, list position + 1.
     */
    public int pendingPosition;
    /**
     * 1-based frame number of the last bound item, overwritten on every bind.
     */
    public int selectedPosition;

    public FrameListAdapter(Activity activity, String folderName, String frameCount, OnFrameSelectedListener selectionListener, String ratio) {
        this.activity = activity;
        this.folderName = folderName;
        this.frameCount = frameCount;
        this.selectionListener = selectionListener;
        this.ratio = ratio;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getItemCount() {
        // Parses frameCount and caps it at five: "12" gives 5, "3" gives 3, and null or "" gives
        // 0; non-numeric text throws NumberFormatException.
        return (this.frameCount != null) && (!this.frameCount.equals("")) ? Math.min(Integer.parseInt(this.frameCount), 5) : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.pf_item_sticker_photo, parent, false);
        return new FrameListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The adapter's default view type is 0, so this branch runs for every position.
        if (getItemViewType(position) == 0) {
            // Frames are numbered from 1, so position 0 requests frame 1.
            this.selectedPosition = position + 1;
            if ((this.folderName != null) && (!this.folderName.equals(""))) {
                // Result is not used
                String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.framePathFormat, this.folderName, this.selectedPosition);
                this.frameUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.frameThumbPathFormat, this.folderName, this.selectedPosition);
            }

            FrameListAdapter.ViewHolder frameHolder = (FrameListAdapter.ViewHolder)viewHolder;
            ((FrameListAdapter.ViewHolder)viewHolder).progressbar.setVisibility(View.VISIBLE);
            String ratio = this.ratio;
            // A missing or empty ratio falls back to "4:3", which sizes the card at 120 by 135 dp.
            if ((ratio != null) && (!ratio.equals("")))
                ratio = this.ratio;
            else
                ratio = "4:3";

            applyRatioLayout(ratio, frameHolder);
            int[] colors = this.activity.getResources().getIntArray(R.array.randomColors); // Retrieve the colors
            Random random = new Random(); // Create a random number generator
            int randomColor = colors[random.nextInt(colors.length)]; // Choose a random index and get the color
            (frameHolder).imgPhotoFrame.setBackgroundColor(randomColor); // Set the image background color

            // A 5% size thumbnail is shown first with a cross-fade; ThumbnailLoadListener hides
            // the spinner when the load ends either way.
            Glide.with(activity).load(this.frameUrl).thumbnail(0.05F).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).addListener(new ThumbnailLoadListener(viewHolder)).into(((FrameListAdapter.ViewHolder)viewHolder).imgPhotoFrame);
        }

        // The listener is set outside the branch, so every item responds to clicks.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, position, 1));
        // The %d in the ".image_%d.png" suffix receives position + 1, so position 0 looks for
        // .image_1.png.
        String pathFormat = EditorHelpers.appendTwoStrings(new StringBuilder().append(this.activity.getFilesDir().getAbsolutePath()).append("/"), this.folderName, "/.image_%d.png");
        String framePath = String.format(Locale.getDefault(), pathFormat, position + 1);
        // The download badge shows only for frames that have no local file.
        if (new File(framePath).exists())
            ((FrameListAdapter.ViewHolder)viewHolder).img_download_frame.setVisibility(View.GONE);
        else
            ((FrameListAdapter.ViewHolder)viewHolder).img_download_frame.setVisibility(View.VISIBLE);
    }

    public final void applyRatioLayout(String ratio, ViewHolder viewHolder) {
        // Every case keeps the card 120 dp wide and changes only its height: "16:9" gives 101 dp,
        // "2:3" and "9:16" both give 200 dp, and an unlisted ratio gives 110 dp.
        switch (ratio) {
            case "1:1":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 140)
                ));
                break;
            case "3:2":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 120)
                ));
                break;
            case "2:3":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 200)
                ));
                break;
            case "3:4":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 240)
                ));
                break;
            case "4:3":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 135)
                ));
                break;
            case "9:16":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 200)
                ));
                break;
            case "2:1":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 90)
                ));
                break;
            case "3:1":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 60)
                ));
                break;
            case "16:7":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 80)
                ));
                break;
            case "16:9":
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 101)
                ));
                break;
            default:
                viewHolder.header.setLayoutParams(new RelativeLayout.LayoutParams(
                        AdHelper.dpToPx(activity, 120),
                        AdHelper.dpToPx(activity, 110)
                ));
                break;
        }
    }

    /**
     * Handles a click on the item at the zero-based position.
     */
    public static void onItemClick(FrameListAdapter adapter, final int position, View view) {
        // The ratio is saved to preferences before any check, so it is stored even when permission
        // is then requested.
        PrefUtils.putString("ratio", adapter.ratio);
        final SerializableMarker serializableMarker = new SerializableMarker();
        String folderName = adapter.folderName;
        // A fresh marker replaces any earlier one on each click.
        adapter.serializableMarker = serializableMarker;
        adapter.pendingPosition = position + 1;
        if (PermissionUtil.hasPermission(adapter.activity)) {
            // Premium users skip the interstitial and go straight to showFrame with the 1-based
            // number.
            if (PremiumChecker.isPremium())
                adapter.showFrame(adapter.pendingPosition, folderName);
            else
                AdManager.showInterstitial(adapter.activity, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1000), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new FrameCallback(adapter, folderName, view));
        } else if (Build.VERSION.SDK_INT >= 33) {
            // API 33 and up ask for media-image and notification permission, 23 to 32 ask for
            // external storage write, and below 23 nothing is requested; in each of these cases
            // this click does not open the frame and only leaves pendingPosition set.
            adapter.activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}, 1212);
        } else if (Build.VERSION.SDK_INT >= 23) {
            adapter.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1212);
        }
    }

    public final void showFrame(int position, String folderName) {
        // position here is already 1-based, matching the file names checked in onBindViewHolder.
        String name = activity.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png";
        String path = String.format(Locale.getDefault(), name, position);
        File file = new File(path);
        Log.e("TAG", "savePhotoFrameToTemp: " + file.exists());
        // A local frame is reported with its full path; folderName is stored again so later binds
        // use it.
        if (file.exists()) {
            this.folderName = folderName;
            selectionListener.onFrameSelected(path, folderName, frameCount);
        } else {
            // When offline and no local file exists, the call does nothing.
            if (NetworkUtils.isConnected()) {
                Intent intent = new Intent(activity, DownloadFrameActivity.class);
                intent.putExtra("FOLDERNAME", folderName);
                intent.putExtra("POSITION", position);
                intent.putExtra("FRAMENUMBER", frameCount);
                // The folder, frame number and frameCount go to DownloadFrameActivity, and request
                // code 106 identifies its result to the activity.
                activity.startActivityForResult(intent, 106);
            }
        }
    }

    /**
     * Receives the absolute path of a frame file that already exists.
     */
    public interface OnFrameSelectedListener {
        void onFrameSelected(String framePath, String folderName, String frameCount);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image_sticker)
        public ImageView imgPhotoFrame;
        @BindView(R.id.img_download_frame)
        public RelativeLayout img_download_frame;
        @BindView(R.id.header)
        public CardView header;
        @BindView(R.id.progress)
        public ProgressBar progressbar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
