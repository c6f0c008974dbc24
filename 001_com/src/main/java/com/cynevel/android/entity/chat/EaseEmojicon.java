/*
 * Serializable model of one keyboard emoji or expression image: a drawable id or image path, the
 * text it inserts, its Type and, for custom expressions, a server id and pixel size. Each
 * constructor fills only the fields its kind of emoji uses and leaves the rest at their defaults.
 * Getters and setters cover most fields.
 */
package com.cynevel.android.entity.chat;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.io.Serializable;

public class EaseEmojicon implements Serializable
{
	public int icon;
	public String iconPath;
	
	public int   bigIcon;
	public String bigIconPath;
	public String name;
	public String emojiText;
	public Type type;
	public String identityCode;
	public int id;
	public int width;
	public int height;
	public boolean free;
	
	public enum Type {
		NORMAL,//普通表情
		BIG_EXPRESSION,//大表情
		CUSTOM_EXPRESSION,//自定义表情
		OFFICIAL_EXPRESSION,//官方表情
	}

	public EaseEmojicon(){}

	public EaseEmojicon(int icon, String emojiText) {
		this.icon = icon;
		this.emojiText = emojiText;
		type = Type.NORMAL;
	}

	/**
	 * A single code point is wrapped in an array so that both constructors build emojiText the
	 * same way.
	 */
	public EaseEmojicon(int code, int icon) {
		this(new int[] { code }, icon);
	}

	/**
	 * 通过emoji码点，直接构造
	 */
	public EaseEmojicon(@NonNull int[] codePoint, @DrawableRes int icon) {
		// Turns the code points into a Java string, using surrogate pairs where needed. type stays
		// null here, unlike the icon-and-text constructor, which sets NORMAL.
		this.emojiText = new String(codePoint, 0, codePoint.length);
		this.icon = icon;
	}

	public EaseEmojicon(int icon, String emojiText, Type type) {
		this.icon = icon;
		this.emojiText = emojiText;
		this.type = type;
	}

	/**
	 * EmojiPagerView uses this for the fixed custom-page entries and passes their names as the
	 * path.
	 */
	public EaseEmojicon(String iconPath, Type type) {
		this.iconPath = iconPath;
		this.type = type;
	}

	/**
	 * A shop emoji: its name is its text, its image url its path; only a free one can be sent
	 * without the set being unlocked.
	 */
	public EaseEmojicon(String emojiName, String imageUrl, boolean free) {
		this.emojiText = emojiName;
		this.iconPath = imageUrl;
		this.free = free;
	}

	/**
	 * Used for saved or pack expressions: image URL, server id and pixel size.
	 */
	public EaseEmojicon(Type type,String iconPath,int id, int width, int height) {
		this.type = type;
		this.iconPath = iconPath;
		this.id = id;
		this.width = width;
		this.height = height;
	}

	public int getBigIcon() {
		return bigIcon;
	}
	public String getBigIconPath()
	{
	    return bigIconPath;
	}
	public String getEmojiText() {
		return emojiText;
	}
	
	public int getIcon() {
		return icon;
	}
	
	public String getName() {
		return name;
	}
	
	public Type getType() {
		return type;
	}

	public String getIdentityCode() {
		return identityCode;
	}

	public String getIconPath() {
		return iconPath;
	}

	public int getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setBigIcon(int bigIcon) {
		this.bigIcon = bigIcon;
	}
	public void setBigIconPath(String bigIconPath) {
	    this.bigIconPath = bigIconPath;
	}
	public void setEmojiText(String emojiText) {
		this.emojiText = emojiText;
	}
	
	public void setIcon(int icon) {
		this.icon = icon;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setType(Type type) {
		this.type = type;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
