/*
 * Orders ImageModel items newest first by the lastModified time of the File built from
 * getPathFolder.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import newyear.photo.frame.editor.model.ImageModel;

//SORTING BY RECENT DATE WISE
public final class FileModifiedComparator2 implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        ImageModel firstModel = (ImageModel) first;
        ImageModel secondModel = (ImageModel) second;
        File file1 = new File(firstModel.getPathFolder());
        File file2 = new File(secondModel.getPathFolder());
        // For example, times 200 and 100 return -1, so the first item sorts earlier. Equal times,
        // including two paths with no file, where lastModified gives 0, return 0.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < file2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }

}
