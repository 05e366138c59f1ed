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
}
