package models;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (a media folder) with its photos; the first photo is the cover.
 */
public final class PhotoPickerItem {
    public String id;
    public String albumName;
    public String coverPath;
    public List<PhotoItem> photos = new ArrayList<>();

    public void addPhoto(int imageId, String path) {
        photos.add(new PhotoItem(imageId, path));
        if (coverPath == null) {
            coverPath = path;
        }
    }
}
