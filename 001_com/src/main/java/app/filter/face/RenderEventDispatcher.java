/*
 * Turns touch and face actions into engine events and hands them to the RenderManager singleton,
 * tagged with an event code. Each touch event starts in the BEGAN state. The session and callback
 * helpers forward straight to RenderManager's photo and video calls.
 */
package app.filter.face;

import project.android.fastimage.filter.soul.SoulRenderType;

/**
 * 事件分发器
 */

public class RenderEventDispatcher {

    public static void sendTapEvent(float x, float y, int w, int h) {
        SoulRenderType.FaceEvent event = new SoulRenderType.FaceEvent();
        event.subType = SoulRenderType.SoulRenderEventState.BEGAN.getValue();
        event.x = x;
        event.y = y;
        // The width and height arguments travel in the event's state and flags fields.
        event.state = w;
        event.flags = h;
        event.payload.x0 = 1;
        RenderManager.getInstance().prepareFrame(SoulRenderType.SoulRenderEvent.SoulRenderEvent_TAP.getValue(), event);
    }

    public static void sendLongPressEvent(float x, float y, int w, int h) {
        SoulRenderType.ZoomEvent event = new SoulRenderType.ZoomEvent();
        event.subType = SoulRenderType.SoulRenderEventState.BEGAN.getValue();
        event.x = x;
        event.y = y;
        // Long press fills the same fields as a tap but uses a ZoomEvent and the long-press code.
        event.state = w;
        event.flags = h;
        event.payload.x0 = 1;
        RenderManager.getInstance().prepareFrame(SoulRenderType.SoulRenderEvent.SoulRenderEvent_LONG_PRESS.getValue(), event);
    }

    public static void sendSwipeEvent(int type) {
        SoulRenderType.PanEvent panEvent = new SoulRenderType.PanEvent();
        panEvent.subType = SoulRenderType.SoulRenderEventState.BEGAN.getValue();
        // The swipe type is the only data carried, in payload.x0; no coordinates are set.
        panEvent.payload.x0 = type;
        RenderManager.getInstance().prepareFrame(SoulRenderType.SoulRenderEvent.SoulRenderEvent_SWIPE.getValue(), panEvent);
    }

    public static void sendSmileEvent() {
        // No event object is built here; only the event code is sent, through sendEvent instead of
        // prepareFrame.
        RenderManager.getInstance().sendEvent(SoulRenderType.SoulRenderEvent.SoulRenderEvent_FACE_SMILE.mValue);
    }

    /**
     * The three session helpers forward to endTakePhoto, beginVideoRecord and endVideoRecord
     * respectively.
     */
    public static void startEventSession() {
        RenderManager.getInstance().endTakePhoto();
    }

    public static void stopEventSession() {
        RenderManager.getInstance().beginVideoRecord();
    }

    public static void clearEventSession() {
        RenderManager.getInstance().endVideoRecord();
    }

    public static int registerCallback(SoulRenderType.IVoidCallback callback) {
        // Returns the int result of RenderManager.takePhoto for this callback.
        return RenderManager.getInstance().takePhoto(callback);
    }
}
