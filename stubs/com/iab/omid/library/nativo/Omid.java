package com.iab.omid.library.nativo;

import android.content.Context;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): activation; measuring is left to no one here. */
public final class Omid {
    private static boolean active;

    public static void activate(Context context) { active = true; }

    public static boolean isActive() { return active; }

    public static void updateLastActivity() {}
}
