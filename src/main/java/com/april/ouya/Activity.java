package com.april.ouya;

import android.os.Bundle;

/**
 * The engine's activity: publishes itself and its APK to the engine's statics.
 */
public class Activity extends android.app.Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.april.NativeInterface.Activity = this;
		com.april.NativeInterface.ApkPath = getPackageResourcePath();
	}

	public void forceArchivePath(String path) {
		com.april.NativeInterface.ArchivePath = path;
	}
}
