/*
 * Checked base exception with empty, message and message-with-cause constructors; serialVersionUID
 * fixes its serialized form.
 */
package cn.talvafen.imlib.exception;

public class IMJsonException extends Exception {

    public static final long serialVersionUID = -7033821921389774449L;

    public IMJsonException() {

    }

    public IMJsonException(String s) {
        super(s);
    }

    public IMJsonException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
