package com.appboy.push;

import android.os.Bundle;

/** Stand-in for the old Appboy push helpers (com.appboy:android-sdk-base, not served). */
public final class AppboyNotificationUtils {
    public static boolean isUninstallTrackingPush(Bundle extras) {
        return extras != null && extras.containsKey("appboy_uninstall_tracking");
    }
}
