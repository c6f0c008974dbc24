package com.cynevel.android.mediagallery.bean;

import com.cynevel.android.middleware.bean.MediaType;

import java.io.Serializable;

/**
 * One picture or video of the gallery; two Photos are the same item when their paths are equal.
 */
public class Photo implements Serializable {

    private long id;
    private String path;
    private MediaType type;
    /** Date in seconds (date_modified / DATE_ADDED). */
    private long data;
    private long size;
    private VideoEntity videoEntity;
    /** Size in pixels of an emoji picked as a comment picture (set by the comment menu). */
    private int width;
    private int height;

    public Photo(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        return path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
