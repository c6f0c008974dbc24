package app.chat.model;

/**
 * The IM link's state, posted on the event bus: kind 1 is the connection, 2 the login; status 1 success,
 * 2 failure (with the error's code and message), 3 in progress.
 */
public class ChatStatusEvent {
    public final int kind;
    public final int status;
    public final int code;
    public final String msg;

    public ChatStatusEvent(int kind, int status) {
        this(kind, status, 0, null);
    }

    public ChatStatusEvent(int kind, int status, int code, String msg) {
        this.kind = kind;
        this.status = status;
        this.code = code;
        this.msg = msg;
    }
}
