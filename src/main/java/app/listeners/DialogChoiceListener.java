/*
 * Click handler where the action code decides how target and payload are cast and used. Code 0
 * closes a collage activity, 1 saves an editor image, 2 opens another app's details page, 3 opens
 * a frame category and 4 forwards to an ad-dismiss listener. Codes 1 and 3 check a premium flag:
 * premium users act at once, while others are shown an interstitial and handed a SaveAdCallback or
 * FrameAdCallback. The payload is a dialog to dismiss, except under code 3, where it is the
 * clicked row's view holder and nothing is dismissed.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.activities.EditorActivity;
import app.ads.AdManager;
import premium.PremiumChecker;
import app.core.AppConfig;
import app.core.FrameAdCallback;
import app.core.FrameCategoryAdapter;
import app.editor.RecentFrameFragment;
import util.AdsHelper;
import util.PrefUtils;

public final class DialogChoiceListener implements View.OnClickListener {
    public final int action;
    /**
     * The dialog to dismiss for actions 0, 1, 2 and 4, or the RecyclerView.ViewHolder for action
     * 3.
     */
    public final Object payload;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CollageActivity collageActivity = (CollageActivity) this.target;
                Dialog dialog = (Dialog) this.payload;
                dialog.dismiss();
                collageActivity.editMode = 0;
                collageActivity.finish();
                collageActivity.finish();
                return;
            case 1:
                EditorActivity editorActivity = (EditorActivity) this.target;
                Dialog editorDialog = (Dialog) this.payload;
                editorDialog.dismiss();
                if (PremiumChecker.isPremium()) {
                    editorActivity.saveImage();
                } else {
                    // The loader flag, the loader time (1500 when unset) and the full-screen flag
                    // come from stored preferences. SaveAdCallback is an inner class, so it is
                    // created on editorActivity.
                    AdManager.showInterstitial(editorActivity, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), editorActivity.new SaveAdCallback());
                }
                return;
            case 2:
                RecentFrameFragment recentFrameFragment = (RecentFrameFragment) this.target;
                Dialog fragmentDialog = (Dialog) this.payload;
                fragmentDialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=rose.photo.frame.flower.editor"));
                // Launched only when some activity resolves the intent, which avoids
                // ActivityNotFoundException.
                if (recentFrameFragment.activity.getPackageManager().queryIntentActivities(intent, 65536).size() >= 1) {
                    recentFrameFragment.startActivity(intent);
                }
                return;
            case 3:
                FrameCategoryAdapter frameCategoryAdapter = (FrameCategoryAdapter) this.target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.payload;
                // Reads the stored premium flag, defaulting to false, rather than PremiumChecker
                // as action 1 does.
                if (PrefUtils.getBoolean(AppConfig.premiumUserKey, false)) {
                    // getAdapterPosition gives the row's position at click time, not at bind time.
                    frameCategoryAdapter.openFrame(viewHolder.getAdapterPosition());
                    return;
                } else {
                    Activity activity = frameCategoryAdapter.activity;
                    // FrameAdCallback is given the adapter and the holder, so it has the same
                    // context as the direct openFrame path.
                    AdManager.showInterstitial(activity, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new FrameAdCallback(frameCategoryAdapter, viewHolder));
                    return;
                }
            default:
                Dialog dialog2 = (Dialog) this.payload;
                AdsHelper.AdDismissListener adDismissListener = (AdsHelper.AdDismissListener) this.target;
                dialog2.dismiss();
                // With a null listener, the click only dismisses the dialog.
                if (adDismissListener != null) {
                    adDismissListener.onPositiveClick();
                    return;
                }
                return;
        }
    }

    public DialogChoiceListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    public DialogChoiceListener(Dialog dialog, AdsHelper.AdDismissListener adDismissListener) {
        // Fixes the code to 4, the ad-dismiss branch.
        this.action = 4;
        this.payload = dialog;
        this.target = adDismissListener;
    }
}
