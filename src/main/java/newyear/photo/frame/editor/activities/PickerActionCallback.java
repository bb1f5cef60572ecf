/*
 * Interstitial ad callback for the photo picker: when the ad is closed, it requests the next
 * interstitial and then opens the next screen for the chosen photo.
 */
package newyear.photo.frame.editor.activities;

import app.ads.AdManager;

import app.core.AppConfig;

import models.PhotoItem;

public final class PickerActionCallback implements AdManager.InterstitialCallback {
    public final PhotoItem selectedItem;
    public final PhotoPickerActivity.PickerItemClickListener pickerTask;

    public PickerActionCallback(PhotoPickerActivity.PickerItemClickListener pickerTask, PhotoItem selectedItem) {
        this.pickerTask = pickerTask;
        this.selectedItem = selectedItem;
    }

    /**
     * Nothing happens when the ad appears; navigation waits until it is closed.
     */
    @Override
    public void onInterstitialShown() {
    }

    @Override
    public void onInterstitialClosed() {
        // The next ad is requested before navigating, using the four ids from AppConfig.
        AdManager.loadInterstitial(pickerTask.photoPickerActivity, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
        pickerTask.photoPickerActivity.launchNextScreen(selectedItem);
    }
}
