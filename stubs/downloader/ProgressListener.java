/* Stands in for the PRDownloader progress listener (see DownloadRequest): bytes so far, total (-1 if unknown). */
package downloader;

public interface ProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
