package app.util.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Every call goes to the single process-wide default EventBus.
 */
public class EventBusUtils {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static void post(Object object) {
        getEventBus().post(object);
    }

    /**
     * Registration happens only when isRegistered(subscriber) is false, so repeated calls register at most
     * once.
     */
    public static void registerSafely(Object subscriber) {
        if (getEventBus().isRegistered(subscriber)) {
            return;
        }
        getEventBus().register(subscriber);
    }

    /**
     * Unregistration happens only when isRegistered(subscriber) is true.
     */
    public static void unregisterSafely(Object subscriber) {
        if (!getEventBus().isRegistered(subscriber)) {
            return;
        }
        getEventBus().unregister(subscriber);
    }
}
