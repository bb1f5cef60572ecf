/*
 * Shows a preview of one frame while its full-size image downloads into app storage, then hands
 * the file path back to the caller. onCreate reads folder, position and frame number from the
 * intent, builds the image and thumbnail URLs from AppConfig formats, sizes the preview card from
 * the saved aspect ratio, shows the thumbnail with Glide and starts the download into a per-folder
 * directory under the files dir. Non-premium users with a connection get a native ad, or a banner
 * if it fails. FrameSelectCallback returns the frame path, folder name and frame number as the
 * activity result.
 */
package newyear.photo.frame.editor.frame;

import adapters.EditorClickListener;
import adapters.EditorHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.Locale;

import newyear.photo.frame.editor.R;

import app.ads.AdManager;
import app.callbacks.DownloadProgressListener;
import app.core.AppConfig;
import app.core.AdHelper;
import app.core.DownloadCallback;
import downloader.DownloadRequest;
import app.listeners.ActionClickListener2;
import app.listeners.BaseActivity;
import network.NetworkUtils;
import util.PrefUtils;
import premium.PremiumChecker;

/**
 * @see BaseActivity
 */
public class DownloadFrameActivity extends BaseActivity {

    public ImageView frameImage;
    public ImageView closeButton;
    public ImageView doneButton;                        // Done button
    public TextView downloadText;
    public CardView cardFrame;
    public TextView progressText;
    /**
     * Set only when the intent has extras; FrameSelectCallback reads all three, so without extras
     * its result carries null names and position 0.
     */
    public String folderName;
    public int position;
    public String frameNumber;
    public ShimmerFrameLayout shimmerNative;
    public ShimmerFrameLayout shimmerBanner;
    public LinearLayout adContainer;

    /**
     * @see BaseActivity
     */
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Layout Binding
        setContentView(R.layout.activity_download_frame);
        frameImage = findViewById(R.id.img_frame);
        closeButton = findViewById(R.id.imgClose);
        doneButton = findViewById(R.id.imgDone);
        downloadText = findViewById(R.id.txt_download);
        cardFrame = findViewById(R.id.card_frame);
        progressText = findViewById(R.id.txtProgress);
        shimmerNative = findViewById(R.id.shimmer_native_265_no_media_view);
        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmer_banner_large);

        // Extract bundle from intent
        if (getIntent().getExtras() != null) {
            // Set current selected folder from last listing
            folderName = getIntent().getExtras().getString("FOLDERNAME");
            // Set current frame position from listing
            position = getIntent().getExtras().getInt("POSITION");
            // Set selected number of frame
            frameNumber = getIntent().getExtras().getString("FRAMENUMBER");

            // Both URLs use the same folder and position; the full image is downloaded and the
            // thumbnail is only displayed.
            String frameImgPath = String.format(Locale.getDefault(),
                    AppConfig.domainUrl + AppConfig.framePathFormat,
                    folderName, position);
            String frameImgThumbPath = String.format(Locale.getDefault(),
                    AppConfig.domainUrl + AppConfig.frameThumbPathFormat,
                    folderName, position);

            // Defaults to 3:4; an empty stored value skips resizing and keeps the card's layout
            // size.
            String ratioValue = PrefUtils.getString("ratio", "3:4");
            if (!ratioValue.equals("")) {
                // The ratio string maps to an index and then to a card height in dp; unknown
                // strings give -1 and the 140 dp default.
                int ratio = 5;
                switch (ratioValue) {
                    case "1:1":
                        ratio = 0;
                        break;
                    case "2:1":
                        ratio = 1;
                        break;
                    case "2:3":
                        ratio = 2;
                        break;
                    case "3:1":
                        ratio = 3;
                        break;
                    case "3:2":
                        ratio = 4;
                        break;
                    case "3:4":
                        ratio = 5;
                        break;
                    case "4:3":
                        ratio = 6;
                        break;
                    case "16:7":
                        ratio = 7;
                        break;
                    case "16:9":
                        ratio = 8;
                        break;
                    case "9:16":
                        ratio = 9;
                        break;
                    default:
                        ratio = -1;
                        break;
                }

                int getAdHeight = 0;
                // Each height is about 180 dp times the ratio's second number over its first: 16:9
                // gives 180 × 9 / 16 = 101.25, stored as 101, and 3:4 gives 240.
                switch (ratio) {
                    case 0:
                        // 1:1
                        getAdHeight = 180;
                        break;
                    case 1:
                        // 2:1
                        getAdHeight = 90;
                        break;
                    case 2:
                        // 2:3
                        getAdHeight = 270;
                        break;
                    case 3:
                        // 3:1
                        getAdHeight = 60;
                        break;
                    case 4:
                        // 3:2
                        getAdHeight = 120;
                        break;
                    case 5:
                        // 3:4
                        getAdHeight = 240;
                        break;
                    case 6:
                        // 4:3
                        getAdHeight = 135;
                        break;
                    case 7:
                        // 16:7
                        getAdHeight = 80;
                        break;
                    case 8:
                        // 16:9
                        getAdHeight = 101;
                        break;
                    case 9:
                        // 9:16
                        getAdHeight = 320;
                        break;
                    default:
                        // unmatched ratio
                        getAdHeight = 140;
                }

                // Replaces the card's params with full width and the chosen height converted to
                // pixels; LinearLayout.LayoutParams suits a LinearLayout parent.
                cardFrame.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(DownloadFrameActivity.this, getAdHeight)));
            }

            Glide.with(this)
                    .load(frameImgThumbPath)
                    .into(frameImage);

            // mkdir creates one level, which is enough because the app's files dir already exists.
            File currentFrame = new File(EditorHelpers.appendTwoStrings(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), folderName, "/"));
            if (!currentFrame.exists()) {
                currentFrame.mkdir();
            }

            String thumbFilePath = EditorHelpers.appendIntAndString(new StringBuilder(".image_"), position, ".png");
            // The download writes into that folder directory under a name built from position, the
            // same folder and position FrameSelectCallback uses for the returned path.
            DownloadRequest.Builder request = new DownloadRequest.Builder<>(frameImgPath, currentFrame.getPath(), thumbFilePath);
            DownloadRequest download = new DownloadRequest<>(request);

            download.progressListener = new DownloadProgressListener(this, 12);
            download.start(new DownloadCallback(DownloadFrameActivity.this));
        }

        // Ads load only with a connection and for non-premium users.
        if (NetworkUtils.isConnected()) {
            if (!PremiumChecker.isPremium()) {


                // For the Google network, a native ad loads first behind its shimmer; onAdFailed
                // swaps to the banner shimmer and loads a banner into the same container.
                if (AppConfig.adNetwork.equals("Google")) {
                    shimmerNative.setVisibility(View.VISIBLE);
                    shimmerBanner.setVisibility(View.GONE);
                    AdManager.loadGoogleNativeAd(
                            DownloadFrameActivity.this,
                            adContainer, shimmerNative,
                            AppConfig.nativeAdId1,
                            AppConfig.nativeAdId2,
                            AppConfig.nativeAdId3, AppConfig.adNetwork, R.layout.top_on_265_no_media_view, new AdManager.NativeCallback() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailed() {
                            if (AppConfig.adNetwork.equals("Google")) {
                                shimmerBanner.setVisibility(View.VISIBLE);
                                shimmerNative.setVisibility(View.GONE);
                                AdManager.loadGoogleBannerBiggerThan50(
                                        DownloadFrameActivity.this,
                                        adContainer,
                                        shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
                            }
                        }
                    });
                } else if (AppConfig.adNetwork.equals("Google")) {
                    shimmerBanner.setVisibility(View.VISIBLE);
                    shimmerNative.setVisibility(View.GONE);
                    AdManager.loadGoogleBannerBiggerThan50(
                            DownloadFrameActivity.this,
                            adContainer, shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
                } else {
                    // Other networks hide both placeholders and load nothing.
                    shimmerBanner.setVisibility(View.GONE);
                    shimmerNative.setVisibility(View.GONE);
                }

            }
        }

        doneButton.setOnClickListener(new EditorClickListener(DownloadFrameActivity.this, 3));
        closeButton.setOnClickListener(new ActionClickListener2(DownloadFrameActivity.this, 3));

    }

    /**
     * Lets other code reach the base back handling, since onBackPressed here only finishes.
     */
    public static void backPressedFromSubclass(DownloadFrameActivity activity) {
        activity.callSuperOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED unless a result was set
        // earlier.
        finish();
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Completes a frame pick: when the interstitial is shown it preloads the next one and returns
     * the result; nothing runs on close.
     */
    public final class FrameSelectCallback implements AdManager.InterstitialCallback {

        @Override
        public final void onInterstitialShown() {
            AdManager.loadInterstitial(DownloadFrameActivity.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
            Intent intent = new Intent();
            // Rebuilds the downloaded file's path from the files dir, folderName and position with
            // the .image_%d.png pattern.
            String formatted = String.format(Locale.getDefault(),
                    EditorHelpers.appendTwoStrings(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), folderName, "/.image_%d.png"),
                    position);

            intent.putExtra("BUNDLE_KEY_FRAME_PATH", formatted);
            intent.putExtra("foldername", folderName);
            intent.putExtra("framenumber", frameNumber);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        }

        @Override
        public final void onInterstitialClosed() {
        }
    }
}
