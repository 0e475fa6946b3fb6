package com.velvelio.cheapflights;

/** The build's constants, as the Android build would generate them (versions from the manifest). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.velvelio.cheapflights";
    public static final int VERSION_CODE = 290;
    public static final String VERSION_NAME = "2.9.0";
}
