// Stand-in for the TopOn (AnyThink) SDK's com.anythink.core.api.AdError, the error its load listeners
// receive. The stand-in loaders report every load as failed with noFill().
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error every stand-in load reports: no network is reached, so no ad fills. */
    public static AdError noFill() {
        return new AdError("4001", "No fill: ads are not available in this build");
    }

    public String getFullErrorInfo() {
        return "code[" + code + "], desc[" + desc + "]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
