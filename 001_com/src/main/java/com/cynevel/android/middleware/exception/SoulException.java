package com.cynevel.android.middleware.exception;

/**
 * A failure the app reports to its subscribers, with the server's or the SDK's code when there is
 * one.
 */
public class SoulException extends RuntimeException {
	public int code;

	public SoulException(int code) {
		this.code = code;
	}

	public SoulException(String message) {
		super(message);
	}

	public SoulException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
