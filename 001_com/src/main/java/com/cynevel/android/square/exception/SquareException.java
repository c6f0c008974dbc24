/*
 * Checked exception that carries an integer code beside its message.
 */
package com.cynevel.android.square.exception;

public class SquareException extends Exception {

    public int code;

    public SquareException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
