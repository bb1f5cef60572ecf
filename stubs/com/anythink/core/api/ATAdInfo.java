// Stand-in for the TopOn (AnyThink) SDK's com.anythink.core.api.ATAdInfo: the facts of a shown ad that
// the app logs on impression. No ad ever fills here, so no listener gets one; the getters give empty values.
package com.anythink.core.api;

public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }

    public String getTopOnAdFormat() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "";
    }
}
