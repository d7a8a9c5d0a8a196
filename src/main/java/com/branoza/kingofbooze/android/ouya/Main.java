/*
 * Activity that loads the native library when the class loads, starts the in-app store on create,
 * shuts it down on destroy and passes activity results to two native interfaces.
 */
package com.branoza.kingofbooze.android.ouya;

import android.content.Intent;
import android.os.Bundle;

import com.april.ouya.Activity;

public class Main extends Activity {
	/**
	 * OUYA Developer Id
	 */
	static final String OUYA_DEVELOPER_ID = "YOUR_OUYA_DEVELOPER_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		forceArchivePath(com.april.NativeInterface.ApkPath);

		// Init iStore
		com.branoza.istore.ouya.NativeInterface.onCreate(OUYA_DEVELOPER_ID, R.raw.key);
	}

	@Override
	public void onDestroy() {
		com.branoza.istore.ouya.NativeInterface.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		com.sydenor.NativeInterface.onActivityResult(requestCode, resultCode, data);

		// Both interfaces get every result, with the same request code.
		com.branoza.istore.ouya.NativeInterface.onActivityResult(requestCode, resultCode, data);
	}

	static {
		System.loadLibrary("kingofbooze");
	}
}
