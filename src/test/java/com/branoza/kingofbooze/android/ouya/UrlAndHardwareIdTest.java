/*
 * Checks how openUrl builds its Intents and where the hardware id comes from, on the Main that
 * LaunchedMain launches. openUrl's started activity is read back through Robolectric.
 */
package com.branoza.kingofbooze.android.ouya;

import static com.ralvora.NativeInterface.getUniqueHardwareId;
import static com.ralvora.NativeInterface.openUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class UrlAndHardwareIdTest extends LaunchedMain {
	@Test
	public void opensAWebUrl() {
		openUrl("https://example.com/game");
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/game"), started.getData());
	}

	@Test
	public void opensANookShopLinkAsShopDetails() {
		// A nookapps details link is not opened as a URI. Its ean value becomes the
		// product_details_ean extra of a shop-details action, and the Intent has no data.
		openUrl("nookapps://details?ean=2940043351829");
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("com.bn.sdk.shop.details", started.getAction());
		assertEquals("2940043351829", started.getStringExtra("product_details_ean"));
		assertNull(started.getData());
	}

	@Test
	public void hardwareIdIsAndroidIdElseTheDevice() {
		// ANDROID_ID has not been set yet in this test, so the id falls back to the device name.
		// Once ANDROID_ID is set, it wins.
		ShadowBuild.setDevice("ouya_1_1");
		assertEquals("ouya_1_1", getUniqueHardwareId());
		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		assertEquals("0123456789abcdef", getUniqueHardwareId());
	}
}
