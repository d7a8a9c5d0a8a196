package com.branoza.kingofbooze.android.ouya;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
