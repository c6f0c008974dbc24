/*
 * Stamps a bundled logo onto a still image and an animated image sequence onto a video, sizing
 * both from the source's own dimensions. The image path reads only the bounds, builds a region
 * from the width and height and exports JPEG. The video path reads the first video track's size,
 * configures a looping watermark on a VideoEditor, picks an output route by storage mode and
 * reports through the caller's listener.
 */
package app.media.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;
import app.overlay.ImageOverlay;
import app.overlay.Region;
import app.overlay.VideoEditor;

import cn.talvafen.android.svideoedit.VideoEncoderListener;
import cn.talvafen.android.svideoedit.WaterMarkInfo;

public class WatermarkVideoProcessor {

    public static boolean addLogoWatermark(Context context, String path, String newPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight are filled without allocating
        // pixels.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, newOpts);
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        ImageOverlay imageOverlay = new ImageOverlay();
        // Integer math; for a 1080 by 1920 image, 1080*118/1200 truncates 106.2 to 106, giving
        // Region(710, 1814, 360, 106), where the second value is h minus the fourth.
        Region watermark = new Region(w * 2 / 3 - 10, h - w * 118 / 1200, w / 3, w * 118 / 1200);
        imageOverlay.setAssetImage(context.getResources().getAssets(), "logo", "logo.png", watermark, 0);
        // Any non-zero export result becomes false.
        return imageOverlay.export(path, newPath, Bitmap.CompressFormat.JPEG) == 0;
    }

    public static void addWatermarkAndEncode(Context context, String origin, String dest, VideoEncoderListener listener) {
        // An exception, such as an unreadable source, is printed and reported to the listener as
        // ERROR_NOT_CONFIGURED.
        try {
            // get origin info
            VideoEditor videoEditor = new VideoEditor();
            MediaExtractor mex = new MediaExtractor();
            // Both stay 0 when no track's mime type starts with video/, and the region below then
            // becomes Region(-10, 0, 0, 0).
            int width = 0, height = 0;
            try {
            mex.setDataSource(origin);
            int cnt = mex.getTrackCount();
            for (int i = 0; i < cnt; i++) {
                MediaFormat format = mex.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first video track is read; the break skips any later ones.
                if (mime.startsWith("video/")) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH);
                    height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    break;
                }
            }
            } finally {
                // Released in finally, so the extractor is freed even when setDataSource or a
                // format read throws, before the outer catch handles it.
                mex.release();
            }
            // group
            Region watermark = new Region(width * 2 / 3 - 10, height - width / 3 * 242 / 822, width / 3, width / 3 * 242 / 822);
            WaterMarkInfo groupMark = videoEditor.getWaterMarkInfo(0L, -1L);
            groupMark.setGroupImage(context.getResources().getAssets(), "watermark", "watermark", "_%03d.png",
                    178);
            groupMark.setInterval(40);
            groupMark.setLoop(true);
            groupMark.setRegion(watermark);
            // The same 1080 by 1920 reference is set whatever the source size.
            groupMark.setReferenceSize(1080, 1920);
            // Under scoped storage, a content URI destination is parsed and passed with the
            // context to setBackgroundMusic; any other destination goes as a path to
            // applyFilterFile.
            if (MediaStoreHelper.isScopedStorageEnabled() && StorageDirs.isContentUri(dest)) {
                videoEditor.setBackgroundMusic(context, origin, Uri.parse(dest), -1);
            } else {
                videoEditor.applyFilterFile(origin, dest, -1);
            }

            // The caller's listener is attached just before finish; if anything earlier throws,
            // finish is never called.
            videoEditor.setEncoderListener(listener);
            videoEditor.finish();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(VideoEncoderListener.ERROR_NOT_CONFIGURED);
        }
    }
}
