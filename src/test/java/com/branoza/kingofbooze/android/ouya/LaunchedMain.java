package com.branoza.kingofbooze.android.ouya;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import tv.ouya.console.api.OuyaFacade;

/**
 * Tests start here: on the console, with an empty unpaid store, Main launched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedMain {
	protected ActivityController<Main> controller;
	protected Main main;

	@Before
	public void launchMain() {
		ShadowBuild.setManufacturer("OUYA");
		OuyaFacade.catalogue.clear();
		OuyaFacade.receipts.clear();
		OuyaFacade.paid = false;
		com.branoza.istore.ouya.NativeInterface.currentPurchaseRequests.clear();
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/**
	 * The native game's callbacks heard so far, once the main looper has run.
	 */
	protected static List<String> calls() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
			calls.add(item.msg);
		return calls;
	}
}
