// Stand-in for the TopOn (AnyThink) SDK's native ad content, com.anythink.nativead.api.ATNativeMaterial
// (the getters the app reads). No instance exists here, since no native ad fills.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(View parent);

    String getAdChoiceIconUrl();

    String getAdFrom();

    View getAdLogoView();

    String getVideoUrl();

    String getMainImageUrl();
}
