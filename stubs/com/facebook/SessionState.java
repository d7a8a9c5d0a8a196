// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here: a session's states.
package com.facebook;

public enum SessionState {
	OPENED,
	CLOSED_LOGIN_FAILED
}
