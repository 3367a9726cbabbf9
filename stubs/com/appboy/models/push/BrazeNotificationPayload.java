package com.appboy.models.push;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the old Appboy push payload (com.appboy:android-sdk-base, not served). */
public class BrazeNotificationPayload {
    private final Bundle notificationExtras;
    private final Bundle appboyExtras;
    private final Context context;

    /**
     * Only stores these; the SDK's payload also parses title and text from them.
     */
    public BrazeNotificationPayload(Bundle notificationExtras, Bundle appboyExtras, Context context) {
        this.notificationExtras = notificationExtras;
        this.appboyExtras = appboyExtras;
        this.context = context;
    }

    public Bundle getNotificationExtras() { return notificationExtras; }

    public Bundle getAppboyExtras() { return appboyExtras; }

    public Context getContext() { return context; }
}
