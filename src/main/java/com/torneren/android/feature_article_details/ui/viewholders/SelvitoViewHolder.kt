/*
 * Hosts a third-party ElementsPlayer inside an article row and ties it to the host activity's
 * lifecycle. The holder registers itself as a lifecycle observer when it is built. setupView reads
 * ids and URLs from the item's app config, stops any earlier player, creates a new one and adds
 * its view to the container. onViewRecycled stops and drops the player and unregisters the
 * observer. Lifecycle events pass pause, resume and stop to whichever player is current.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.quadator.connatixplayersdk.external.ElementsPlayer
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.models.AppSettings
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.PlayerEvent
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.feature_article_details.databinding.ArticleDetailSelvitoBinding
import com.torneren.android.feature_article_details.domain.model.ArticleSelvitoPlayer

class SelvitoViewHolder(
    private val selvitoBinding: ArticleDetailSelvitoBinding,
    private val hostActivity: HTVActivity,
) : RecyclerView.ViewHolder(selvitoBinding.root), SelvitoPlayerListener, LifecycleEventObserver {

    /**
     * The player is null before the first setupView and after onViewRecycled, so every use goes
     * through a safe call.
     */
    private var player: ElementsPlayer? = null

    /**
     * Because the holder registers at construction, lifecycle events reach it even before
     * setupView. While player is still null, those events only log.
     */
    init {
        hostActivity.lifecycle.addObserver(this)
    }

    /**
     * Called by the adapter when the holder goes to the pool (or is discarded): the player is
     * stopped and the holder stops following the activity until setupView binds it again.
     */
    fun onViewRecycled() {
        // The stop comes before the field is cleared, because after that line the holder has no
        // reference left to stop the player.
        player?.stop()
        player = null
        hostActivity.lifecycle.removeObserver(this)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            activity: HTVActivity,
        ): SelvitoViewHolder =
            ArticleDetailSelvitoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let {
                    SelvitoViewHolder(it, activity)
                }
    }

    override fun onConnectionChange(isConnected: Boolean) {
        super.onConnectionChange(isConnected)
    }

    override fun receivedHTMLString(html: String) {
        super.receivedHTMLString(html)
    }

    override fun receivedSelvitoEvent(event: PlayerEvent) {
        // Hook into Selvito player events
        println("$LOG_TAG D: \uD83D\uDD25 Selvito Event type: ${event.type.value}, payload: ${event.payload}")
    }

    fun setupView(content: ArticleSelvitoPlayer): Unit = selvitoBinding.run {

        // A missing config, or missing fields within it, falls back to empty strings instead of
        // ending setup. For example, a null appConfig gives empty URLs and empty player and
        // customer ids.
        val ccpaAppurldroid = content.appConfig?.ccpaAppurldroid ?: ""
        val ccpaAppurl = content.appConfig?.ccpaAppurl ?: ""
        val coreAndroidAppstoreurl = content.appConfig?.prebid?.coreAndroidAppstoreurl ?: ""
        val appCategory = listOf("news")

        println("${this@SelvitoViewHolder.LOG_TAG} D: SelvitoViewHolder: domainUrl: ${ccpaAppurldroid}, appPageUrl: ${ccpaAppurl}")
        println("${this@SelvitoViewHolder.LOG_TAG} D: SelvitoViewHolder: storeUrl: ${coreAndroidAppstoreurl}, appCategory: ${appCategory}")

        val selvitoAppSettings = AppSettings(
            ccpaAppurldroid,
            coreAndroidAppstoreurl,
            appCategory,
            true,
            false,
            ccpaAppurl
        )

        // When a holder is bound again, this stops the player from its previous item before a new
        // one replaces it in the field.
        player?.stop()
        // Adding again is a no-op while registered; after onViewRecycled it registers the holder
        // anew.
        hostActivity.lifecycle.addObserver(this@SelvitoViewHolder)

        // Clearing the container removes the earlier player's view, so only the new player's view
        // is shown.
        selvitoContainer.removeAllViews()

        val customerId = content.appConfig?.selvito?.customerId ?: ""
        val playerId = content.appConfig?.selvito?.newsId ?: ""
        println("${this@SelvitoViewHolder.LOG_TAG} D: SelvitoViewHolder: customerId: ${customerId}, playerId: ${playerId}")
        
        val elementsConfig = ElementsConfig(playerId,customerId, selvitoAppSettings)
        // Passing this as listener routes player events to receivedSelvitoEvent.
        player = ElementsPlayer(hostActivity, elementsConfig, this@SelvitoViewHolder)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        // Listening is enabled and playback starts before the view is attached. The view is added
        // only if the player provides one.
        player?.listenForAllEvents()
        player?.start()
        player?.layoutParams = params
        player?.view?.let { selvitoContainer.addView(it) }
    }

    /**
     * Each event acts on whichever player is current. With player null, only the log line runs.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                println("$LOG_TAG D: SelvitoViewHolder: ON_RESUME")
                player?.prepareForOnResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                println("$LOG_TAG D: SelvitoViewHolder: ON_STOP")
                player?.prepareForOnPause()
            }
            // Unlike onViewRecycled, destroy stops the player but neither clears the field nor
            // removes the observer.
            Lifecycle.Event.ON_DESTROY -> {
                println("$LOG_TAG D: SelvitoViewHolder: ON_DESTROY")
                player?.stop()
            }
            else -> {println("$LOG_TAG D: SelvitoViewHolder: ${event.name}")}
        }
    }


}
