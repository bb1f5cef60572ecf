// Stand-in for the TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativePrepareExInfo, the prepare info
// that also takes a creative click list. Nothing reads it here (no native ad fills).
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    public void setCreativeClickViewList(List<View> views) {
    }
}
