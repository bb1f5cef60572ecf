/*
 * Orders ImageModel items newest first, by the last-modified time of the file at each model's
 * folder path.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import newyear.photo.frame.editor.model.ImageModel;

public final class FileModifiedComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = new File(((ImageModel) obj).getPathFolder());
        File file2 = new File(((ImageModel) obj2).getPathFolder());
        // A later time sorts first and equal times compare as 0. A missing file reports 0 and so
        // sorts last.
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
