/*
 * Dispatches an ad-completion event to one of four layout screens, casting the stored BaseActivity
 * to the screen that the action code selects. The art and neon branches hand the position and view
 * to static methods on those layouts. The pix-lab and wing branches first show a non-cancelable
 * full-screen loader dialog, then request a reward video whose callback receives the same
 * position, view and dialog.
 */
package listeners;

import android.app.Dialog;
import android.widget.ImageView;

import app.ads.AdManager;
import app.core.AppConfig;
import app.listeners.BaseActivity;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.ArtLayout;
import newyear.photo.frame.editor.layout.NeonLayout;
import newyear.photo.frame.editor.layout.PixLabLayout;
import newyear.photo.frame.editor.layout.WingLayout;

import util.AdsHelper;

/**
 * Runs once an ad completes; action picks the layout: 0 art, 1 neon, 3 pix-lab, anything else wing.
 */
public final class LayoutAction implements AdsHelper.AdCompletionListener {

    /**
     * Any value other than 0, 1 or 3, including 2, takes the wing branch, so target must then be a
     * WingLayout or the cast throws ClassCastException.
     */
    public final int action;
    public final BaseActivity target;
    public final int position;
    public final ImageView view;

    public LayoutAction(BaseActivity target, int position, ImageView view, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onComplete() {
        switch (action) {
            case 0:
                ArtLayout.showPremiumAlert((ArtLayout) target, position, view);
                break;
            case 1:
                NeonLayout.onLockedItemClick((NeonLayout) target, position, view);
                break;
            case 3:
                PixLabLayout pixLabLayout = (PixLabLayout) target;
                // The loader blocks the screen until PixLabAdCallback dismisses it, which happens
                // when the ad loads or fails.
                Dialog loader = new Dialog(pixLabLayout, android.R.style.Theme_Black_NoTitleBar);
                loader.setContentView(R.layout.dialog_ad_loader);
                loader.setCancelable(false);
                loader.show();
                AdManager.resetAndLoadRewardVideo(pixLabLayout, AppConfig.rewardId1, AppConfig.rewardId2, AppConfig.rewardId3, AppConfig.adNetwork, new PixLabAdCallback(pixLabLayout, position, view, loader));
                break;
             default:
                final WingLayout wingLayout = (WingLayout) target;
                int pos = position;
                ImageView iv = view;

                final Dialog dialog = new Dialog(wingLayout, android.R.style.Theme_Black_NoTitleBar);
                dialog.setContentView(R.layout.dialog_ad_loader);
                dialog.setCancelable(false);
                dialog.show();
                AdManager.resetAndLoadRewardVideo(wingLayout, AppConfig.rewardId1, AppConfig.rewardId2, AppConfig.rewardId3, AppConfig.adNetwork, new WingAdCallback(wingLayout, pos, iv, dialog));
                break;

        }
    }

}
