package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Picker configuration passed between components as a Parcelable.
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

    public String titleText;
    public String subtitleText;
    public String buttonText;
    public String emptyText;
    public String helpText;
    public String selectionMessage;
    public String tag;
    public String limitMessage;
    public String sourceName;
    public String cacheKey;

    public boolean multiSelect;
    public boolean limitSelection;
    public boolean preserveScroll;
    public boolean showFolders;
    public boolean showDone;
    public boolean showCamera;

    public int maxSelection;
    public int columns;

    public MediaSource source;

    public ArrayList<PickerImage> preselected;

    public PickerOptions() {
    }

    /**
     * The read order must match writeToParcel exactly: six strings, four flags, maxSelection, four
     * strings, source, two flags, columns, preselected. A new field has to go in at the same
     * position on both sides.
     */
    public PickerOptions(Parcel in) {
        this.titleText = in.readString();
        this.subtitleText = in.readString();
        this.buttonText = in.readString();
        this.emptyText = in.readString();
        this.helpText = in.readString();
        this.selectionMessage = in.readString();
        // Each boolean is one byte, and any nonzero byte reads as true.
        this.multiSelect = in.readByte() != 0;
        this.limitSelection = in.readByte() != 0;
        this.preserveScroll = in.readByte() != 0;
        this.showCamera = in.readByte() != 0;
        this.maxSelection = in.readInt();
        this.sourceName = in.readString();
        this.tag = in.readString();
        this.cacheKey = in.readString();
        this.limitMessage = in.readString();
        // A null source is written and read back as null.
        this.source = (MediaSource) in.readParcelable(MediaSource.class.getClassLoader());
        this.showFolders = in.readByte() != 0;
        this.showDone = in.readByte() != 0;
        this.columns = in.readInt();
        // A null preselected list written by writeTypedList comes back as null, not as an empty
        // list.
        this.preselected = in.createTypedArrayList(PickerImage.CREATOR);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titleText);
        dest.writeString(this.subtitleText);
        dest.writeString(this.buttonText);
        dest.writeString(this.emptyText);
        dest.writeString(this.helpText);
        dest.writeString(this.selectionMessage);
        dest.writeByte(this.multiSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.limitSelection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preserveScroll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        // checkLimit compares the selection count against this value only when limitSelection is
        // true.
        dest.writeInt(this.maxSelection);
        dest.writeString(this.sourceName);
        dest.writeString(this.tag);
        dest.writeString(this.cacheKey);
        dest.writeString(this.limitMessage);
        dest.writeParcelable(this.source, flags);
        dest.writeByte(this.showFolders ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showDone ? (byte) 1 : (byte) 0);
        dest.writeInt(this.columns);
        dest.writeTypedList(this.preselected);
    }

}
