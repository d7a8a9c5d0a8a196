// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here: a request's answer.
package com.facebook;

public class Response {
	private final FacebookRequestError error;

	public Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
