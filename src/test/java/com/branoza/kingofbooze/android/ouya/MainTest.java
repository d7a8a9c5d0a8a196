/*
 * Checks what Main does at creation and destruction. At creation it sets the engine's statics and
 * initialises the store; destruction shuts the store down. UNINITIALISED is the failure that the
 * OuyaFacade stub posts while it holds no developer info, as the store bridge passes it to the
 * game.
 */
package com.branoza.kingofbooze.android.ouya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branoza.istore.ouya.NativeInterface;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainTest extends LaunchedMain {
	private static final List<String> UNINITIALISED = List.of("onItemReceiveFail(The OUYA facade is not initialised.)");

	@Test
	public void startSetsTheEngineAndInitialisesTheStore() {
		assertSame(main, com.april.NativeInterface.Activity);
		assertEquals(main.getPackageResourcePath(), com.april.NativeInterface.ApkPath);
		// The archive path is forced to the APK's own path.
		assertEquals(com.april.NativeInterface.ApkPath, com.april.NativeInterface.ArchivePath);
		// An empty id list is still accepted, and it gives only the finish callback.
		assertTrue(NativeInterface.requestItems(new String[0]));
		assertEquals(List.of("onItemReceiveFinish()"), calls());
	}

	@Test
	public void quitShutsTheStoreDown() {
		controller.destroy();
		NativeInterface.requestItems(new String[0]);
		assertEquals(UNINITIALISED, calls());
	}

	@Test
	public void unreadableKeyIsLoggedAndLeavesTheStoreUninitialised() {
		controller.destroy();
		// The store is re-initialised with a key argument that cannot be made into a key. It must
		// log that failure under "istore" and stay shut down.
		NativeInterface.onCreate(Main.OUYA_DEVELOPER_ID, 0);
		assertEquals("Unable to create encryption key!", ShadowLog.getLogsForTag("istore").get(0).msg);
		NativeInterface.requestItems(new String[0]);
		assertEquals(UNINITIALISED, calls());
	}
}
