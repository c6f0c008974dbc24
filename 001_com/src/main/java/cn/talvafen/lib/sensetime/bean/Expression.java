/*
 * One expression image, given by URL, size and id, that can travel in a Parcel or through Java
 * serialization.
 */
package cn.talvafen.lib.sensetime.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Expression implements Parcelable, Serializable {
    public String packUrl;
    public int width;
    public int height;
    public int id;


    /**
     * Fields must be read in the order writeToParcel writes them: packUrl, id, height, width.
     * Swapping any read would mix up the values.
     */
    private Expression(Parcel in) {
        packUrl = in.readString();
        id = in.readInt();
        height = in.readInt();
        width = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Expression> CREATOR = new Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel in) {
            return new Expression(in);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Equality uses id only. The argument is cast directly, so it must be a non-null
        // Expression.
        return this.id == ((Expression) o).id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the Parcel constructor above.
        dest.writeString(packUrl);
        dest.writeInt(id);
        dest.writeInt(height);
        dest.writeInt(width);
    }
}
