package app.overlay;

/**
 * The source video that VideoExporter decodes; its VideoInfo carries the frame size that
 * SurfaceEncoder encodes at.
 */
public class MediaSource {

    public static class VideoInfo {
        public final int width;
        public final int height;

        public VideoInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
