package com.cynevel.android.middleware.exception;

/**
 * The server answered, but not with what the request asked for; the message says why.
 */
public class ResponseException extends SoulException {
	public ResponseException(String message) {
		super(message);
	}
}
