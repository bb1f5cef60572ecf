/* Stands in for the PRDownloader start/complete listener (see DownloadRequest). */
package downloader;

public interface DownloadListener {
    void onStart();

    void onComplete();
}
