/*
 * Media result that adds a long duration to MediaResult's fields; with no constructor, fields are
 * assigned directly.
 */
package com.cynevel.android.publish.bean;

public class AudioResult extends MediaResult {
    public long duration;

}
