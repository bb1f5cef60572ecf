package adapters;

import android.view.View;

import app.ads.AdManager;
import config.AppConfig;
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
  public void onPrepared() {
    AdManager.loadInterstitial(adapter.activity, AppConfig.interstitialPrimary, AppConfig.interstitialSecondary,
        AppConfig.interstitialThird, AppConfig.interstitialFourth);
  }

  @Override
  public void onApplied() {
    // The path is fixed when this callback is built, but pendingPosition is read from the adapter
    // when the callback fires.
    adapter.showFrame(adapter.pendingPosition, path);
  }
}
