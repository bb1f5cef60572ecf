/*
 * Handles a click on a frame thumbnail. If the frame file is already on disk, its image path goes
 * straight to the editor activity. Otherwise, when a network is available, the frame is downloaded
 * into a folder under the app's files directory and loaded once it finishes. Listeners built with
 * the same adapter share its loading flag, so while one download started here runs, further clicks
 * only show a toast. The view holder's download badge and progress bar show the download state.
 */
package newyear.photo.frame.editor.frame;

import adapters.EditorHelpers;

import android.view.View;
import android.widget.Toast;

import app.core.PathBuilderHelper;

import downloader.DownloadListener;
import downloader.DownloadRequest;

import java.io.File;
import java.util.Locale;

import network.NetworkUtils;

final public class FrameDownloadClickListener implements View.OnClickListener {

    public final ListFrame.FrameAdapter owner;
    public final File file;
    public final String imagePath;
    public final int index;
    public final ListFrame.FrameAdapter.FrameViewHolder viewHolder;
    public final String url;

    public FrameDownloadClickListener(ListFrame.FrameAdapter frameAdapter, File file, String imagePath, int index, ListFrame.FrameAdapter.FrameViewHolder viewHolder, String url) {
        this.owner = frameAdapter;
        this.file = file;
        this.imagePath = imagePath;
        this.index = index;
        this.viewHolder = viewHolder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        String fileName;
        File dir;
        String folderPath;
        // An existing file skips the network check, the loading flag and the download entirely.
        if (file.exists()) {
            ((PhotoEditorActivity) owner.listener).loadPhoto(imagePath);
            return;
        }
        // Without a network the click does nothing, and no message is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            ListFrame.FrameAdapter adapter = owner;
            if (adapter.loading) {
                Toast.makeText(adapter.activity, "Please wait while 1 Frame downloading", Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before the request starts and cleared when it ends, in onComplete or onError.
            adapter.loading = true;
            viewHolder.downloadLayout.setVisibility(View.VISIBLE);
            int frameIndex = index + 1;
            // The trailing "/" lets folderPath + fileName in onComplete form the saved file's path.
            folderPath = String.format(Locale.getDefault(), EditorHelpers.appendTwoStrings(new StringBuilder().append(adapter.activity.getFilesDir().getAbsolutePath()).append("/"), adapter.folderName, "/"));
            dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // Names are one-based, so index 4 gives ".image_5.png".
            fileName = ".image_" + frameIndex + ".png";
            viewHolder.downloadProgress.setVisibility(View.VISIBLE);
            // dir.getPath() drops the trailing slash, so the builder gets the directory and the
            // file name as separate values.
            DownloadRequest.Builder builder = new DownloadRequest.Builder<>(url, dir.getPath(), fileName);
            DownloadRequest request = new DownloadRequest<>(builder);
            request.progressListener = PathBuilderHelper.progressInstance;
            request.start(new DownloadListener() {
                @Override
                public final void onStart() {
                }

                @Override
                public final void onComplete() {
                    // Clearing the flag here lets the next click start a new download.
                    owner.loading = false;
                    viewHolder.downloadProgress.setVisibility(View.GONE);
                    viewHolder.downloadLayout.setVisibility(View.GONE);
                    // Because folderPath ends with "/", this yields the downloaded file's full
                    // path, for example the folder followed by ".image_5.png".
                    String loadedPath = folderPath + fileName;
                    ((PhotoEditorActivity) owner.listener).loadPhoto(loadedPath);
                }

                @Override
                public final void onError() {
                    // The badge stays, as the frame is still not on the device.
                    owner.loading = false;
                    viewHolder.downloadProgress.setVisibility(View.GONE);
                }
            });
        }
    }
}
