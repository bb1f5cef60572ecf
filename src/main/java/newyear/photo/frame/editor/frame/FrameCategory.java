/*
 * Holds one frame category as parsed from JSON by Gson. The @SerializedName keys must match the
 * JSON exactly. Because the class is Serializable, a whole category can travel as a Serializable
 * extra between components.
 */
package newyear.photo.frame.editor.frame;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * collage_num and collage_type are ints while frame_number, is_masking and ratio are Strings. JSON
 * values must fit those types, so a numeric value like 2 lands in the String fields only in text
 * form.
 */
public class FrameCategory implements Serializable {
    @SerializedName("collage_num")
    private int collage_num;
    @SerializedName("collage_type")
    private int collage_type;
    @SerializedName("folder")
    private String folder;
    @SerializedName("frame_number")
    private String frame_number;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("is_masking")
    private String is_masking;
    @SerializedName("ratio")
    private String ratio;
    @SerializedName("title")
    private String title;
    private String type;

    /**
     * All accessors are plain get and set pairs with no checks. Missing JSON keys leave Strings
     * null and ints 0.
     */
    public int getCollage_num() {
        return this.collage_num;
    }

    public int getCollage_type() {
        return this.collage_type;
    }

    public String getFolder() {
        return this.folder;
    }

    public String getFrame_number() {
        return this.frame_number;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getIs_masking() {
        return this.is_masking;
    }

    public String getRatio() {
        return this.ratio;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setCollage_num(int collage_num) {
        this.collage_num = collage_num;
    }

    public void setCollage_type(int collage_type) {
        this.collage_type = collage_type;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFrame_number(String frame_number) {
        this.frame_number = frame_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_masking(String is_masking) {
        this.is_masking = is_masking;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
