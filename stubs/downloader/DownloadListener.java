/* Stands in for the PRDownloader start/complete/error listener (see DownloadRequest). */
package downloader;

public interface DownloadListener {
    void onStart();

    void onComplete();

    /** A listener that does not override this leaves a failed download unreported. */
    default void onError() {
    }
}
