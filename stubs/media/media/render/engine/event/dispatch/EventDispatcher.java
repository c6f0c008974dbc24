package media.render.engine.event.dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the effect engine's event dispatcher (tap, long-press, swipe and smile events for
 * interactive effects, and per-frame callbacks). With no render loop here, a registered callback
 * runs at once, and the sent events are kept for the effect that would read them.
 */
public class EventDispatcher {
    public static boolean sessionStarted = true;
    public static final List<String> events = new ArrayList<>();

    public static void registerCallback(Runnable callback) {
        callback.run();
    }

    public static void startEventSession() {
        sessionStarted = true;
    }

    public static void stopEventSession() {
        sessionStarted = false;
    }

    public static void clearEventSession() {
        synchronized (events) {
            events.clear();
        }
    }

    public static void send(String event) {
        if (sessionStarted) {
            synchronized (events) {
                events.add(event);
            }
        }
    }

    public static void sendTapEvent(float x, float y, int width, int height) {
        send("tap " + x / width + "," + y / height);
    }

    public static void sendLongPressEvent(float x, float y, int width, int height) {
        send("longpress " + x / width + "," + y / height);
    }

    public static void sendSwipeEvent(int direction) {
        send("swipe " + direction);
    }

    public static void sendSmileEvent() {
        send("smile");
    }
}
