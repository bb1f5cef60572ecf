// Stand-in for the TopOn (AnyThink) SDK's com.anythink.splashad.api.ATSplashAdExtraInfo, passed to
// onAdDismiss. Never created here, since no splash ad fills.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
