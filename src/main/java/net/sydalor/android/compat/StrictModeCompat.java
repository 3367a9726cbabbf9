/*
 * Lets a StrictMode VM policy builder permit unsafe intent launches and returns that builder for
 * chaining; permitUnsafeIntentLaunch exists only from API level 31.
 */
package net.sydalor.android.compat;

import android.os.StrictMode;

import androidx.annotation.DoNotInline;

public abstract class StrictModeCompat {
    @DoNotInline
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
