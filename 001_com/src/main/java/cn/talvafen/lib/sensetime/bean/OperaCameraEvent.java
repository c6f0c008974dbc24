/*
 * Event asking for the camera to open or close, with the action given as an int code.
 */
package cn.talvafen.lib.sensetime.bean;

public class OperaCameraEvent {
    public static final int OPEN_CAMERA = 1; //打开相机
    public static final int CLOSE_CAMERA = 2;
    public int operaCamera;

    /**
     * Any code other than OPEN_CAMERA or CLOSE_CAMERA makes both isOpen and isClose return false.
     */
    public OperaCameraEvent(int operaCamera) {
        this.operaCamera = operaCamera;
    }

    public boolean isClose() {
        return operaCamera == CLOSE_CAMERA;
    }

    public boolean isOpen() {
        return operaCamera == OPEN_CAMERA;
    }
}
