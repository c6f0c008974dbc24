/*
 * Carries a list of Photo objects as an event payload, set once by the constructor.
 */
package app.media.holder;

import com.cynevel.android.mediagallery.bean.Photo;

import java.util.List;

public class PhotoSelectionEvent {
    public List<Photo> photos;

    public PhotoSelectionEvent(List<Photo> photos) {
        this.photos = photos;
    }
}
