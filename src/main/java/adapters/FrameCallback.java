/*
 * Links an interstitial ad to frame selection. When the ad shows, the next interstitial is
 * requested with the four configured ids. When it closes, the frame at the adapter's
 * pendingPosition is applied with the stored path. That position is read from the adapter at close
 * time, not fixed when the callback was built.
 */
package adapters;

import android.view.View;

import app.ads.AdManager;
import app.core.AppConfig;
import newyear.photo.frame.editor.adapters.FrameListAdapter;

/**
 * Ad callback: shows an interstitial, or applies the chosen frame through the adapter.
 */
public final class FrameCallback implements AdManager.InterstitialCallback {
  public final FrameListAdapter adapter;
  public final String path;
  public final View view;

  public FrameCallback(FrameListAdapter adapter, String path, View view) {
    this.adapter = adapter;
    this.path = path;
    this.view = view;
  }

  @Override
  public void onInterstitialShown() {
    AdManager.loadInterstitial(adapter.activity, AppConfig.interstitialId1, AppConfig.interstitialId2,
        AppConfig.interstitialId3, AppConfig.interstitialId4);
  }

  @Override
  public void onInterstitialClosed() {
    adapter.showFrame(adapter.pendingPosition, path);
  }
}
