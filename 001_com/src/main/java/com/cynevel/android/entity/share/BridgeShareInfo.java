/*
 * Serializable share request carrying title, description, link, thumbnail, file and type values
 * for one target platform; all fields are public and are all set by the single constructor.
 */
package com.cynevel.android.entity.share;

import java.io.Serializable;

public class BridgeShareInfo implements Serializable {

	public String title;

	public String platfrom;

	public String desc;

	public String url;

	public String tag;

	public String thumb;

	public String fileUrl;

	/**
	 * 0为二维码图片
	 */
	public String type;

	/**
	 * Parameter order starts with platfrom before title, unlike the field order, so positional
	 * callers must pass the platform first.
	 */
	public BridgeShareInfo(String platfrom, String title, String desc, String url,
	                       String tag, String thumb, String fileUrl, String type) {
		this.platfrom = platfrom;
		this.title = title;
		this.desc = desc;
		this.url = url;
		this.tag = tag;
		this.thumb = thumb;
		this.fileUrl = fileUrl;
		this.type = type;
	}
}
