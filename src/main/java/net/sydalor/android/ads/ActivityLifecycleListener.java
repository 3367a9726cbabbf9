/*
 * Callback contract for four activity lifecycle events, each handed the affected Activity.
 */
package net.sydalor.android.ads;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);
}
