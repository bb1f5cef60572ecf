/*
 * Sorts ImageModel items alphabetically by name, ignoring case, so "apple" and "Apple" compare
 * equal.
 */
package app.listeners;

import java.util.Comparator;

import newyear.photo.frame.editor.model.ImageModel;

public final class ImageNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((ImageModel) obj).getName().compareToIgnoreCase(((ImageModel) obj2).getName());
    }
}
