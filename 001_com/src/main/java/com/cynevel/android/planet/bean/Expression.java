/*
 * One sticker image holding a pack URL, an id and its pixel size. It can be passed as an Android
 * Parcel or through Java serialization, and equality uses id alone.
 */
package com.cynevel.android.planet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @desc 表情
 */
public class Expression implements Parcelable, Serializable {

    /**
     * id : 125
     * height : 200
     * width : 200
     */

    public String packUrl;
    public int id;
    public int height;
    public int width;

    @Override
    public boolean equals(Object o) {
        // Only id is compared, so packUrl, height and width play no part. Two entries with the
        // same id but different URLs count as equal.
        return o instanceof Expression && id == ((Expression) o).id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // The write order (packUrl, id, height, width) must match the read order in the Parcel
        // constructor, or every field would be read shifted.
        dest.writeString(packUrl);
        dest.writeInt(id);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public Expression(Parcel in){
        this.packUrl = in.readString();
        this.id = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild instances and arrays through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Expression> CREATOR = new Parcelable.Creator<Expression>() {

        @Override
        public Expression createFromParcel(Parcel in) {
            return new Expression(in);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };
}
