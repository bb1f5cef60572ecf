package newyear.photo.frame.editor.model;

/**
 * One picker entry: an album (name = folder name, pathFile = its first image) or a photo
 * (name = file name). Natural order is by name, ignoring case.
 */
public class ImageModel implements Comparable<ImageModel> {
    public String name;
    public String pathFile;
    public String pathFolder;
    public boolean isselect;
    public int id;

    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(ImageModel other) {
        return name.compareToIgnoreCase(other.name);
    }
}
