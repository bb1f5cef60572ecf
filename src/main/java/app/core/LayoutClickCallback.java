/*
 * Carries a tapped frame position through an interstitial ad. Once the ad shows, it requests the
 * next interstitial with the four configured ids. Once the ad closes, it makes the same
 * startFramePick call as the premium path, but only if the fragment still has a listener.
 */
package app.core;

import app.ads.AdManager;
import newyear.photo.frame.editor.frame.PhotoFrameActivity;

public final class LayoutClickCallback implements AdManager.InterstitialCallback
{
    public final FrameListFragment fragment;
    public final int position;

    public LayoutClickCallback(FrameListFragment fragment, int position)
    {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onInterstitialClosed()
    {
        FrameListFragment owner = fragment;
        FrameSelectionListener callback = owner.frameListener;

        if (callback != null)
        {
            SerializableMarker marker = new SerializableMarker();
            // Read when the ad closes, so the fragment's adapter must exist by then.
            String itemId = fragment.adapter.itemId;
            ((PhotoFrameActivity) callback).startFramePick(marker, position, itemId);
        }
    }

    @Override
    public final void onInterstitialShown()
    {
        AdManager.loadInterstitial(fragment.activity, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
    }
}
