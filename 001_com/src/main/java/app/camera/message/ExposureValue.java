/*
 * Holds one public int exposure value, set by the constructor.
 */
package app.camera.message;

public class ExposureValue {
    public int exposure;
    public ExposureValue(int exposure) {
        this.exposure = exposure;
    }
}
