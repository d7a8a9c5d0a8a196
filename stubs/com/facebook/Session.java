// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here.
// The log-in screen is an Intent started for a result: RESULT_OK, with the user's name as the extra
// EXTRA_NAME, opens the session; any other result closes it with an exception.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	public static final String EXTRA_NAME = "name";
	public static final int LOGIN_REQUEST_CODE = 0xface;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession = null;

	private final StatusCallback callback;
	private SessionState state = null;
	String userName = null;

	private Session(StatusCallback callback) {
		this.callback = callback;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session(callback);
		if(allowLoginUI)
			activity.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
		return activeSession;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if(requestCode != LOGIN_REQUEST_CODE)
			return false;

		if(resultCode == Activity.RESULT_OK) {
			userName = data.getStringExtra(EXTRA_NAME);
			state = SessionState.OPENED;
		} else
			state = SessionState.CLOSED_LOGIN_FAILED;
		callback.call(this, state, isClosed() ? new FacebookException("The log-in was cancelled.") : null);
		return true;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED_LOGIN_FAILED;
	}
}
