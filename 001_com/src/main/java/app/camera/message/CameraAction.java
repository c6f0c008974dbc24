/*
 * An event that carries one integer action, posted through EventBusUtils; the static helpers build
 * and post instances for codes two, four and five.
 */
package app.camera.message;

import app.util.event.EventBusUtils;

public class CameraAction {
    public int action;

    public CameraAction(int action) {
        this.action = action;
    }

    /**
     * Only two, four and five have sending helpers below, so the other codes need the public
     * constructor.
     */
    public static final int ACTION_ONE = 1;
    public static final int ACTION_TWO = 2;
    public static final int ACTION_THREE = 3;
    public static final int ACTION_FOUR = 4;
    public static final int ACTION_FIVE = 5;

    public static void sendActionTwo() {
        EventBusUtils.post(new CameraAction(ACTION_TWO));
    }

    public static void sendActionFour() {
        EventBusUtils.post(new CameraAction(ACTION_FOUR));
    }

    public static void sendActionFive() {
        EventBusUtils.post(new CameraAction(ACTION_FIVE));
    }
}
