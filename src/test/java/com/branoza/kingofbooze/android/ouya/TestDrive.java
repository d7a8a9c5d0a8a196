/*
 * Runs every bridge in turn against the stubs and prints each callback as it is logged: store,
 * log-in, feed dialog, URL opening and hardware id. It checks no results. It builds its own Main
 * instead of extending LaunchedMain, so only the maker is set here. The stub's catalogue, receipts
 * and paid flag are used as they stand. After each call, run() drains the main looper, so posted
 * answers print before the next step.
 */
package com.branoza.kingofbooze.android.ouya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.Product;

/**
 * The example run, not a test: plays the console and the native game around Main and prints what
 * the game hears. Started by name: mvn test -Dtest=TestDrive
 */
@RunWith(RobolectricTestRunner.class)
public class TestDrive {
	@Test
	public void play() {
		// Sends the log lines, the game's callbacks among them, to standard output as they are
		// made.
		ShadowLog.stream = System.out;
		ShadowBuild.setManufacturer("OUYA");
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		OuyaFacade.catalogue.add(new Product("beer", "Beer", "A pint of beer", "$0.99"));
		OuyaFacade.catalogue.add(new Product("wine", "Wine", "A glass of wine", "$1.99"));

		// Only beer and wine are in the catalogue, so "water" gets no answer.
		com.branoza.istore.ouya.NativeInterface.requestItems(new String[] {"beer", "wine", "water"});
		run();
		com.branoza.istore.ouya.NativeInterface.requestPurchase("beer");
		run();
		com.branoza.istore.ouya.NativeInterface.requestRestore();
		run();

		com.sydenor.NativeInterface.login();
		// login() started the log-in screen for a result; answering it OK with a name opens the
		// session.
		Intent loginScreen = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(loginScreen, Activity.RESULT_OK, new Intent().putExtra(Session.EXTRA_NAME, "Player One"));
		run();
		com.sydenor.NativeInterface.showFeedDialog("Last round", "On the house", "Player One won", "https://example.com/", "https://example.com/p.png");
		run();
		// Dismissing the dialog fires the stub's dismiss listener, and the next run() delivers the
		// feed-done callback.
		ShadowDialog.getLatestDialog().dismiss();
		run();

		com.ralvora.NativeInterface.openUrl("https://example.com/");
		printStarted(main);
		com.ralvora.NativeInterface.openUrl("nookapps://details?ean=2940043351829");
		printStarted(main);
		System.out.println("Hardware id: " + com.ralvora.NativeInterface.getUniqueHardwareId());
		controller.destroy();
	}

	private static void printStarted(Main main) {
		// Takes and removes the next started activity. It would throw if openUrl had started
		// nothing.
		Intent started = shadowOf(main).getNextStartedActivity();
		System.out.println("Started: " + started.getAction() + ", data " + started.getData() + ", extras " + started.getExtras());
	}

	private static void run() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
