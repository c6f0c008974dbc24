package com.cynevel.android.publish.bean;

/**
 * Adds a tag string to the type and path inherited from MediaResult.
 */
public class PhotoResult extends MediaResult {
    public String tag;
}
