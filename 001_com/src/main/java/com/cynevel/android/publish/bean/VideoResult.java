package com.cynevel.android.publish.bean;

/**
 * duration is a long here, unlike the int durations in PublishChain.
 */
public class VideoResult extends MediaResult {
    public long duration;
}
