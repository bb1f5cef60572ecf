/*
 * Handles a tap on one photo in the picker grid and sends that photo onward. A static flag on
 * PhotoPickerAdapter lets only the first tap through until something clears it. The tapped view's
 * context must be the PhotoPickerActivity, whose progress bar is shown. If the picker was not
 * opened from the main screen, the photo goes to the next screen: directly for premium users,
 * otherwise after an interstitial ad. If it was opened from the main screen, the photo is loaded
 * into the open CollageActivity and the picker closes.
 */
package adapters;

import android.view.View;

import app.ads.AdManager;
import app.core.AppConfig;
import app.drawable.LoadingDrawable;
import models.PhotoItem;
import util.PrefUtils;
import premium.PremiumChecker;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.activities.PhotoPickerActivity;
import newyear.photo.frame.editor.activities.PickerActionCallback;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final PhotoPickerAdapter adapter;
    public final PhotoPickerAdapter.PhotoViewHolder holder;
    public final PhotoItem albumItem;

    public AlbumItemClickListener(PhotoPickerAdapter adapter, PhotoPickerAdapter.PhotoViewHolder holder, PhotoItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.albumItem = item;
    }

    @Override
    public void onClick(View view) {
        if (!PhotoPickerAdapter.sInitialized) {
            PhotoPickerAdapter.sInitialized = true;

            holder.getAdapterPosition();
            adapter.cache.size();
            adapter.cache.contains(albumItem.path);
            // The adapter's listener must be the activity's PickerItemClickListener, or this cast
            // throws.
            PhotoPickerActivity.PickerItemClickListener pickerListener =
                    (PhotoPickerActivity.PickerItemClickListener) adapter.onItemPickedListener;
            PhotoPickerActivity activity = (PhotoPickerActivity) view.getContext();
            activity.progressBar.setVisibility(View.VISIBLE);
            LoadingDrawable loadingDrawable = new LoadingDrawable();
            activity.progressBar.setIndeterminateDrawable(loadingDrawable);
            if (!activity.fromMainActivity) {
                if (PremiumChecker.isPremium()) {
                    activity.launchNextScreen(albumItem);
                } else {
                    // Loader settings come from preferences, falling back to no loader, 1500 and
                    // no full-screen; the callback is given the picker listener and this photo.
                    String adId = AppConfig.adNetwork;
                    AdManager.showInterstitial(activity, adId, PrefUtils.getBoolean("showLoaderInAds", false),
                            PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                            new PickerActionCallback(pickerListener, albumItem));
                }
            } else {
                // The flag is cleared here because the picker finishes right away.
                // CollageActivity.activeInstance must be non-null.
                PhotoPickerAdapter.sInitialized = false;
                CollageActivity collageActivity = CollageActivity.activeInstance;
                String path = albumItem.path;
                collageActivity.new LoadImageTask().execute(new String[]{path});
                activity.finish();
            }
        }
    }
}
