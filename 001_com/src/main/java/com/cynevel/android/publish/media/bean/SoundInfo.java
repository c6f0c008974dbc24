/*
 * Carries a sound's file path, duration and name between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: path,
 * duration, then name.
 */
package com.cynevel.android.publish.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundInfo implements Parcelable {
    public String path;
    public int duration;

    public String name;//声音的名字

    /**
     * Leaves name null; the name-only constructor below leaves path null and duration zero
     * instead.
     */
    public SoundInfo(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public SoundInfo(String name) {
        this.name = name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so reordering either side
     * would shift values into the wrong fields.
     */
    public SoundInfo(Parcel in) {
        path = in.readString();
        duration = in.readInt();
        name = in.readString();
    }

    public static final Creator<SoundInfo> CREATOR = new Creator<SoundInfo>() {
        @Override
        public SoundInfo createFromParcel(Parcel in) {
            return new SoundInfo(in);
        }

        @Override
        public SoundInfo[] newArray(int size) {
            return new SoundInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeString(name);
    }
}
