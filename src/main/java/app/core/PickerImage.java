package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image offered by the picker: its media id, file name and path. Passed between screens as a
 * Parcelable in that order.
 */
public class PickerImage implements Parcelable {
    public long id;
    public String name;
    public String path;

    public PickerImage(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    protected PickerImage(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
    }

    public static final Creator<PickerImage> CREATOR = new Creator<PickerImage>() {
        @Override
        public PickerImage createFromParcel(Parcel in) {
            return new PickerImage(in);
        }

        @Override
        public PickerImage[] newArray(int size) {
            return new PickerImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }
}
