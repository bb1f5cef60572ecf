/*
 * Shows a bitmap in a full-screen crop dialog where the user picks an aspect ratio, rotates or
 * flips the image, then saves the crop. The caller sets bitmap and listener before the view is
 * built, and onViewCreated loads bitmap into cropImageView. Saving runs SaveCropTask, straight
 * away for premium users or after the interstitial closes for everyone else. The task blocks
 * touches through showLoading, crops off the main thread, hands a non-null result to listener and
 * dismisses the dialog. saveCropTask records the running task so that onDestroy can cancel it and
 * lift the touch block.
 */
package app.editor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.isseiaoki.simplecropview.CropImageView;

import adapters.RatioAdapter;
import app.ads.AdManager;
import app.core.AppConfig;
import app.image.ImageSize;
import network.NetworkUtils;
import premium.PremiumChecker;
import ui.LoadingStyleable;
import util.PrefUtils;
import newyear.photo.frame.editor.R;

public class CropFragment extends FullScreenDialogFragment implements RatioAdapter.RatioAdapterListener {

    public CropImageView cropImageView;
    /**
     * Source image. It must be assigned before onViewCreated, which passes it to cropImageView.
     */
    public Bitmap bitmap;
    /**
     * Receives the result in SaveCropTask.onPostExecute, and is called only when the crop is
     * non-null.
     */
    public CropListener listener;
    /**
     * The task assigns itself here in onPreExecute, so this stays null until the first save
     * starts.
     */
    public SaveCropTask saveCropTask;
    public RelativeLayout loadingLayout;

    public LinearLayout adLayout;
    public ShimmerFrameLayout shimmerLayout;


    public CropFragment() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window can be absent, so the animation style is applied only when both
        // exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        RatioAdapter adapter = new RatioAdapter();
        adapter.listener = this;

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_ratio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        cropImageView = view.findViewById(R.id.crop_image_view);
        // Starts in free mode, and onRatioSelected switches between free and fixed ratios later.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);

        adLayout = view.findViewById(R.id.linear_ad);
        shimmerLayout = view.findViewById(R.id.shimmerBanner);


        // The banner loads only when the device is online, the stored premium flag is false and
        // the ad network is "Google". Every other case hides the shimmer placeholder so that no
        // empty loading strip stays on screen.
        if (NetworkUtils.isConnected() && !PrefUtils.getBoolean(AppConfig.premiumUserKey, false)) {
            AppConfig.refreshAdConfig(getActivity(), false);

            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(getActivity(), adLayout, shimmerLayout, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            }
            else {
                shimmerLayout.setVisibility(View.GONE);
            }
        }
        else {
            shimmerLayout.setVisibility(View.GONE);
        }

        view.findViewById(R.id.relativeLayoutRotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
            }
        });
        view.findViewById(R.id.relativeLayouRotate90).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        view.findViewById(R.id.relativeLayoutVFlip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingStyleable.flip(cropImageView, 1);
            }
        });
        view.findViewById(R.id.relativeLayoutHFlip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingStyleable.flip(cropImageView, 2);
            }
        });

        view.findViewById(R.id.imageViewSaveCrop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Premium users save at once. Everyone else sees the crop interstitial first, and
                // the save runs from onInterstitialClosed.
                if (PremiumChecker.isPremium()) {
                    new SaveCropTask().execute();
                }
                else {
                    AdManager.showInterstitial(getActivity(), AppConfig.adNetwork,
                            PrefUtils.getBoolean("showLoaderInAds", false),
                            PrefUtils.getInt("adsLoaderTime", 1500),
                            PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {

                                @Override
                                public void onInterstitialClosed() {

                                    // The next interstitial is queued before the crop task starts.
                                    AdManager.loadInterstitial(getActivity(), AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                                    new SaveCropTask().execute();
                                }

                                @Override
                                public void onInterstitialShown() {

                                }
                            });
                }


            }
        });
        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        // Stays hidden until showLoading(true) runs at the start of a save.
        loadingLayout.setVisibility(View.GONE);

        view.findViewById(R.id.imageViewCloseCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without cropping, so listener is not called.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onRatioSelected(ImageSize ratio) {
        // The 10 by 10 entry returns to free cropping. Any other pair becomes a fixed ratio: for
        // example, 16 and 9 calls setCustomRatio(16, 9) and locks the frame to 16:9.
        if (ratio.getWidth() == 10 && ratio.getHeight() == 10) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            cropImageView.setCustomRatio(ratio.getWidth(), ratio.getHeight());
        }
    }

    /**
     * While a crop runs, FLAG_NOT_TOUCHABLE is set on the host activity's window so that taps do
     * not reach the activity; passing false clears the flag. Both branches skip the flag when no
     * activity is attached, but they still toggle loadingLayout.
     */
    public void showLoading(boolean loading) {
        if (loading) {
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            loadingLayout.setVisibility(View.GONE);
        }
    }


    public interface CropListener {
        void onCropped(Bitmap bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so bitmap, listener and saveCropTask
        // survive a rotation instead of being lost with a recreated fragment.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A crop still running when the dialog goes is cancelled, so it is not applied after the
        // close; the window flag that its onPostExecute would clear is cleared here.
        if (saveCropTask != null && saveCropTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Passing false lets getCroppedBitmap run to its end rather than interrupting the
            // worker thread. A cancelled AsyncTask calls onCancelled instead of onPostExecute.
            saveCropTask.cancel(false);
            showLoading(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeUi(view);
    }

    private void initializeUi(View view) {
        // Looks up the crop view again and loads bitmap into it. This runs after onCreateView, so
        // the free crop mode set there is already in place.
        cropImageView = view.findViewById(R.id.crop_image_view);
        cropImageView.setImageBitmap(bitmap);
    }

    public final class SaveCropTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Runs on the main thread before the crop. It registers this task for onDestroy and blocks
         * touches.
         */
        public void onPreExecute() {
            saveCropTask = this;
            showLoading(true);
        }

        public Bitmap doInBackground(Void... params) {
            // Crops on the background thread. A null result means the listener is skipped.
            return cropImageView.getCroppedBitmap();
        }

        public void onPostExecute(Bitmap result) {
            // Touches are restored before the listener runs, and the dialog closes whether or not
            // a bitmap came back.
            showLoading(false);
            if (result != null) {
                listener.onCropped(result);
            }
            dismiss();
        }
    }
}
