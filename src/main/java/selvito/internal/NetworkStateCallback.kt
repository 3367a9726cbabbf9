package selvito.internal

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Reports connectivity changes to the player's listener; a player whose start found no network
 * (its config is then cached) is started again once a network is available.
 */
class NetworkStateCallback(private val player: BasePlayerView) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Handler(Looper.getMainLooper()).post {
            player.weakListener?.get()?.onConnectionChange(true)
            if (player.cachedPlayerConfig != null) {
                player.cachedPlayerConfig = null
                val thread = HandlerThread("AdvertisingIdThread")
                thread.start()
                Handler(thread.looper).post(EarlyPlayerInitializer(player, thread))
            }
        }
    }

    override fun onLost(network: Network) {
        Handler(Looper.getMainLooper()).post { player.weakListener?.get()?.onConnectionChange(false) }
    }
}
