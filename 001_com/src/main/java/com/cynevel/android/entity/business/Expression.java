/*
 * Parcelable image entry holding an id, a width and height, and an image url. writeToParcel and
 * the private Parcel constructor must keep the same order, packUrl, id, height, width, because the
 * parcel is read back by position. CREATOR is how Android rebuilds single instances and arrays
 * from a parcel.
 */
package com.cynevel.android.entity.business;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * 表情实体
 */
public class Expression implements Parcelable, Serializable {

    /**
     * Expression id
     */
    public int id;
    /**
     * Expression height
     */
    public int height;
    /**
     * Expression width
     */
    public int width;
    /**
     * Expression image url
     */
    public String packUrl;

    /**
     * The only way to build an instance in the code shown, since the sole constructor is private
     * and reads from a Parcel.
     */
    public static final Creator<Expression> CREATOR = new Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel source) {
            return new Expression(source);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals an Expression.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Expression other = (Expression) obj;
        // Only id decides equality; two entries with the same id but different url or size are
        // equal.
        return id == other.id;
    }

    @Override
    public int hashCode() {
        // The hash mixes all four fields, not just the id used by equals.
        return Objects.hash(packUrl, id, height, width);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor field for field.
        dest.writeString(this.packUrl);
        dest.writeInt(this.id);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    private Expression(Parcel in) {
        this.packUrl = in.readString();
        this.id = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
    }
}
