package com.appboy;

import android.content.Context;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.models.outgoing.BrazeProperties;

/** Stand-in for the old Appboy name of the Braze SDK (com.appboy:android-sdk-base, not served): forwards to the Braze stand-in. */
public final class Appboy {
    private final Braze braze;

    private Appboy(Braze braze) { this.braze = braze; }

    public static Appboy getInstance(Context context) { return new Appboy(Braze.getInstance(context)); }

    public String getDeviceId() { return braze.getDeviceId(); }

    public String getAppboyPushMessageRegistrationId() { return braze.getRegisteredPushToken(); }

    public BrazeUser getCurrentUser() { return braze.getCurrentUser(); }

    public void changeUser(String userId) { braze.changeUser(userId); }

    public void logCustomEvent(String eventName, BrazeProperties properties) { braze.logCustomEvent(eventName, properties); }

    /**
     * Does nothing here; the SDK logs the push open for the campaign.
     */
    public void logPushNotificationOpened(String campaignId) {}
}
