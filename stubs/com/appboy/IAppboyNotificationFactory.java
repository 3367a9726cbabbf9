package com.appboy;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.appboy.configuration.AppboyConfigurationProvider;
import com.appboy.models.push.BrazeNotificationPayload;

/** Stand-in for the old Appboy notification factory interface (com.appboy:android-sdk-base, not served). */
public interface IAppboyNotificationFactory {
    Notification createNotification(BrazeNotificationPayload payload);

    Notification createNotification(AppboyConfigurationProvider provider, Context context, Bundle notificationExtras, Bundle appboyExtras);
}
