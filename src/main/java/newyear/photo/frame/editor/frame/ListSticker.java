package newyear.photo.frame.editor.frame;

import com.google.gson.annotations.SerializedName;

/**
 * One sticker group of the sticker list: its folder, tab icon URL and image count (a decimal
 * string); images are /Sticker/<folder>/<n>.webp, n = 1..total_image.
 */
public final class ListSticker {
    @SerializedName("folder")
    public String folder;
    @SerializedName("icon")
    public String icon;
    @SerializedName("total_image")
    public String totalImage;

    public String getFolder() {
        return this.folder;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTotalImage() {
        return this.totalImage;
    }
}
