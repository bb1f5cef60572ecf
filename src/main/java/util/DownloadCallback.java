package util;

/** Told when a FileDownloadTask has ended, whether or not the file arrived. */
public interface DownloadCallback {
    void onDownloadComplete();
}
