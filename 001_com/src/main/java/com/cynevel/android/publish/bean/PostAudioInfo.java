/*
 * Serializable holder for an audio file's path, its duration as an int and a Coauthor. All three
 * are set by the single constructor.
 */
package com.cynevel.android.publish.bean;

import com.cynevel.android.middleware.post.Coauthor;

import java.io.Serializable;

public class PostAudioInfo implements Serializable{

    /**
     * 音频地址
     */
    public String path;

    /**
     * 音频时长
     */
    public int duration;

    /**
     * Stored as given; the constructor does no null check.
     */
    public Coauthor coauthor;

    public PostAudioInfo(String path, int duration, Coauthor coauthor) {
        this.path = path;
        this.duration = duration;
        this.coauthor = coauthor;
    }
}
