// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here: why a request failed.
package com.facebook;

public class FacebookRequestError {
	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
