package newyear.photo.frame.editor.model;

/**
 * One frame of a category: its server folder and its 1-based number.
 */
public class ListFrameModel {
    private final String folder;
    private final int frameNumber;

    public ListFrameModel(String folder, int frameNumber) {
        this.folder = folder;
        this.frameNumber = frameNumber;
    }

    public String getFolder() {
        return folder;
    }

    public int getFrameNumber() {
        return frameNumber;
    }
}
