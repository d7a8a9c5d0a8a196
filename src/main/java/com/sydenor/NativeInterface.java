/*
 * Connects native code to the Facebook SDK for logging in and for showing a feed dialog, and
 * reports each outcome back through the three native methods at the end. Both flows use the
 * activity held in com.april.NativeInterface.Activity, which must be set before they are called.
 * Login opens the active session, then requests the current user and passes back their name.
 * Activity results must be passed to onActivityResult so the session can finish opening.
 */
package com.sydenor;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

public class NativeInterface {
    protected static final String LOG_TAG = "cfacebook";

    /**
     * Nothing happens when there is no activity, no intent data or no active session.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (com.april.NativeInterface.Activity == null || data == null) return;
        Session session = Session.getActiveSession();
        if (session == null) return;
        session.onActivityResult(com.april.NativeInterface.Activity, requestCode, resultCode, data);
    }

    /**
     * When retry is true, a failed user request reports the failure and then starts one more
     * attempt with retry false, so at most two attempts run, each failure reaching onLoginFailed.
     */
    public static void loginSafe(final boolean retry) {
        Session.openActiveSession(com.april.NativeInterface.Activity, true, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                // An opened session asks for the user; a closed one reports why it failed.
                if (session.isOpened()) {
                    Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {
                        @Override
                        public void onCompleted(GraphUser user, Response response) {
                            if (user != null ) {
                                NativeInterface.onLoggedIn(user.getName());

                            } else if (retry) {
                                NativeInterface.onLoginFailed(response.getError().getErrorMessage());
                                loginSafe(false);

                            } else {
                                NativeInterface.onLoginFailed(response.getError().getErrorMessage());
                            }
                        }
                    }).executeAsync();
                } else if (session.isClosed()) {
                    // The exception message is preferred; without one, the session state's text
                    // becomes the reason.
                    NativeInterface.onLoginFailed(exception != null ? exception.getMessage() : state.toString());
                }
            }
        });
    }

    public static void login() {
        loginSafe(true);
    }

    public static void showFeedDialog(final String name, final String caption, final String description, final String link, final String picture) {
        final Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("caption", caption);
        params.putString("description", description);
        params.putString("link", link);
        params.putString("picture", picture);

        // The builder is made on the calling thread, but the dialog is built and shown on the UI
        // thread, since Android views must be created there.
        final WebDialog.FeedDialogBuilder builder = new WebDialog.FeedDialogBuilder(com.april.NativeInterface.Activity, Session.getActiveSession(), params);
        builder.setOnCompleteListener(new WebDialog.OnCompleteListener() {
            @Override
            public void onComplete(Bundle values, FacebookException error) {
                // This runs whether the post succeeded, was cancelled or failed; values and error
                // are not passed on.
                NativeInterface.onFeedDialogDone();
            }
        });
        com.april.NativeInterface.Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebDialog feedDialog = builder.build();
                feedDialog.show();
            }
        });
    }

    public static native void onFeedDialogDone();
    public static native void onLoggedIn(String userName);
    public static native void onLoginFailed(String error);
}
