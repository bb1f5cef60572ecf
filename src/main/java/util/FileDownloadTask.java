package util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AppConstants;

/**
 * Downloads execute(url) into the cache path under the URL's last path segment (".../art_3_front.webp"
 * becomes &lt;cache path&gt;art_3_front.webp). The file appears only when the download is whole, so
 * callers test its existence afterwards; the callback runs on the main thread either way.
 */
public final class FileDownloadTask extends AsyncTask<String, Void, Void> {
    private final Context context;
    private final DownloadCallback callback;

    public FileDownloadTask(Context context, DownloadCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... urls) {
        File dir = new File(AppConstants.getCachePath(context));
        dir.mkdirs();
        File target = new File(dir, Uri.parse(urls[0]).getLastPathSegment());
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(target);
        } catch (Exception e) {
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onDownloadComplete();
    }
}
