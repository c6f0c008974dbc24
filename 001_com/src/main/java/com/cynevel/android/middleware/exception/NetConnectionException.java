/*
 * Network-connection error type that passes an error code, a message or both straight to
 * SoulException.
 */
package com.cynevel.android.middleware.exception;

public class NetConnectionException extends SoulException {
	public NetConnectionException(int code) {
		super(code);
	}
	
	public NetConnectionException(String message) {
		super(message);
	}
	
	public NetConnectionException(int code, String message) {
		super(code, message);
	}
}
