/*
 * Orders ImageModel items by the number of images that GridPickerActivity.countImages reports for
 * each folder path, from the largest count to the smallest.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import newyear.photo.frame.editor.activities.GridPickerActivity;
import newyear.photo.frame.editor.model.ImageModel;

public final class SortByDateComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        ImageModel firstModel = (ImageModel) first;
        ImageModel secondModel = (ImageModel) second;
        long firstCount = GridPickerActivity.countImages(new File(firstModel.getPathFolder()));
        long secondCount = GridPickerActivity.countImages(new File(secondModel.getPathFolder()));
        // The equality test counts both folders again, so one comparison can scan each folder
        // twice. With counts 5 and 3, i is 1 and the method returns -1, which puts the larger
        // folder first; with equal counts it returns 0.
        int i = firstCount > secondCount ? 1 : GridPickerActivity.countImages(new File(firstModel.getPathFolder())) == GridPickerActivity.countImages(new File(secondModel.getPathFolder())) ? 0 : -1;
        if (i > 0) {
            return -1;
        }
        return i >= 0 ? 0 : 1;
    }
}
