/*
 * Flags a photo as a long video only when it is a video with a video entity whose duration exceeds
 * 10 * 1000; a duration of exactly 10000 does not count.
 */
package app.publish.media;

import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.bean.MediaType;

public class LongVideoFilter {

    private static final long LONG_VIDEO_DISABLED_MS = 10 * 1000;

    public static boolean isLongVideo(Photo photo) {
        return photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null && photo.getVideoEntity().duration > LONG_VIDEO_DISABLED_MS;
    }
}
