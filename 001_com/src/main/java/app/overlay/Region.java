package app.overlay;

/**
 * A rectangle of a video frame in pixels: left x, top y, width and height.
 */
public class Region {
    public int x;
    public int y;
    public int width;
    public int height;

    public Region(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
