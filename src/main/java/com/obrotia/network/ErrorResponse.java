/*
 * Holds the error flag and message that the password and verification-code listeners parse from a
 * failed request's error text.
 */
package com.obrotia.network;

public class ErrorResponse {
	boolean error;
	String message;
	
	public boolean isError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public void setError(boolean error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
