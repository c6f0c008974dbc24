/*
 * Holds one public int zoom value, set by the constructor.
 */
package app.camera.message;

public class ZoomLevel {
    public int zoom;

    public ZoomLevel(int zoomLevel) {
        this.zoom = zoomLevel;
    }
}
