package app.core;

import java.util.ArrayList;

/**
 * One folder (media bucket) of the picker: its name and its images, newest first.
 */
public class ImageFolderUpdate {
    public final String name;
    public final ArrayList<PickerImage> images = new ArrayList<>();

    public ImageFolderUpdate(String name) {
        this.name = name;
    }
}
