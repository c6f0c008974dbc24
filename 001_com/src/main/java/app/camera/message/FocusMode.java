/*
 * Wraps one int focus value; constants name 2 and 3, but any int is accepted.
 */
package app.camera.message;

public class FocusMode {

    public static final int FOCUS_MODE_2 = 2;
    public static final int FOCUS_MODE_3 = 3;

    public int focus;
    public FocusMode(int num) {
        this.focus = num;
    }
}
