/*
 * Close-button handler for standalone native ads: clicking detaches the ad view from its parent,
 * and nothing happens if the view is already detached.
 */
package app.ads;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class NativeDislikeListener extends ATNativeDislikeListener {

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView anyView, ATAdInfo adInfo) {
        if (anyView.getParent() != null) {
            ((ViewGroup) anyView.getParent()).removeView(anyView);
        }
    }


}
