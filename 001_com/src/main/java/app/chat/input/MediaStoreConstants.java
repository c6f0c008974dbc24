/*
 * Holds MediaStore query pieces: external content URIs for images and videos, newest-first sort
 * orders by date taken, and column projections.
 */
package app.chat.input;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreConstants {
    public static final String IMAGE_ORDER = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    public static final String VIDEO_ORDER = MediaStore.Video.Media.DATE_TAKEN + " DESC";
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final String[] IMAGE_PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH};
    /**
     * The literal "0 AS bucket_id" makes the query return a constant 0 bucket_id column on every
     * row, next to the id, display name and data path.
     */
    public static final String[] BUCKET_PROJECTION = {MediaStore.MediaColumns._ID,
            "0 AS bucket_id", MediaStore.MediaColumns.DISPLAY_NAME,MediaStore.MediaColumns.DATA};
}
