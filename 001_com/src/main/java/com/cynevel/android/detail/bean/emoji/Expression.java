/*
 * One expression image (URL, numeric id and pixel size) that can be passed between Android
 * components as a Parcelable or stored as Serializable. writeToParcel fixes the parcel layout, and
 * the Parcel constructor reads it back in the same order through CREATOR.
 */
package com.cynevel.android.detail.bean.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Expression implements Parcelable, Serializable {
    public String packUrl;
    public int id;
    public int height;
    public int width;

    /**
     * Identity is the numeric id alone; URL and size play no part.
     */
    @Override
    public boolean equals(Object o) {
        return id == ((Expression) o).id;
    }

    public static final Parcelable.Creator<Expression> CREATOR = new Parcelable.Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel source) {
            return new Expression(source);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, then id, height,
     * width. Reordering either side shifts every later value.
     */
    public Expression(Parcel in) {
        packUrl = in.readString();
        id = in.readInt();
        height = in.readInt();
        width = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packUrl);
        dest.writeInt(id);
        dest.writeInt(height);
        dest.writeInt(width);
    }
}
