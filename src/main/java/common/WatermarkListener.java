package common;

import android.app.Dialog;

import app.ads.AdManager;
import app.core.AppConfig;
import app.core.WatermarkDismissListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import util.AdsHelper;

/**
 * Answer of the "remove watermark" dialog: yes shows a loader and loads a rewarded video; a watched
 * video hides the watermark (WatermarkDismissListener).
 */
public final class WatermarkListener implements AdsHelper.AdDismissListener {
    public final PhotoEditorActivity activity;

    public WatermarkListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.setCancelable(false);
        dialog.show();
        AdManager.resetAndLoadRewardVideo(activity, AppConfig.rewardId1, AppConfig.rewardId2, AppConfig.rewardId3,
                AppConfig.adNetwork, new WatermarkDismissListener(activity, dialog));
    }

    @Override
    public void onNegativeClick() {
    }
}
