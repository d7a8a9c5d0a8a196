// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here: the "me" request
// answers on the main thread with the name that the session was opened with.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		final String name = session.userName;
		new Handler(Looper.getMainLooper()).post(() -> {
			if(name != null)
				callback.onCompleted(() -> name, new Response(null));
			else
				callback.onCompleted(null, new Response(new FacebookRequestError("The log-in gave no user name.")));
		});
	}
}
