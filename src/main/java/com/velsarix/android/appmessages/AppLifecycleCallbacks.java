/*
 * Connects an app message view to activity lifecycle events. When an activity resumes, the message
 * is shown unless it is already displayed. When an activity pauses, the view is passed to its
 * dismiss action, if one is set, with a null second argument.
 */
package com.velsarix.android.appmessages;

import android.app.Activity;

import com.velsarix.android.ActivityLifecycleListener;
import com.velsarix.android.SdkLogHolder;

public final class AppLifecycleCallbacks implements ActivityLifecycleListener {
    public final AppMessageView controller;

    public AppLifecycleCallbacks(AppMessageView ctrl) {
        this.controller = ctrl;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AppMessageView ctrl = this.controller;
        // Shows only when the message is not on screen, so a repeated resume does not show it
        // twice.
        if (!ctrl.getDisplaying()) {
            SdkLogHolder.logger.verbose("[" + AppMessageView.TAG + "] lifecycle available");
            ctrl.show();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AppMessageView ctrl = this.controller;
        AppMessageDismissAction dismissAction = ctrl.getDismissAction();
        // With no dismiss action set, a pause leaves the message on screen.
        if (dismissAction != null) {
            dismissAction.onDismiss(ctrl, null);
        }
    }
}
