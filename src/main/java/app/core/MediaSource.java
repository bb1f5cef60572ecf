/*
 * A parcelable media location made of a label and an external flag. CAMERA is a shared instance
 * labelled "Camera".
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaSource implements Parcelable {

    public static final MediaSource CAMERA = new MediaSource("Camera");

    public static final Creator<MediaSource> CREATOR = new Creator<MediaSource>() {
        public MediaSource createFromParcel(Parcel in) {
            return new MediaSource(in);
        }

        public MediaSource[] newArray(int size) {
            return new MediaSource[size];
        }
    };

    public final String label;
    public final boolean external;

    /**
     * Built this way, external is always false. Only a parcel can carry true.
     */
    public MediaSource(String label) {
        this.label = label;
        this.external = false;
    }

    /**
     * Reads the label and then the flag, matching the write order in writeToParcel. Changing one
     * side means changing the other.
     */
    public MediaSource(Parcel in) {
        this.label = in.readString();
        this.external = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        // The flag is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        dest.writeByte(this.external ? (byte) 1 : (byte) 0);
    }
}
