/*
 * Serializable record of one video: ID, title, buckName, filePath, duration, size and date, held
 * in public fields.
 */
package com.cynevel.android.mediagallery.bean;

import java.io.Serializable;

public class VideoEntity implements Serializable{

	public int ID;
	public String title;
	public String buckName;
	public String filePath;
	public int duration;
	public int size;
	public long date;
}
