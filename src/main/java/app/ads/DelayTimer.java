package app.ads;

import android.os.CountDownTimer;

/**
 * Started when an interstitial loads with a loading time: once it runs out, showInterstitial may
 * show the loaded ad.
 */
public final class DelayTimer extends CountDownTimer {

    public DelayTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AdManager.isTimeOutLoading_Ads_withoutTimer = true;
    }
}
