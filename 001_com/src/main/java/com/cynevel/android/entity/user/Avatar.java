/*
 * Parcelable avatar holding a display name, a color, an image url and avatar parameters;
 * writeToParcel and the Parcel constructor form a pair that must stay in step, and CREATOR lets
 * Android rebuild instances from a Parcel.
 */
package com.cynevel.android.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Avatar implements Parcelable {

	/** 用户头像参数 */
	public String avatarParams;

	public String name;

	public String color;

	/**
	 * 头像路径
	 */
	public String url;

	public Avatar() {
	}

	/**
	 * Reads in the exact order writeToParcel writes: name, color, url; avatarParams is not in the
	 * parcel, so it stays null here.
	 */
	public Avatar(Parcel in) {
		name = in.readString();
		color = in.readString();
		url = in.readString();
	}

	public Avatar(String url, String avatarParams) {
		this.url = url;
		this.avatarParams = avatarParams;
	}

	public Avatar(String name, String color, String avatarParams) {
		this.name = name;
		this.color = color;
		this.avatarParams = avatarParams;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(color);
		dest.writeString(url);
	}

	/**
	 * Android finds this static field by its name CREATOR when unmarshalling Avatar objects and
	 * arrays.
	 */
	public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
		@Override
		public Avatar createFromParcel(Parcel in) {
			return new Avatar(in);
		}

		@Override
		public Avatar[] newArray(int i) {
			return new Avatar[i];
		}
	};
}
