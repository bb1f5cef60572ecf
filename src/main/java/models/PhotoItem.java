package models;

/**
 * One image on the device, as listed by the photo picker.
 */
public final class PhotoItem {
    public String path;
    public int id;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && ((PhotoItem) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
