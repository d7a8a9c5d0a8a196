/*
 * Opens URLs with an ACTION_VIEW intent on the shared activity, turning nookapps detail links into
 * a shop intent. It also returns a device identifier taken from the first source that gives a
 * non-empty value.
 */
package com.ralvora;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class NativeInterface {
	@SuppressWarnings("unused")
	public static void openUrl(String url) {
		// Open the URL
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		// Check for Nook Apps links
		if(url.startsWith(NookRateMePrefix)) {
			// Get EAN from the URL
			String ean = url.replace(NookRateMePrefix, "");

			// Configure the Intent
			intent.setAction("com.bn.sdk.shop." + uri.getHost());
			intent.setData(null);
			intent.putExtra("product_details_ean", ean);
		}

		// Start the activity
		com.april.NativeInterface.Activity.startActivity(intent);
	}

	private static final String NookRateMePrefix = "nookapps://details?ean=";

	@SuppressWarnings("unused")
	public static String getUniqueHardwareId() {
		// ret starts empty, so ANDROID_ID is always tried first, then Build.DEVICE, MODEL and
		// PRODUCT. A null, empty or throwing source falls through to the next, and the fixed
		// string comes last.
		String ret = "";

		if(ret == null || ret.length() == 0)
			try {
				ret = Settings.Secure.getString(com.april.NativeInterface.Activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch(Throwable t) {
			}

		if(ret == null || ret.length() == 0)
			try {
				ret = Build.DEVICE;
			} catch(Throwable t) {
			}

		if(ret == null || ret.length() == 0)
			try {
				ret = Build.MODEL;
			} catch(Throwable t) {
			}

		if(ret == null || ret.length() == 0)
			try {
				ret = Build.PRODUCT;
			} catch(Throwable t) {
			}

		if(ret == null || ret.length() == 0)
			ret = "android_unique_hardware_id";

		return ret;
	}
}
