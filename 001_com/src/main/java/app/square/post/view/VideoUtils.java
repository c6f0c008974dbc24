/*
 * Reads a video file's width and height with MediaMetadataRetriever, swapping them for a 90 or 270
 * degree rotation so the pair matches the upright picture, and returns {0, 0} on any failure.
 */
package app.square.post.view;

import android.media.MediaMetadataRetriever;

public class VideoUtils {

   /**
    *获取视频宽高
    */
   public static int[] getVideoSize(String path) {
      MediaMetadataRetriever metadataRetriever = null;
      try {
         metadataRetriever = new MediaMetadataRetriever();
         metadataRetriever.setDataSource(path);

         String videoWidth = metadataRetriever.extractMetadata(
                 MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
         String videoHeight = metadataRetriever.extractMetadata(
                 MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

         //  视频旋转方向
         String rotation = metadataRetriever.extractMetadata(
                 MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

         metadataRetriever.release();

         int videoW;
         int videoH;

         // Example: a stored 1920x1080 with rotation 90 returns {1080, 1920}. A missing metadata
         // value makes parseInt throw, which leads to {0, 0}.
         if (Integer.parseInt(rotation) == 90 || Integer.parseInt(rotation) == 270) {
            videoW = Integer.parseInt(videoHeight);
            videoH = Integer.parseInt(videoWidth);
            return new int[]{videoW,videoH};
         } else {
            videoW = Integer.parseInt(videoWidth);
            videoH = Integer.parseInt(videoHeight);
            return new int[]{videoW,videoH};
         }
      } catch (Exception e) {
         return new int[]{0,0};
      } finally {
         // Releases the retriever again whatever the outcome, which also covers failures before
         // the first release. Errors from release are ignored.
         if (metadataRetriever != null) {
            try {
               metadataRetriever.release();
            } catch (Exception ignored) {
            }
         }
      }
   }

}
