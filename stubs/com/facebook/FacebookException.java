// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here: an error of the SDK.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
