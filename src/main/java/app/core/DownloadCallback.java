/*
 * Reports a finished frame download: it sends a local DOWNLOAD_FRAME broadcast, then shows a
 * completion message and the done button on the download screen. onStart does nothing.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import downloader.DownloadListener;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;

public final class DownloadCallback implements DownloadListener
{
    public final DownloadFrameActivity activity;

    public DownloadCallback(DownloadFrameActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onComplete()
    {
        // LocalBroadcast
        Intent intent = new Intent("DOWNLOAD_FRAME");
        // FrameListFragment listens for this action and refreshes its grid when it arrives.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        String str = " Download Complete";
        activity.downloadText.setText(str);
        activity.doneButton.setVisibility(View.VISIBLE);
    }
}
