package app.core;

import android.app.Dialog;

import app.ads.AdManager;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Ad callbacks for the watermark dialog. Both a loaded ad and a failed load close the dialog if it
 * is still showing.
 */
public final class WatermarkDismissListener implements AdManager.RewardCallback {
  public final Dialog dialog;

  public WatermarkDismissListener(PhotoEditorActivity photoEditorActivity, Dialog dialog) {
    this.photoEditorActivity = photoEditorActivity;
    this.dialog = dialog;
  }

  @Override
  public final void onAdLoaded() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  public final void onAdFailed() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  public final void onRewardClosed(boolean z) {
    // Only a true flag acts: both watermark views go GONE (8) and watermarkShown is set.
    if (z) {
      photoEditorActivity.lottieWatermarkAnimation.setVisibility(8);
      photoEditorActivity.imgWatermark.setVisibility(8);
      photoEditorActivity.watermarkShown = true;
    }
  }

  public final PhotoEditorActivity photoEditorActivity;
}
