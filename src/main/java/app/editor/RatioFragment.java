/*
 * A dialog that lets the user pick an aspect ratio and a margin for a picture shown next to
 * blurBitmap, then saves the composed preview. The caller fills originalBitmap, blurBitmap and
 * ratioListener before the view is built. onCreateView wires the ratio list, the margin seek bar,
 * an optional banner and the close and save buttons, and onRatioSelected resizes the centred
 * preview wrapper for each chosen ratio. Saving renders the wrapper into a bitmap and hands it to
 * BlurSaveTask. That task blocks touches while it processes the bitmap off the main thread, then
 * passes the result to EditorActivity and dismisses. Non-premium users see an interstitial first,
 * and the save runs when it closes.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import adapters.RatioAdapter;
import app.ads.AdManager;
import app.core.AppConfig;
import app.image.ImageSize;
import util.PrefUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.utils.DegreeSeekBar;
import premium.PremiumChecker;
import network.NetworkUtils;
import analytics.AnalyticsLogger;

public class RatioFragment extends FullScreenDialogFragment implements RatioAdapter.RatioAdapterListener {
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout adContainer;

    public DegreeSeekBar blurSeekBar;
    /**
     * Must be an EditorActivity, because onPostExecute casts it to that class to deliver the
     * result.
     */
    public RatioListener ratioListener;

    public RecyclerView ratioList;
    public ConstraintLayout container;
    public FrameLayout previewWrapper;

    public ImageView previewImage;
    /**
     * Read by onCreateView, so it has to be set by the caller beforehand. onDestroy recycles
     * blurBitmap and only drops the reference to originalBitmap.
     */
    public Bitmap originalBitmap;
    public Bitmap blurBitmap;
    /**
     * The running save, recorded in onPreExecute so that onDestroy can cancel it.
     */
    public BlurSaveTask saveTask;

    public RelativeLayout loadingLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here, once the dialog and its window exist.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ratio, parent, false);

        RatioAdapter adapter = new RatioAdapter(true);
        // Makes this fragment receive each ratio chosen in the list through onRatioSelected.
        adapter.listener = this;

        adContainer = root.findViewById(R.id.linear_ad);
        shimmerLayout = root.findViewById(R.id.shimmerBanner);


        loadingLayout = root.findViewById(R.id.relative_layout_loading);
        // Hidden until setLoading(true) shows it during a save.
        loadingLayout.setVisibility(View.GONE);

        ratioList = root.findViewById(R.id.recyclerViewRatio);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(adapter);

        new ImageSize(1, 1);
        blurSeekBar = (DegreeSeekBar) root.findViewById(R.id.seekbarOverlay);
        blurSeekBar.setCenterTextColor(getResources().getColor(R.color.mainColor));
        blurSeekBar.setTextColor(getResources().getColor(R.color.white));
        blurSeekBar.setPointColor(getResources().getColor(R.color.white));
        // Progress runs from 0 to 50 and is read as dp in onScrolled.
        blurSeekBar.setRange(0, 50);

        // The banner is tried only when online and for non-premium users. Every other case hides
        // the shimmer so no empty loading strip remains.
        if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(getActivity(), false);
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(getActivity(), adContainer, shimmerLayout, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else shimmerLayout.setVisibility(View.GONE);
        } else shimmerLayout.setVisibility(View.GONE);

        blurSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrolled(int progress) {
                // Progress is converted to pixels and applied as the same margin on all four sides
                // of the preview image, shrinking it inside the wrapper. The listener reads
                // previewImage only at scroll time, so the assignment further down is already in
                // place by then.
                int margins  = PremiumChecker.dpToPx(getContext(), progress);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                lp.setMargins(margins, margins, margins, margins);
                previewImage.setLayoutParams(lp);

            }

            @Override
            public void onScrollEnd() {

            }
        });

        previewImage = (ImageView) root.findViewById(R.id.imageViewRatio);
        // A null originalBitmap leaves this view empty.
        previewImage.setImageBitmap(originalBitmap);
        previewImage.setAdjustViewBounds(true);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        android.graphics.Point screenSize = new android.graphics.Point();
        display.getSize(screenSize);

        container = root.findViewById(R.id.constraintLayoutRatio);

        ((ImageView) root.findViewById(R.id.imageViewBlur)).setImageBitmap(blurBitmap);

        previewWrapper = root.findViewById(R.id.frameLayoutWrapper);
        // Starts as a square the width of the screen, for example 1080x1080 on a 1080 px wide
        // display, until onRatioSelected resizes it.
        previewWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(screenSize.x, screenSize.x));
        // Connecting all four sides to the container's matching sides centres the fixed-size
        // wrapper. onRatioSelected reapplies the same four connections after each resize.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.LEFT, container.getId(), ConstraintSet.LEFT);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.RIGHT, container.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(container);

        root.findViewById(R.id.imageViewCloseRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        root.findViewById(R.id.imageViewSaveRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Premium users save at once, and the capture uses the size the wrapper has at the
                // moment of the tap.
                if (PremiumChecker.isPremium()) {
                    new BlurSaveTask().execute(captureView(previewWrapper));
                } else {
                    FragmentActivity activity = requireActivity();
                    String adId = AppConfig.adNetwork;
                    boolean showLoader = PrefUtils.getBoolean("showLoaderInAds", false);
                    // Loader settings come from preferences, with a 1500 ms default delay when
                    // none is stored.
                    int showDelay = PrefUtils.getInt("adsLoaderTime", 1500);
                    boolean autoShow = PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false);
                    AdManager.showInterstitial(activity, adId, showLoader, showDelay, autoShow, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialClosed() {
                            // The next interstitial is loaded before the save starts. The capture
                            // is taken when the interstitial closes, not when save was tapped.
                            AdManager.loadInterstitial(requireActivity(), AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);

                            new BlurSaveTask().execute(captureView(previewWrapper));

                        }

                        @Override
                        public void onInterstitialShown() {

                        }

                    });
                }
            }
        });

        return root;
    }

    /**
     * While loading, the whole activity window ignores touches. The flag must be cleared with
     * setLoading(false), which onPostExecute does, or by onDestroy for a save cut short.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final class BlurSaveTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
            // Recording the task here, on the main thread before the work starts, lets onDestroy
            // cancel a save that is still running.
            saveTask = this;
            setLoading(true);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // The task owns the captured bitmap and recycles it once processed, so the caller must
            // not reuse it.
            Bitmap result_bitmap = AnalyticsLogger.processBitmap(bitmaps[0]);
            bitmaps[0].recycle();
            bitmaps[0] = null;
            return result_bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Touches are re-enabled before the result goes to the listener and the dialog closes.
            setLoading(false);
            ((EditorActivity) ratioListener).onRatioSaved(bitmap);
            dismiss();
        }
    }

    public Bitmap captureView(View view) {
        // The view must already be laid out, since a width or height of 0 makes
        // Bitmap.createBitmap throw IllegalArgumentException. ARGB_8888 takes 4 bytes per pixel,
        // so a 1080x1080 wrapper needs about 4.7 MB.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    // Fits the preview wrapper into the container for the selected ratio
    @Override
    public void onRatioSelected(ImageSize ratio) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        android.graphics.Point screenSize = new android.graphics.Point();
        display.getSize(screenSize);
        // The container's current height is the limit, so the container must be laid out first. A
        // height of 0 yields a 0-by-0 wrapper in both branches.
        int height = container.getHeight();
        int[] frameViewSizes;
        // Ratios taller than wide fill the container height unless that exceeds the screen width.
        // With getRatio() of 0.5625, height 1600 and a 1080 screen, the width of 900 fits, giving
        // 900x1600. At height 2000 the width of 1125 is too wide, so the size becomes 1080x1920.
        if (ratio.getHeight() > ratio.getWidth()) {
            int width = (int) (ratio.getRatio() * height);
            if (width < screenSize.x) {
                frameViewSizes = new int[]{width, height};
            } else {
                height = (int) (screenSize.x / ratio.getRatio());
                frameViewSizes = new int[]{screenSize.x, height};
            }
        } else {
            // Other ratios first take the full screen width. With getRatio() of 1.7778 and a 1080
            // screen, the height is 607 and fits a 1600 container, giving 1080x607. A ratio of 1.0
            // in a 900-high container would need 1080, so it falls back to 900x900.
            int newHeight = (int) (screenSize.x / ratio.getRatio());
            if (newHeight > height) {
                int width = (int) (ratio.getRatio() * height);
                frameViewSizes = new int[]{width, height};
            } else {
                frameViewSizes = new int[]{screenSize.x, newHeight};
            }
        }
        previewWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(frameViewSizes[0], frameViewSizes[1]));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.LEFT, container.getId(), ConstraintSet.LEFT);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.RIGHT, container.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(container);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the bitmaps, the listener and saveTask
        // are kept across a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A save still running when the dialog goes is cancelled, so its onPostExecute no longer
        // runs without an activity; the window flag that it would clear is cleared here.
        if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
            saveTask.cancel(false);
            setLoading(false);
        }
        // Recycling frees blurBitmap's pixels, and clearing the field keeps the recycled bitmap
        // from being used again.
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        originalBitmap = null;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Declares no methods; the shown code only casts the stored listener to EditorActivity in
     * onPostExecute.
     */
    public interface RatioListener {

    }
}
