/*
 * Orders ImageModel items by name alphabetically, ignoring case, using String.compareToIgnoreCase.
 */
package app.listeners;

import java.util.Comparator;

import newyear.photo.frame.editor.model.ImageModel;

public final class SortByNameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        ImageModel firstModel = (ImageModel) first;
        ImageModel secondModel = (ImageModel) second;
        return firstModel.getName().compareToIgnoreCase(secondModel.getName());
    }
}
