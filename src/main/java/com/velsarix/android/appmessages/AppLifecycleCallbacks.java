package com.velsarix.android.appmessages;

import android.app.Activity;

import com.velsarix.android.ActivityLifecycleListener;
import com.velsarix.android.SdkLogHolder;

public final class AppLifecycleCallbacks implements ActivityLifecycleListener {
    public final AppMessageController controller;

    public AppLifecycleCallbacks(AppMessageController ctrl) {
        this.controller = ctrl;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AppMessageController ctrl = this.controller;
        // Shows only when a message is waiting and none is on screen, so a repeated resume does
        // not show it twice.
        if (ctrl.isPending && !ctrl.isShowing) {
            SdkLogHolder.logger.verbose("[" + AppMessageController.tag + "] lifecycle available");
            AppMessageController.showOnActivity(this.controller, activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pausing the activity dismisses an active message through the default dismiss path.
        AppMessageController ctrl = this.controller;
        AppMessageDismissAction dismissAction = ctrl.dismissAction;
        if (dismissAction != null) {
            AppMessageDismissHandler.onDismissDefault(dismissAction, ctrl, null);
        }
    }
}
