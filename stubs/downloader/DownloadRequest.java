/*
 * Stands in for the PRDownloader library (a file download request built from a URL, a folder and a
 * file name), which is not served here. Own small replacement: start() downloads the URL with
 * HttpURLConnection on a background thread into <dir>/<fileName> (through a ".part" file), and
 * reports start, progress and completion, or failure, on the main thread.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest<T> {
    public final Builder<T> builder;
    public ProgressListener progressListener;

    public DownloadRequest(Builder<T> builder) {
        this.builder = builder;
    }

    public static class Builder<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }

    /** On failure the partial file is removed and onError is called in place of onComplete. */
    public void start(DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File out = new File(builder.dirPath, builder.fileName);
            File part = new File(builder.dirPath, builder.fileName + ".part");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(builder.url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + conn.getResponseCode());
                long total = conn.getContentLengthLong();
                long done = 0;
                try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                        done += n;
                        final long current = done;
                        if (progressListener != null) main.post(() -> progressListener.onProgress(current, total));
                    }
                } finally {
                    conn.disconnect();
                }
                if (!part.renameTo(out)) throw new java.io.IOException("rename failed: " + out);
                main.post(listener::onComplete);
            } catch (Exception e) {
                part.delete();
                main.post(listener::onError);
            }
        }, "download").start();
    }
}
