/*
 * Orders ImageModel folders by their image counts from GridPickerActivity.countImages, largest
 * first.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import newyear.photo.frame.editor.activities.GridPickerActivity;
import newyear.photo.frame.editor.model.ImageModel;

public final class FolderSizeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        long countImages = GridPickerActivity.countImages(new File(((ImageModel) obj).getPathFolder()));
        long countImages2 = GridPickerActivity.countImages(new File(((ImageModel) obj2).getPathFolder()));
        // The counts collapse to 1, 0 or -1, and the last line flips the sign. So 12 images
        // against 5 returns -1 and puts the 12-image folder first; the else branch counts both
        // folders again.
        if (countImages > countImages2) {
            countImages = 1;
        } else {
            countImages = GridPickerActivity.countImages(new File(((ImageModel) obj).getPathFolder()));
            countImages = countImages == GridPickerActivity.countImages(new File(((ImageModel) obj2).getPathFolder())) ? 0 : -1;
        }
        return countImages > 0 ? -1 : countImages < 0 ? 1 : 0;
    }
}
