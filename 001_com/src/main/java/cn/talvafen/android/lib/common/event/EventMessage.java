package cn.talvafen.android.lib.common.event;

/**
 * A message posted on the event bus: what happened (action), a text and the data it concerns.
 */
public class EventMessage {

    public final int action;
    public final String message;
    public final Object payload;

    public EventMessage(int action, String message, Object payload) {
        this.action = action;
        this.message = message;
        this.payload = payload;
    }
}
