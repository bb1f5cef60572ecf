// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds, which can't be had here.
// Only initialize is called; it does nothing, since no ad network is reached and no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
