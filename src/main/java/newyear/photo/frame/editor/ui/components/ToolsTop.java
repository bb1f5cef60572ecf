/*
 * Runs the photo editor's top bar, which has a back button and a save button. The constructor
 * first stores the activity as the ToolsListener, then binds the bar's views from the activity
 * window, then prepares the interstitial ad stored statically on HomeActivity. Back calls
 * onBackAction on the listener. Save shows the interstitial when it has loaded, and the ad's
 * dismiss callback then calls onToolsDone; when no ad has loaded, save calls onToolsDone at once.
 * Show and hide requests go through AdsManager.runCallback and fade the bar in or out.
 */
package newyear.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.utils.FileUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.callback.OnFinishCallback;
import newyear.photo.frame.editor.callback.TouchHandler;
import newyear.photo.frame.editor.ui.activity.HomeActivity;
import newyear.photo.frame.editor.ui.activity.PhotoEditorActivity;
import newyear.photo.frame.editor.ui.listener.ToolsListener;

public class ToolsTop implements TouchHandler {
    @BindView(R.id.layoutTopPhotoEditor)
    RelativeLayout layoutTopPhotoEditor;
    @BindView(R.id.btn_top_back)
    ImageView btnBack;
    @BindView(R.id.btn_top_save)
    ImageView btnSave;

    /**
     * Set once by LayoutListener after the bar's first layout pass; it stays 0 until then.
     */
    private int layoutHeight = 0;
    private PhotoEditorActivity activity;
    private ToolsListener listener;

    /**
     * Points at the static ad object on HomeActivity instead of a new instance.
     */
    InterstitialAd interstitialAd;
    /**
     * Kept so that onViewClick can attach this same listener again just before the ad is shown.
     */
    private InterstitialAdListener adListener;

    /**
     * The order matters: the listener must be set before loadInterstitial, because
     * createAdListener wraps whatever listener is current, and the views must be bound before
     * anything uses them.
     */
    public ToolsTop(PhotoEditorActivity activity) {
        this.activity = activity;
        setListener(activity);
        bindViews();
        loadInterstitial();
    }

    private void setListener(ToolsListener listener) {
        this.listener = listener;
    }

    private void bindViews() {
        // Fields are looked up in the activity's decor view, so the top-bar layout must already be
        // part of the activity's content.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        layoutTopPhotoEditor.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        // Registers this object as the TouchHandler for both buttons; onViewClick tells them apart
        // by view id.
        AdsManager.getInstance().setTouchHandler(btnBack, this);
        AdsManager.getInstance().setTouchHandler(btnSave, this);
    }

    private void loadInterstitial() {
        interstitialAd = HomeActivity.interstitialAd;
        // Starts a load only if no ad is loaded yet, so an ad that HomeActivity already loaded is
        // reused.
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
        // The listener is passed through a WeakReference, so the statically held ad does not keep
        // a strong path to the activity.
        interstitialAd.setAdListener(adListener = createAdListener(new WeakReference<ToolsListener>(listener)));
    }

    /**
     * Static, so the anonymous listener captures no ToolsTop instance and reaches the activity
     * only through the weak reference.
     */
    private static InterstitialAdListener createAdListener(final WeakReference<ToolsListener> listenerRef) {
        return new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // If the listener has been collected, closing the ad does nothing.
                ToolsListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onToolsDone();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
    }

    /**
     * Does nothing when the bar already has the requested visibility, so the fade is not
     * restarted; otherwise the change and its animation run inside the callback passed to
     * AdsManager.runCallback.
     */
    public void setToolsVisibility(final int visibility) {
        AppLog.log("PhotoEditorActivity", "ToolsTop: " + visibility);
        if (layoutTopPhotoEditor.getVisibility() != visibility) {
            AdsManager.getInstance().runCallback(new OnFinishCallback() {
                @Override
                public void onFinish() {
                    layoutTopPhotoEditor.setVisibility(visibility);

                    if (visibility == View.VISIBLE) {
                        layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(activity,
                                R.anim.fade_in));
                    } else {
                        layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(activity,
                                R.anim.fade_out));
                    }
                }
            });
        }
    }

    @Override
    public void onViewClick(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_top_back:
                if (listener != null) {
                    listener.onBackAction();
                }
                break;

            case R.id.btn_top_save:
                // If no ad has loaded, save goes straight to onToolsDone and does not wait for an
                // ad.
                if (interstitialAd.isAdLoaded()) {
                    // Attaches this screen's listener again right before show, so closing the ad
                    // reaches onToolsDone.
                    interstitialAd.setAdListener(adListener);
                    interstitialAd.show();
                } else {
                    if (listener != null) {
                        listener.onToolsDone();
                    }
                }
                break;
        }
    }

    /**
     * View.isShown is true only if the bar and every ancestor are visible, so it can differ from
     * the bar's own visibility flag.
     */
    public boolean isToolsShown() {
        return layoutTopPhotoEditor.isShown();
    }

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            layoutHeight = layoutTopPhotoEditor.getHeight();
            // Removed after the first call, so the height is recorded once and not on every layout
            // pass.
            FileUtils.removeOnGlobalLayoutListener(layoutTopPhotoEditor, this);
        }
    }
}
