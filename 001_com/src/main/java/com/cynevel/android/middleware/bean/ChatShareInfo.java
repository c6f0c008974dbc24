/*
 * Chat share message payload that can describe a post, user, media item, tag, web page or party
 * invite, told apart by shareType, and passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order. The post and
 * party room go through Java serialization, and the media type is stored as its enum ordinal.
 */
package com.cynevel.android.middleware.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynevel.android.entity.renroro.InvitedRoomInfo;
import com.cynevel.android.middleware.post.Post;

/**
 * <p>
 * 聊天分享消息实体
 * </p>
 */

public class ChatShareInfo implements Parcelable {
    /**
     * Values for shareType; the six constants run from 0 to 5.
     */
    public static final int SHARE_TYPE_POST = 0;
    public static final int SHARE_TYPE_USER = 1;
    public static final int SHARE_TYPE_MEDIA = 2;
    public static final int SHARE_TYPE_TAG = 3;
    public static final int SHARE_TYPE_WEB = 4;
    public static final int SHARE_VIRTUAL_PARTY_INVITE = 5;

    //通用字段
    public String content;
    public String url;
    public int shareType;

    // 媒体字段
    public MediaType type;

    //用户信息字段
    public String userAvatarColor;
    public String userAvatarName;
    public String userSignature;
    public int postCount;
    public int officialTag;
    public String userId;
    public int userDayTime;
    public boolean isFlash;


    //帖子字段
    public Post post;
    public int postId;

    public String tagName;
    public String tagId;

    public InvitedRoomInfo partyRoom;

    public ChatShareInfo() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // null is written as -1, otherwise the ordinal. The constructor maps it back through
        // MediaType.values(), so both sides need the same enum order.
        parcel.writeInt(this.type == null ? -1 : this.type.ordinal());
        parcel.writeString(this.userAvatarColor);
        parcel.writeString(this.userAvatarName);
        parcel.writeString(this.content);
        parcel.writeString(this.url);
        parcel.writeInt(this.postId);
        parcel.writeString(this.userSignature);
        parcel.writeInt(this.shareType);
        parcel.writeString(this.userId);
        parcel.writeInt(this.postCount);
        parcel.writeInt(this.userDayTime);
        parcel.writeInt(this.officialTag);
        parcel.writeByte(this.isFlash ? (byte) 1 : (byte) 0);
        parcel.writeString(this.tagId);
        parcel.writeString(this.tagName);
        // Post and InvitedRoomInfo go through writeSerializable, which also accepts null and reads
        // it back as null.
        parcel.writeSerializable(post);
        parcel.writeSerializable(partyRoom);
        parcel.writeString(this.thumbUrl);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
    }

    public ChatShareInfo(Parcel in) {
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes MediaType.values(), so for example 2 gives
        // VIDEO.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.userAvatarColor = in.readString();
        this.userAvatarName = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.postId = in.readInt();
        this.userSignature = in.readString();
        this.shareType = in.readInt();
        this.userId = in.readString();
        this.postCount = in.readInt();
        this.userDayTime = in.readInt();
        this.officialTag = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        this.isFlash = in.readByte() != 0;
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.post = (Post) in.readSerializable();
        this.partyRoom = (InvitedRoomInfo) in.readSerializable();
        this.thumbUrl = in.readString();
        this.linkUrl = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ChatShareInfo> CREATOR = new Creator<ChatShareInfo>() {
        @Override
        public ChatShareInfo createFromParcel(Parcel source) {
            return new ChatShareInfo(source);
        }

        @Override
        public ChatShareInfo[] newArray(int size) {
            return new ChatShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Declared after CREATOR but still parcelled, as the last four values in both directions.
     */
    public String thumbUrl;
    public String linkUrl;
    public String title;
    public String desc;
}
