package newyear.photo.frame.editor.activities;

import app.ads.AdManager;

import adconfig.AppConfig;

import photos.PhotoItem;

/**
 * The chosen photo opens only after the interstitial is closed, and the next ad is requested
 * before it opens.
 */
public final class PickerActionCallback implements AdManager.InterstitialCallback {
    public final PhotoItem selectedItem;
    public final PhotoPickerActivity.PickerTask pickerTask;

    public PickerActionCallback(PhotoPickerActivity.PickerTask pickerTask, PhotoItem selectedItem) {
        this.pickerTask = pickerTask;
        this.selectedItem = selectedItem;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        AdManager.loadInterstitial(pickerTask.photoPickerActivity, AppConfig.pickerAdUnitFirst, AppConfig.pickerAdUnitSecond, AppConfig.pickerAdUnitThird, AppConfig.pickerAdUnitFourth);
        pickerTask.photoPickerActivity.openPhoto(selectedItem);
    }
}
