/*
 * Describes one custom expression by image URL, numeric id, height and width, and implements
 * Parcelable so it can be passed through Android bundles and intents.
 */
package com.cynevel.android.publish.emoji.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Expression implements Parcelable, Serializable {

    public String packUrl;
    public int id;

    public int height;

    public int width;

    /**
     * Reads the fields in the exact order writeToParcel writes them (packUrl, id, height, width);
     * changing the order on only one side swaps the int values.
     */
    public Expression(Parcel in) {
        packUrl = in.readString();
        id = in.readInt();
        height = in.readInt();
        width = in.readInt();
    }

    /**
     * Parcelable requires this for the framework to rebuild single instances and arrays from a
     * Parcel.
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
    public boolean equals(Object obj) {
        Expression emotionBean= (Expression) obj;
        if (emotionBean.id==id){
            return  true;
        }
        return false;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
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
