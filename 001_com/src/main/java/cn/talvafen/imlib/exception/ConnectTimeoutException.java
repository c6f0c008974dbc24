/*
 * Message-only subtype, so catching IMJsonException also catches this.
 */
package cn.talvafen.imlib.exception;

public class ConnectTimeoutException extends IMJsonException {

    public static final long serialVersionUID = 1L;

    public ConnectTimeoutException(String s) {
        super(s);
    }
}
