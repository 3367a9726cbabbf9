package com.google.android.gms.cast;

import android.os.Bundle;

/** Stand-in for Google Cast's MediaMetadata (play-services-cast, not served): string fields by key. */
public class MediaMetadata {
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final Bundle values = new Bundle();

    public void putString(String key, String value) { values.putString(key, value); }

    public String getString(String key) { return values.getString(key); }
}
