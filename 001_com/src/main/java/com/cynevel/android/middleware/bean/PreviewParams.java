/*
 * Parcelable bundle for a media preview: a start index, the preList and urls string lists, start
 * rectangles, source and from labels, the post and a tag name. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.cynevel.android.middleware.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynevel.android.middleware.post.Post;

import java.util.ArrayList;

public class PreviewParams implements Parcelable {
    public int idx;
    public ArrayList<String> preList;
    public ArrayList<String> urls;
    public ArrayList<Rect> startRects;
    public String source;
    public String from;
    public Post post;
    public String tagName;

    public PreviewParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.idx);
        // A null list is written as a null marker, and createStringArrayList reads it back as
        // null.
        parcel.writeStringList(this.preList);
        parcel.writeStringList(this.urls);
        // Rect is Parcelable, so the list is rebuilt with Rect.CREATOR.
        parcel.writeTypedList(this.startRects);
        parcel.writeString(this.source);
        parcel.writeString(this.from);
        // The Post goes through Java serialization together with every non-transient object it
        // references.
        parcel.writeSerializable(post);
        parcel.writeString(tagName);
    }

    public PreviewParams(Parcel in) {
        this.idx = in.readInt();
        this.preList = in.createStringArrayList();
        this.urls = in.createStringArrayList();
        this.startRects = in.createTypedArrayList(Rect.CREATOR);
        this.source = in.readString();
        this.from = in.readString();
        this.post = (Post) in.readSerializable();
        this.tagName = in.readString();
    }

    public static final Creator<PreviewParams> CREATOR = new Creator<PreviewParams>() {
        @Override
        public PreviewParams createFromParcel(Parcel source) {
            return new PreviewParams(source);
        }

        @Override
        public PreviewParams[] newArray(int size) {
            return new PreviewParams[size];
        }
    };
}
