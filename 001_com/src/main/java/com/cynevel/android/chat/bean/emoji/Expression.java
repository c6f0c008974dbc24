/*
 * Single sticker image with URL, id and size that can travel through an Android Parcel or Java
 * serialization, and compares equal by id alone.
 */
package com.cynevel.android.chat.bean.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 表情
 */
public class Expression implements Parcelable, Serializable {

    public String packUrl;
    public int id;
    public int height;
    public int width;


    @Override
    public boolean equals(Object obj) {
        Expression expression = (Expression) obj;
        return id == expression.id;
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

    public Expression(Parcel in) {
        packUrl = in.readString();
        id = in.readInt();
        height = in.readInt();
        width = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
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
}
