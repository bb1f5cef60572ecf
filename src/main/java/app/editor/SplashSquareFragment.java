/*
 * Shows a full-screen dialog where the user picks a mask-and-frame pair for a square splash effect
 * on a source bitmap, then writes the rendered image back into the editor. The caller sets
 * sourceBitmap and host, and optionally showPreview and previewBitmap, before the view is built.
 * onCreateView binds the views, loads or hides the banner, fills a horizontal picker and wires the
 * buttons. The picker adapter reports each choice through applySplash. Saving renders the square,
 * hands it to the host's editor view and dismisses, with an interstitial first for non-premium
 * users.
 */
package app.editor;

import adapters.SplashSquareAdapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.core.AppConfig;

import com.facebook.shimmer.ShimmerFrameLayout;

import util.PrefUtils;

import java.util.ArrayList;

import model.MaskFramePair;
import premium.PremiumChecker;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.editor.SplashSquareView;
import network.NetworkUtils;
import analytics.AnalyticsLogger;

public class SplashSquareFragment extends FullScreenDialogFragment
        implements SplashSquareAdapter.OnSplashSelectedListener {

    // === Interface ===
    public interface EditorHost {

    }

    // === UI ===
    public ViewGroup rootContainer;
    public ImageView backgroundView;
    public SplashSquareView splashView;
    public FrameLayout frameContainer;
    public TextView titleView;

    // === Data ===
    public Bitmap sourceBitmap;  // original image

    // === State ===
    public EditorHost host;
    /**
     * Read only in onCreateView. When true, the view shows previewBitmap, sets the title and
     * applies the first mask and frame from assets, so it must be set before the view is created.
     */
    public boolean showPreview;
    public RecyclerView squareRecycler;
    public Bitmap previewBitmap;
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerBanner;

    public SplashSquareFragment() {
        new ArrayList<>();
    }

    // === Life Cycle ===
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the bitmaps and host set by the
        // caller are not lost when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow()
                .getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);

        // This is the parent passed by the inflater, which may be null.
        rootContainer = container;
        adContainer = view.findViewById(R.id.linear_ad);
        shimmerBanner = view.findViewById(R.id.shimmerBanner);

        backgroundView = view.findViewById(R.id.imageViewBackground);
        splashView = view.findViewById(R.id.splashView);
        frameContainer = view.findViewById(R.id.frame_layout);
        // With no sourceBitmap set, the background stays empty.
        backgroundView.setImageBitmap(sourceBitmap);

        titleView = view.findViewById(R.id.textViewTitle);

        // A banner is requested only when online and not premium. Every other path hides the
        // shimmer placeholder so it does not linger on screen.
        if (NetworkUtils.isNetworkAvailable()&&  !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(getActivity(), false);
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(getActivity(), adContainer, shimmerBanner,
                        AppConfig.bannerId1, AppConfig.bannerId2,
                        AppConfig.bannerId3, AppConfig.adNetwork,null);
            }else {
                shimmerBanner.setVisibility(View.GONE);
            }
        }else {
            shimmerBanner.setVisibility(View.GONE);
        }
        if (showPreview) {
            splashView.setImageBitmap(previewBitmap);
            titleView.setText("SPLASH SQ");
        }

        squareRecycler = view.findViewById(R.id.recyclerViewSplashSquare);
        squareRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        squareRecycler.setHasFixedSize(true);
        // Passing this fragment as the listener routes each picker selection to applySplash.
        squareRecycler.setAdapter(new SplashSquareAdapter(getContext(), this));



        if (showPreview) {
            // Pairs the first mask with the first frame so the preview opens with an effect
            // already applied.
            Bitmap maskBitmap = AnalyticsLogger.loadAssetBitmap(getContext(), "frame/image_mask_1.webp");
            Bitmap frameBitmap = AnalyticsLogger.loadAssetBitmap(getContext(), "frame/image_frame_1.webp");
            MaskFramePair mf = new MaskFramePair(maskBitmap, frameBitmap);
            splashView.setMaskFramePair(mf);
        }
        splashView.refreshDrawableState();
        // Draws the splash view into a hardware layer so redraws are cheaper while the user
        // switches effects.
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Tapping the title sets the splash view to mode 0 and shows the picker again. It then
        // refreshes and invalidates the view so the change appears at once.
        titleView.setOnClickListener(v -> {
            splashView.setcSplashMode(0);
            squareRecycler.setVisibility(View.VISIBLE);
            splashView.refreshDrawableState();
            splashView.invalidate();
        });

        view.findViewById(R.id.imageViewSaveSplash).setOnClickListener(v -> {
            // Premium users get the rendered result immediately, with no ad.
            if (PremiumChecker.isPremium()) {
                Bitmap result = splashView.renderSquare(sourceBitmap);
                // The host must be an EditorActivity. Any other host makes this cast throw
                // ClassCastException.
                EditorActivity activity = (EditorActivity) this.host;
                activity.photoEditorView.setImageSource(result);
                activity.editMode = 1;
                dismiss();
            }else{
                // Others see the interstitial first. The result is applied in
                // onInterstitialClosed, which also follows when no ad is shown.
                AdManager.showInterstitial(requireActivity(), AppConfig.adNetwork,PrefUtils.getBoolean("showLoaderInAds",false), PrefUtils.getInt("adsLoaderTime",1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey,false), new AdManager.InterstitialCallback() {
                    @Override
                    public final void onInterstitialClosed() {
                        // Requests the next interstitial before applying the result, so a later
                        // save has one loading.
                        AdManager.loadInterstitial(requireActivity(), AppConfig.interstitialId1,AppConfig.interstitialId2,AppConfig.interstitialId3,AppConfig.interstitialId4);
                        Bitmap result = splashView.renderSquare(sourceBitmap);
                        EditorActivity activity = (EditorActivity) SplashSquareFragment.this.host;
                        activity.photoEditorView.setImageSource(result);
                        activity.editMode = 1;
                        dismiss();
                    }

                    @Override
                    public final void onInterstitialShown() {
                    }
                });
            }

        });

        view.findViewById(R.id.imageViewCloseSplash).setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the splash view's stickers, then recycles the source bitmap. The caller must not
        // draw that same Bitmap object afterwards.
        splashView.getSticker().clear();
        if (sourceBitmap != null) sourceBitmap.recycle();
        sourceBitmap = null;
        // The preview bitmap is only dereferenced, not recycled.
        previewBitmap = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void applySplash(MaskFramePair pair) {
        // Called by the adapter for each selection; replaces the mask and frame currently shown on
        // the splash view.
        splashView.setMaskFramePair(pair);
    }

}
