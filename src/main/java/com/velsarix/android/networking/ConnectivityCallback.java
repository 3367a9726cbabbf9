/*
 * Tracks the networks the system reports for a registered request and keeps
 * NetworkMonitor.isConnected true exactly while at least one is tracked. Gaining a network also
 * asks NetworkMonitor to schedule a connection-restored notice, but losing one does not.
 */
package com.velsarix.android.networking;

import android.net.ConnectivityManager;
import android.net.Network;

import com.velsarix.android.SdkLogHolder;
import com.velsarix.android.PNLogger;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Each network reported available and not yet lost. The connected flag is derived from this
     * list being non-empty.
     */
    public final ArrayList<Network> networks = new ArrayList<>();

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        this.networks.add(network);
        NetworkMonitor.isConnected = CollectionsKt.any(this.networks);
        PNLogger logger = SdkLogHolder.logger;
        logger.debug("[c] Connection marked available, isConnected: " + NetworkMonitor.isConnected);
        NetworkMonitor.postConnectionCheck();
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        // Removing a network that was never added leaves the list unchanged.
        this.networks.remove(network);
        NetworkMonitor.isConnected = CollectionsKt.any(this.networks);
        PNLogger logger = SdkLogHolder.logger;
        logger.debug("[c] One network lost, isConnected: " + NetworkMonitor.isConnected);
    }
}
