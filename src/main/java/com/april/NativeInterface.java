package com.april;

/**
 * The engine's shared statics, read by the bridges that the native game calls.
 */
public class NativeInterface {
	/**
	 * The running activity.
	 */
	public static android.app.Activity Activity = null;

	/**
	 * Path of the application's APK.
	 */
	public static String ApkPath = null;

	/**
	 * Path of the archive that the engine reads its data from.
	 */
	public static String ArchivePath = null;
}
