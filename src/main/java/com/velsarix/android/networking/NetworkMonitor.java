/*
 * Keeps a shared connected flag and tells registered subscribers when the connection comes back.
 * registerConnectivityCallback first seeds the flag from the active network info, then registers a
 * ConnectivityCallback that updates it as networks come and go. Whenever the flag is true after an
 * update, postConnectionCheck schedules notifySubscribers on the main thread. notifySubscribers
 * calls each subscriber at most once per five seconds.
 */
package com.velsarix.android.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.velsarix.android.SdkLogHolder;

import java.util.Date;
import java.util.Iterator;


public abstract class NetworkMonitor {
    /**
     * Starts as true, so reads made before any check assume a connection. The field is volatile
     * because callback threads write it and other threads read it.
     */
    public static volatile boolean isConnected = true;
    public static final ListenerRegistry subscriberRegistry = new ListenerRegistry();

    public static final void checkLegacyConnection(Context ctx) {
        Object systemService = ctx.getSystemService("connectivity");
        NetworkInfo networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        // A null active network counts as disconnected.
        isConnected = networkInfo != null ? networkInfo.isConnected() : false;
        SdkLogHolder.logger.debug("[c] Connection status legacy, isConnected: " + isConnected);
        postConnectionCheck();
    }

    public static void postConnectionCheck() {
        if (isConnected) {
            // Notification runs 500 ms later on the main looper. Nothing is posted while
            // disconnected.
            new Handler(Looper.getMainLooper()).postDelayed(NetworkMonitor::notifySubscribers, 500);
        }
    }

    public static final void notifySubscribers() {
        ListenerRegistry registry = subscriberRegistry;
        // Debounce: skip if subscribers were notified within the last 5 seconds
        if (new Date().getTime() - registry.lastNotifiedAt < 5000L) {
            SdkLogHolder.logger.debug("[a] Debouncing - connection restored event sent less than 5000 millis");
            return;
        }
        SdkLogHolder.logger.debug("[a] Notifying subscribers in progress");
        // The timestamp is stored before subscribers run. Example: after a notice at t=0, a call
        // at t=4999 is skipped, and a call at t=5000 proceeds, since 5000 < 5000 is false.
        registry.lastNotifiedAt = new Date().getTime();
        Iterator iterator = registry.subscribers.iterator();
        while (iterator.hasNext()) {
            ((ConnectivitySubscriber) iterator.next()).onConnectionRestored();
        }
        SdkLogHolder.logger.debug("[a] Notifying subscribers finished");
    }

    public static final void registerConnectivityCallback(Context ctx) {
        // The legacy check runs first so the flag holds a value before any callback event arrives.
        checkLegacyConnection(ctx);
        // The capabilities and transport types added here decide which networks the callback hears
        // about.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(12);
        builder.addTransportType(1);
        builder.addTransportType(0);
        builder.addCapability(16);
        builder.addCapability(19);
        NetworkRequest request = builder.build();
        ConnectivityCallback callback = new ConnectivityCallback();

        Object systemService = ctx.getSystemService("connectivity");
        ((ConnectivityManager) systemService).registerNetworkCallback(request, callback);
    }
}
