/*
 * Reads a media file's width, height, rotation, bitrate and duration once, in the constructor,
 * through one MediaMetadataRetriever, and caches the values in public fields that the getters
 * return. Any key that comes back null or empty leaves its field at 0.
 */
package com.cynevel.slmediasdkandroid.shortVideo.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

public class MediaInfoUtils {

    public long duration;
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;
    public int videoBitrate;
    public MediaMetadataRetriever mediaMetadataRetriever;

    public MediaInfoUtils(String srcPath) {
        mediaMetadataRetriever = new MediaMetadataRetriever();
        // An unreadable path makes setDataSource throw, so construction fails before any field is
        // filled.
        mediaMetadataRetriever.setDataSource(srcPath);
        updateMovieInfo();
    }

    private void updateMovieInfo() {
        String value = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (!TextUtils.isEmpty(value)) {
            // A non-numeric value here, or in any of the parses below, throws
            // NumberFormatException out of the constructor.
            videoWidth = Integer.parseInt(value);
        }
        value = mediaMetadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (!TextUtils.isEmpty(value)) {
            videoHeight = Integer.parseInt(value);
        }

        value = mediaMetadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (!TextUtils.isEmpty(value)) {
            // Rotation is stored exactly as reported. The width and height getters are not swapped
            // to account for it.
            videoRotation = Integer.parseInt(value);
        }

        value = mediaMetadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (!TextUtils.isEmpty(value)) {
            videoBitrate = Integer.parseInt(value);
        }

        value = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (!TextUtils.isEmpty(value)) {
            // The retriever reports duration in milliseconds, and multiplying by 1000 gives the
            // microseconds that getDurationUs promises; for example, 2500 becomes 2,500,000.
            duration = Long.parseLong(value) * 1000L;
        }
    }

    public int getWidth() {
        return videoWidth;
    }

    public int getHeight() {
        return videoHeight;
    }

    public int getRotation() {
        return videoRotation;
    }

    public int getBitRate() {
        return videoBitrate;
    }

    public long getDurationUs() {
        return duration;
    }
}
