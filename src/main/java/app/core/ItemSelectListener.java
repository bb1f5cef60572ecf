package app.core;

/**
 * Asked before an image is selected (selected false) or unselected; false refuses a selection.
 */
public interface ItemSelectListener {
    boolean onImageClick(int position, boolean selected);
}
