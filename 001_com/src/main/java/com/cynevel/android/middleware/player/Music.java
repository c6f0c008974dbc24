/*
 * Serializable description of a track to play: source URL, request headers, a looping flag and the
 * post it came from, with helpers that compare a URL or a post against the stored URL.
 */
package com.cynevel.android.middleware.player;

import android.text.TextUtils;

import com.cynevel.android.middleware.post.MusicPost;

import java.io.Serializable;
import java.util.Map;

public class Music implements Serializable {
    public String url;
    public Map<String, String> headers;
    public MusicPost musicPost;

    //是否循环播放
    public boolean looping;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public MusicPost getMusicPost() {
        return musicPost;
    }

    public String getUrl() {
        return url;
    }

    /**
     * False for a null argument; otherwise an exact string match against the stored URL.
     */
    public boolean isSame(String url) {
        return url != null && url.equals(this.url);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Null is ignored; a non-null post also replaces the stored URL with its own.
     */
    public void setMusicPost(MusicPost musicPost) {
        if (musicPost == null){
            return;
        }
        this.url = musicPost.url;
        this.musicPost = musicPost;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An empty post URL never matches, even when the stored URL is empty too.
     */
    public boolean isSame(MusicPost post) {
        return post != null && !TextUtils.isEmpty(post.url) && post.url.equals(this.url);
    }
}
