/*
 * Holds a list of Photo objects in a public field, passed in at construction.
 */
package app.media.holder;

import com.cynevel.android.mediagallery.bean.Photo;

import java.util.List;

public class PhotoBundle {

    public List<Photo> photos;

    public PhotoBundle(List<Photo> photos) {
        this.photos = photos;
    }
}
