// Stand-in for the TopOn (AnyThink) SDK's com.anythink.core.api.ATNetworkConfirmInfo, passed to the
// listeners' onDownloadConfirm. Never created here, since no ad fills.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
