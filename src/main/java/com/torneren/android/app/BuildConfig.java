package com.torneren.android.app;

/**
 * Build-time constants of the app (written by hand; the build does not generate it).
 */
public final class BuildConfig {
    public static final String STATION_ID = "wbal";

    private BuildConfig() {
    }
}
