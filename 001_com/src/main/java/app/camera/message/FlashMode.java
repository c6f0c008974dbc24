/*
 * Wraps one int flash mode; MODE_1 to MODE_3 name 1 to 3, though the constructor accepts any int.
 */
package app.camera.message;

public class FlashMode {

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    public int mode;
    public FlashMode(int flashMode) {
        this.mode = flashMode;
    }
}
