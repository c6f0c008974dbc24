package com.cynevel.android.mediagallery.bean;

import java.io.Serializable;

/**
 * An item of the preview's strip of chosen media: the photo and whether it is the one shown.
 */
public class SelectPhoto implements Serializable {

    private final Photo photo;
    private boolean select;

    public SelectPhoto(Photo photo, boolean select) {
        this.photo = photo;
        this.select = select;
    }

    public Photo getPhoto() {
        return photo;
    }

    public boolean getSelect() {
        return select;
    }
}
