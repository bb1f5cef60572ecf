/*
 * Reads every image row in the device's MediaStore and reports the result on the main thread.
 * ScanTask, a Runnable, queries the id, display name, file path and bucket name and walks the rows
 * newest-added first. It keeps only files that exist and whose extension is not on a skip list.
 * When keepMap is set, it also groups the kept images into folders by bucket. Results and errors
 * are both posted to the callback's delegate mainHandler, and the callback must be a
 * ForwardingPresenter.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class MediaScanner {
    public ExecutorService executor;
    /**
     * The code below reads these columns by index: 0 is the id, 1 the display name, 2 the file
     * path and 3 the bucket name.
     */
    public final String[] projection;
    public Context context;

    public MediaScanner(Context appContext) {
        projection = new String[]{"_id", "_display_name", "_data", "bucket_display_name"};
        context = appContext;
    }

    public final class ScanTask implements Runnable {
        public Forwarder callback;
        public boolean keepMap;

        @Override
        public final void run() {
            Context ctx = context;
            ContentResolver resolver = ctx.getContentResolver();
            Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String sortOrder = "date_added";
            Cursor cursor = resolver.query(externalUri, projection, null, null, sortOrder);
            // A null cursor is reported on the main thread as a NullPointerException through
            // ErrorCallbackRunnable, and no result is posted.
            if (cursor == null) {
                Forwarder cb = callback;
                NullPointerException pointerException = new NullPointerException();
                ForwardingPresenter presenter = (ForwardingPresenter) cb;
                presenter.delegate.mainHandler.post(new ErrorCallbackRunnable(presenter, pointerException));
                return;
            }
            ArrayList images = new ArrayList(cursor.getCount());
            // This map stays null unless keepMap is set, and then the folder list passed on is
            // null too.
            LinkedHashMap folderMap = null;
            if (keepMap) {
                folderMap = new LinkedHashMap();
            }
            Map folders = folderMap;
            // Rows are sorted ascending by date_added, so walking backward from the last row lists
            // the newest images first. An empty cursor skips the loop.
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String bucket = cursor.getString(cursor.getColumnIndex(projection[3]));
                    File file = null;
                    // Rows whose path is null or empty, or whose file no longer exists, are
                    // dropped.
                    if (path != null && !path.isEmpty()) {
                        try {
                            file = new File(path);
                        } catch (Exception e) {
                            file = null;
                        }
                    }
                    if (file != null && file.exists()) {
                        // The extension is the text after the last dot, so "/a/b.GIF" gives "GIF",
                        // which matches gif regardless of case. A path with no dot compares the
                        // whole path.
                        PickerImage item = new PickerImage(id, name, path);
                        // Formats the picker cannot display are skipped
                        if (!(path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("tif") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("tiff") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("gif") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("xbm") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("svg") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("psd") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("jp2") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("mng") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("flv") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("wmv") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("ts") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("m2ts") || item.path.substring(item.path.lastIndexOf(".") + 1).equalsIgnoreCase("mpg"))) {
                            images.add(item);
                            if (folders != null) {
                                // The LinkedHashMap keeps folders in the order their first image
                                // was seen, which is newest first.
                                ImageFolderUpdate dir = (ImageFolderUpdate) folders.get(bucket);
                                if (dir == null) {
                                    dir = new ImageFolderUpdate(bucket);
                                    folders.put(bucket, dir);
                                }
                                dir.images.add(item);
                            }
                        }
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            ArrayList summaryList = null;
            if (folders != null) {
                summaryList = new ArrayList(folders.values());
            }
            ArrayList result = summaryList;
            Forwarder presenter = callback;
            ForwardingPresenter fp = (ForwardingPresenter) presenter;
            fp.delegate.mainHandler.post(new ScanResultRunnable(fp, images, result));
        }

        public ScanTask(boolean keep, Forwarder cb) {
            keepMap = keep;
            callback = cb;
        }
    }
}
