// Stand-in for the TopOn (AnyThink) ad SDK entry point com.anythink.core.api.ATSDK, which can't be had
// here. Only init is called; it does nothing, since no ad network is reached and no ad ever fills.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
