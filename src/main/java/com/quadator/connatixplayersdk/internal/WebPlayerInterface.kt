/*
 * Bridges a web player page to a native player view: the three JavaScript-facing methods receive
 * strings from page script and post the work to the main looper, where companion functions act on
 * the player held through a weak reference. IMA messages are matched to an AdEvent2 by name and
 * decoded into a typed payload. A REQUEST_AD message builds a new overlay and controller, and any
 * other IMA message goes to the existing controller with the same placement id. Player events are
 * parsed into a PlayerEvent, start or finish the Open Measurement session for the OMID types, and
 * are then dispatched to the player. Every handler returns silently once the player has been
 * collected.
 */
package com.quadator.connatixplayersdk.internal

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout

import selvito.internal.BasePlayerView
import selvito.internal.LogConfig
import selvito.internal.LogLevel
import selvito.internal.OmidSessionStartAction

import app.ima.IMAPlayerController
import app.ima.ImaAdContainerView

import com.quadator.connatixplayersdk.R
import com.quadator.connatixplayersdk.external.models.EventType
import com.quadator.connatixplayersdk.external.models.PlayerEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ima.payloads.AdCommand
import ima.payloads.AdEvent2
import ima.payloads.AdEventPayload
import ima.payloads.ExternalGenericPayload
import ima.payloads.ExternalInitAdPayload
import ima.payloads.ExternalRequestAdPayload
import ima.payloads.ExternalResizeAdPayload
import ima.payloads.ImaDataPayload

import java.lang.ref.WeakReference

import kotlinx.serialization.json.Json

import selvito.internal.LogOutput as LogUtil2

import org.json.JSONObject

internal class WebPlayerInterface(player: BasePlayerView) {

    /**
     * Held weakly so this bridge does not keep the player alive; each handler reads it once and
     * stops when get() returns null.
     */
    private val playerRef: WeakReference<BasePlayerView> = WeakReference(player)


    /**
     * WebView calls JavascriptInterface methods on a background thread, so each call is posted to
     * the main looper to keep player and view work on the UI thread.
     */
    @JavascriptInterface
    fun getIMAPlayerEvent(type: String, payload: String) {
        Handler(Looper.getMainLooper()).post { handleImaEvent(this, type, payload) }
    }

    @JavascriptInterface
    fun getPlayerEvent(eventName: String, data: String) {
        Handler(Looper.getMainLooper()).post { handlePlayerEvent(this, eventName, data) }
    }

    @JavascriptInterface
    fun playerIsRendered(data: String) {
        Handler(Looper.getMainLooper()).post { startPlayerSession(this) }
    }

    companion object {
        /**
         * Runs once the page reports it is rendered: it sets playerRendered, subscribes to both
         * OMID event types, replays the queued subscriptions and then starts an OMID session.
         */
        fun startPlayerSession(wpi: WebPlayerInterface) {
            val player = wpi.playerRef.get() ?: return
            player.playerRendered = true

            player.listenToEvent(EventType.OMID_AD_SESSION_START)
            player.listenToEvent(EventType.OMID_AD_SESSION_FINISH)

            if (player.eventsToListenTo.isNotEmpty()) {
                for (type in player.eventsToListenTo) {
                    // READY is not subscribed; a READY event with a null payload is dispatched at
                    // once, while every other queued type goes to listenToEvent.
                    if (type == EventType.READY) {
                        player.dispatchPlayerEvent(PlayerEvent(type, null))
                    } else {
                        player.listenToEvent(type)
                    }
                }
            }

            // Failures are caught here because this runs inside a posted Runnable on the main
            // thread, where an uncaught exception would propagate to the looper.
            try {
                player.openMeasurementService.startSession(
                    OmidSessionStartAction(
                        player
                    )
                );
            } catch (e: Exception) {
                val level = LogLevel.ERROR
                // Logs only when logging is enabled, routed by the level's ordinal
                if (LogConfig.isEnabled) {
                    // The level is fixed to ERROR, so only the branch for its ordinal runs, and an
                    // ordinal outside 0 to 2 logs nothing.
                    when (level.ordinal) {
                        0 -> Log.w("WebPlayerInterface", level.prefix() + " Failed to start OMID ad session")
                        1 -> LogUtil2.logError(level, ' ', "Failed to start OMID ad session", "WebPlayerInterface")
                        2 -> LogUtil2.logDebug(level, ' ', "Failed to start OMID ad session", "WebPlayerInterface")
                    }
                }
            }
        }

        /**
         * Builds a transparent full-size overlay inside the player's layout, puts an ad container
         * in it at full width and content height, and creates a controller bound to that container
         * and placementId.
         */
        fun addImaPlayerView(player: BasePlayerView, placementId: String, command: AdCommand) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )


            val adContainerOverlay = RelativeLayout(player.context)
            adContainerOverlay.setBackgroundColor(Color.TRANSPARENT)
            adContainerOverlay.layoutParams = params

            // INVISIBLE keeps the overlay in the layout but not drawn.
            adContainerOverlay.visibility = View.INVISIBLE
            player.findViewById<RelativeLayout>(R.id.selvitoRelativeLayout)
                .addView(adContainerOverlay)
            val playerParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            val adContainer = ImaAdContainerView(player.context)
            adContainer.layoutParams = playerParams
            adContainerOverlay.addView(adContainer)

            val controller = IMAPlayerController(
                player.context.applicationContext,
                adContainer,
                placementId,
                player.resources.displayMetrics.density
            )
            // Both links are weak, so the entry added to imaPlayerControllers is the reference
            // here that keeps the controller alive.
            adContainer.delegate = WeakReference(controller)
            controller.listener = WeakReference(player)
            player.imaPlayerControllers.add(controller)
            // The controller is registered before handling its first command, so later messages
            // with the same placementId find it through dispatchToImaController.
            controller.handleCommand(command)
        }

        fun dispatchToImaController(
            player: BasePlayerView,
            command: AdCommand,
            placementId: String
        ) {
            try {
                // first throws NoSuchElementException when no controller matches, and the empty
                // catch then drops the command, as it does any exception from handleCommand; with
                // duplicate ids the earliest added controller wins.
                val imaController = player.imaPlayerControllers.first { it.placementId == placementId }
                imaController.handleCommand(command)
            } catch (e: Exception) {
            }
        }

        fun handleImaEvent(wpi: WebPlayerInterface, eventName: String, payload: String) {
            val player = wpi.playerRef.get() ?: return

            // eventName must equal some AdEvent2.eventName exactly. Otherwise the event is ignored.
            (AdEvent2.values().firstOrNull { it.eventName == eventName } ?: return).apply {

                // ignoreUnknownKeys lets payloads with extra fields still decode into the payload
                // classes.
                val decodeAsExternalPayload = Json { ignoreUnknownKeys = true }

                val eventPayload: AdEventPayload = try {
                    // Used as an expression, this when must cover every AdEvent2 constant, so
                    // adding a constant needs a branch here.
                    when (this) {
                        AdEvent2.REQUEST_AD -> decodeAsExternalPayload.decodeFromString(ExternalRequestAdPayload.serializer(), payload)
                        AdEvent2.INIT_AD_CONTAINER -> decodeAsExternalPayload.decodeFromString(ExternalInitAdPayload.serializer(), payload)
                        AdEvent2.PLAY_AD -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.PAUSE_AD -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.RESIZE_AD -> decodeAsExternalPayload.decodeFromString(ExternalResizeAdPayload.serializer(), payload)
                        AdEvent2.DESTROY_AD -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.CONTENT_RESUMED_REQUESTED -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.DID_CLICK -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.SET_VOLUME -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.EXPAND_TO_SCREEN -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                        AdEvent2.CALLBACK_PAYLOAD -> decodeAsExternalPayload.decodeFromString(ImaDataPayload.serializer(), payload)
                        AdEvent2.MC_AD_CONDITION -> decodeAsExternalPayload.decodeFromString(ExternalGenericPayload.serializer(), payload)
                    }
                } catch (e: Exception) {
                    val level = LogLevel.ERROR
                    val message = "Error decoding IMA external payload: $e"
                    if (LogConfig.isEnabled) {
                        when (level.ordinal) {
                            0 -> Log.w("WebPlayerInterface", level.prefix() + " " + message)
                            1 -> LogUtil2.logError(level, ' ', message, "WebPlayerInterface")
                            2 -> LogUtil2.logDebug(level, ' ', message, "WebPlayerInterface")
                        }
                    }
                    // apply is inline, so this return leaves handleImaEvent and no command is
                    // built for an undecodable payload.
                    return
                }
                val command = AdCommand(this, eventPayload)
                // Removes every double quote from the id, so an id sent as "p1" with quotes
                // becomes p1 and can match a stored placementId.
                val placementId = eventPayload.id.replace("\"", "")
                // This already runs on the main thread, so the extra post defers controller work
                // to a later turn of the message loop.
                when (this) {
                    AdEvent2.REQUEST_AD -> Handler(Looper.getMainLooper()).post {
                        addImaPlayerView(
                            player,
                            placementId,
                            command
                        )
                    }
                    else -> Handler(Looper.getMainLooper()).post {
                        dispatchToImaController(
                            player,
                            command,
                            placementId
                        )
                    }

                }
            }
        }

        fun handlePlayerEvent(wpi: WebPlayerInterface, eventName: String, data: String) {
            val player = wpi.playerRef.get() ?: return

            val eventType = EventType.fromString(eventName)
            val playerEvent = when {
                // The literal string "undefined" from script becomes a null payload rather than a
                // map.
                data == "undefined" -> {
                    PlayerEvent(eventType, null)
                }
                else -> {
                    var eventPayload = HashMap<String, Any>()
                    try {
                        // Throws when the data is not a JSON object
                        JSONObject(data)
                        // Gson reads untyped JSON numbers into an Any map as Double, so {"t":5}
                        // yields t=5.0.
                        val type = object : TypeToken<HashMap<String, Any>>() {}.type
                        eventPayload = Gson().fromJson(data, type)
                    } catch (e: Exception) {
                        // Non-object data is wrapped as a single entry: data 42 gives {value=42},
                        // kept as the string.
                        eventPayload["value"] = data
                    }
                    PlayerEvent(eventType, eventPayload)
                }
            }

            // OMID start and finish run before the event is dispatched, so the session state
            // changes before the player passes the event on.
            if (playerEvent.type === EventType.OMID_AD_SESSION_START) {
                try {
                    player.openMeasurementService.startSession(OmidSessionStartAction(player))

                } catch (e: Exception) {
                    val level = LogLevel.ERROR
                    if (LogConfig.isEnabled) {
                        when (level.ordinal) {
                            0 -> Log.w("WebPlayerInterface", level.prefix() + " Failed to start OMID ad session")
                            1 -> LogUtil2.logError(level, ' ', "Failed to start OMID ad session", "WebPlayerInterface")
                            2 -> LogUtil2.logDebug(level, ' ', "Failed to start OMID ad session", "WebPlayerInterface")
                        }
                    }
                }
            }

            if (playerEvent.type === EventType.OMID_AD_SESSION_FINISH) {
                try {

                    player.openMeasurementService.finishSession()

                } catch (e: Exception) {
                    val level = LogLevel.ERROR
                    if (LogConfig.isEnabled) {
                        when (level.ordinal) {
                            0 -> Log.w("WebPlayerInterface", level.prefix() + " Failed to finish OMID ad session")
                            1 -> LogUtil2.logError(level, ' ', "Failed to finish OMID ad session", "WebPlayerInterface")
                            2 -> LogUtil2.logDebug(level, ' ', "Failed to finish OMID ad session", "WebPlayerInterface")
                        }
                    }
                }
            }

            // Dispatched even when the OMID start or finish above failed.
            player.dispatchPlayerEvent(playerEvent)
        }
    }
}
