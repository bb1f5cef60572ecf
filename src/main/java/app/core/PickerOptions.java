package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Picker configuration passed between components as a Parcelable: six colours, then the mode
 * flags, limit, titles, save place, done/screen flags, request code and preselected images.
 */
public final class PickerOptions implements Parcelable {
    public static final Creator<PickerOptions> CREATOR = new Creator<PickerOptions>() {
        public PickerOptions createFromParcel(Parcel in) {
            return new PickerOptions(in);
        }

        public PickerOptions[] newArray(int size) {
            return new PickerOptions[size];
        }
    };

    public String toolbarColor;
    public String statusBarColor;
    public String toolbarTextColor;
    public String toolbarIconColor;
    public String progressBarColor;
    public String backgroundColor;
    public String folderTitle;
    public String limitMessage;
    public String doneTitle;
    public String imageTitle;

    public boolean noAnimation;
    public boolean multipleMode;
    public boolean folderMode;
    public boolean alwaysShowDone;
    public boolean keepScreenOn;
    public boolean showCamera;

    public int maxSize;
    public int requestCode;

    public MediaSource savePath;

    public ArrayList<PickerImage> selectedImages;

    public PickerOptions() {
    }

    /**
     * The read order must match writeToParcel exactly: six strings, four flags, maxSize, four
     * strings, savePath, two flags, requestCode, selectedImages. A new field has to go in at the same
     * position on both sides.
     */
    public PickerOptions(Parcel in) {
        this.toolbarColor = in.readString();
        this.statusBarColor = in.readString();
        this.toolbarTextColor = in.readString();
        this.toolbarIconColor = in.readString();
        this.progressBarColor = in.readString();
        this.backgroundColor = in.readString();
        // Each boolean is one byte, and any nonzero byte reads as true.
        this.noAnimation = in.readByte() != 0;
        this.multipleMode = in.readByte() != 0;
        this.folderMode = in.readByte() != 0;
        this.showCamera = in.readByte() != 0;
        this.maxSize = in.readInt();
        this.doneTitle = in.readString();
        this.folderTitle = in.readString();
        this.imageTitle = in.readString();
        this.limitMessage = in.readString();
        // A null savePath is written and read back as null.
        this.savePath = (MediaSource) in.readParcelable(MediaSource.class.getClassLoader());
        this.alwaysShowDone = in.readByte() != 0;
        this.keepScreenOn = in.readByte() != 0;
        this.requestCode = in.readInt();
        // A null selectedImages list written by writeTypedList comes back as null, not as an empty
        // list.
        this.selectedImages = in.createTypedArrayList(PickerImage.CREATOR);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toolbarColor);
        dest.writeString(this.statusBarColor);
        dest.writeString(this.toolbarTextColor);
        dest.writeString(this.toolbarIconColor);
        dest.writeString(this.progressBarColor);
        dest.writeString(this.backgroundColor);
        dest.writeByte(this.noAnimation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multipleMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.folderMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        // checkLimit compares the selection count against this value only when multipleMode is
        // true.
        dest.writeInt(this.maxSize);
        dest.writeString(this.doneTitle);
        dest.writeString(this.folderTitle);
        dest.writeString(this.imageTitle);
        dest.writeString(this.limitMessage);
        dest.writeParcelable(this.savePath, flags);
        dest.writeByte(this.alwaysShowDone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.keepScreenOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.requestCode);
        dest.writeTypedList(this.selectedImages);
    }

}
