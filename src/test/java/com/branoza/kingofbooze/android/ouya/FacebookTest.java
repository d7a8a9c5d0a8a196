/*
 * Checks the log-in and feed-dialog bridges against the Facebook stubs, starting from the Main
 * that LaunchedMain launches. login() makes the Session stub start its log-in screen for a result.
 * answer() sends a result back to Main, carrying the user's name as EXTRA_NAME. calls() then runs
 * the main looper, where the stub's me request posts its answer, and returns the game callbacks
 * that were logged.
 */
package com.branoza.kingofbooze.android.ouya;

import static com.sydenor.NativeInterface.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.Session;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FacebookTest extends LaunchedMain {
	/**
	 * This is the error text of the Request stub, when the session opened without a name, wrapped
	 * as a failed log-in.
	 */
	private static final String NO_NAME = "onLoginFailed(The log-in gave no user name.)";

	private Intent loginScreen() {
		return shadowOf(main).getNextStartedActivityForResult().intent;
	}

	private void answer(Intent screen, int result, String name) {
		shadowOf(main).receiveResult(screen, result, new Intent().putExtra(Session.EXTRA_NAME, name));
	}

	@Test
	public void logsIn() {
		login();
		answer(loginScreen(), Activity.RESULT_OK, "Ann");
		assertEquals(List.of("onLoggedIn(Ann)"), calls());
	}

	@Test
	public void failedMeRequestIsRetriedOnce() {
		login();
		answer(loginScreen(), Activity.RESULT_OK, null);
		assertEquals(List.of(NO_NAME), calls());
		// A second log-in screen must have been started after the first failure; otherwise
		// loginScreen() throws a NullPointerException, because Robolectric gives null when nothing
		// was started.
		answer(loginScreen(), Activity.RESULT_OK, null);
		assertEquals(List.of(NO_NAME, NO_NAME), calls());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void dropsResultsWithoutDataAndReportsCancelledLogIns() {
		login();
		Intent screen = loginScreen();
		// A RESULT_OK with no data Intent must give no callback and throw nothing. The same screen
		// must then still take the cancel that follows.
		shadowOf(main).receiveResult(screen, Activity.RESULT_OK, null);
		assertEquals(List.of(), calls());
		// A non-OK result closes the Session stub, and the message of its exception reaches the
		// game.
		answer(screen, Activity.RESULT_CANCELED, "Ann");
		assertEquals(List.of("onLoginFailed(The log-in was cancelled.)"), calls());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void feedDialogShowsTheStoryAndReportsClosing() {
		com.sydenor.NativeInterface.showFeedDialog("Last round", "On the house", "Ann won", "https://example.com/", "https://example.com/p.png");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The WebDialog stub joins name, caption, description and link with newlines. So the
		// bridge must pass its first four arguments under those keys, and the picture is not
		// shown.
		assertEquals("Last round\nOn the house\nAnn won\nhttps://example.com/", shadowOf(dialog.getWindow().getDecorView()).innerText());
		dialog.dismiss();
		assertEquals(List.of("onFeedDialogDone()"), calls());
	}
}
