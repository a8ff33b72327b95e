package com.PRILEVO;

/**
 * What ApiClient throws: an HTTP status other than 200, a failed request, or a network failure.
 */
public class AppException extends Exception {

	private AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public static AppException http(int status) {
		return new AppException("HTTP status " + status, null);
	}

	public static AppException http(Exception e) {
		return new AppException("HTTP request failed", e);
	}

	public static AppException network(Exception e) {
		return new AppException("Network failed", e);
	}
}
