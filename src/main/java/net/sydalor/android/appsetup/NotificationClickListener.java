/*
 * Handles a click on a snackbar action for a notification. It cancels the notification with the
 * stored ID, starts the stored intent from the activity and then dismisses the snackbar.
 */
package net.sydalor.android.appsetup;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.utils.notification.NotificationCreationHelper;

public final class NotificationClickListener implements View.OnClickListener {
    public final HTVActivity activity;
    public final int notificationId;
    public final Intent intent;
    public final Snackbar snackbar;

    public NotificationClickListener(HTVActivity hTVActivity, int i, Intent intent2, Snackbar snackbar2) {
        this.activity = hTVActivity;
        this.notificationId = i;
        this.intent = intent2;
        this.snackbar = snackbar2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HTVActivity activity = this.activity;
        // notificationId must match the ID the notification was posted with; otherwise a different
        // notification, or none, is cancelled.
        NotificationCreationHelper.cancelNotification(activity, this.notificationId);
        activity.startActivity(this.intent);
        this.snackbar.dismiss();
    }
}
