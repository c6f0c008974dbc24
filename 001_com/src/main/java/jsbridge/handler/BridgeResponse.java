package jsbridge.handler;

/**
 * The answer to one bridge call, sent to the page as JSON: code 0 is success, data the result.
 */
public class BridgeResponse {
    public final int code;
    public final String message;
    public final String data;

    public BridgeResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
