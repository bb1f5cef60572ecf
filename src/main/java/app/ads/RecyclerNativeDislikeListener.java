/*
 * Close-button handler for native ads shown in list rows: the ad view is removed from its parent
 * row, and a view without a parent is ignored.
 */
package app.ads;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class RecyclerNativeDislikeListener extends ATNativeDislikeListener {

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo) {
        if(view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }
}
