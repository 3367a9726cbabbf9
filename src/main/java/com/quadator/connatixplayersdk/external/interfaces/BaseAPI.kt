package com.quadator.connatixplayersdk.external.interfaces

import android.view.View
import android.webkit.WebView
import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.models.ConnectionType
import com.quadator.connatixplayersdk.external.models.LineItemMetadata
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose
import com.quadator.connatixplayersdk.external.models.PlayerEvent
import com.quadator.connatixplayersdk.external.models.SessionDataConfig
import com.quadator.connatixplayersdk.external.models.VideoQuality

/**
 * An interface for interacting with the Player.
 *
 */
interface BaseAPI {

    /**
     * Starts the player.
     */
    fun start()

    /**
     * Lets the player know that the view is about to be paused.
     */
    fun prepareForOnPause()

    /**
     * Lets the player know that the view is about to be resumed.
     */
    fun prepareForOnResume()

    /**
     * Stops the player.
     */
    fun stop()

    /**
     * Play the video.
     * @param shouldTrackEvent Should track the event.
     * @param onException Called if exception occurs.
     */
    fun play(shouldTrackEvent: Boolean? = null, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Pause the video.
     * @param shouldTrackEvent Should track the event.
     * @param onException Called if exception occurs.
     */
    fun pause(shouldTrackEvent: Boolean? = null, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Gets the current Connection Type.
     *
     * @param onResult Called after the Connection Type is returned.
     * @param onException Called if an exception occurs.
     */
    fun getConnectionType(
        onResult: (connectionType: ConnectionType) -> Unit,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Updates the current Connection Type.
     *
     * @param connectionType the new Connection Type.
     * @param onException Called if an exception occurs.
     */
    fun updateConnectionType(
        connectionType: ConnectionType,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Sets the preroll timer.
     * @param seconds the preroll break in seconds.
     * @param onException Called if an exception occurs.
     */
    fun setPreRollBreak(seconds: Int, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Sets the postroll timer.
     * @param seconds the postroll break in seconds.
     * @param onException Called if an exception occurs.
     */
    fun setPostRollBreak(seconds: Int, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Get the current volume of the Player.
     * @param onResult Called after the Player returns the Volume value.
     * @param onException Called if an exception occurs.
     */
    fun getVolume(onResult: (Float) -> Unit, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Set the Player's volume.
     * @param volume The volume of the video.
     * @param shouldTrackEvent Should track the event.
     * @param onException Called if an exception occurs.
     */
    fun setVolume(
        volume: Float,
        shouldTrackEvent: Boolean? = null,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Get the current quality of the Player.
     *
     * @param onResult Called after the Player returns the current Quality.
     * @param onException Called if an exception occurs.
     */
    fun getQuality(
        onResult: (videoQuality: VideoQuality) -> Unit,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Set the current quality of the Player.
     *
     * @param videoQuality the new quality value.
     * @param onException Called if an exception occurs.
     */
    fun setQuality(videoQuality: VideoQuality, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * The Bundle Id used by the Player.
     */
    var bundleId: String?

    /**
     * Make a Friendly Obstruction.
     *
     * @param view this is the sub-view that will be excluded for viewability calculations.
     * @param purpose indicates the obstruction's purpose.
     * @param detailedReason a string description for notes, leaving null is acceptable.
     * @param onException Called if an exception occurs.
     */
    fun addFriendlyObstruction(
        view: View,
        purpose: ObstructionPurpose,
        detailedReason: String?,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Remove a Friendly Obstruction.
     *
     * @param view the sub-view to be removed from exclusion for viewability calculations.
     * @param onException Called if an exception occurs.
     */
    fun removeFriendlyObstruction(
        view: View,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Set the macro dictionary
     * @param macros A dictionary containing all the macros that need to be set.
     * @param onException Called if an exception occurs.
     */
    fun setMacros(macros: Map<String, String>, onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Get macro value
     * @param macro Name of the macro that you want to get value from.
     * @param onResult The callback with the result value for the macro.
     * @param onException Called if an exception occurs.
     */
    fun getMacroValue(
        macro: String,
        onResult: (value: Any?) -> Unit,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Checks if the player view is viewable.
     * @param onResult The callback with whether the player is viewable.
     * @param onException Called if an exception occurs.
     */
    fun isViewable(
        onResult: (isViewable: Boolean) -> Unit,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Enables advertising in the Player.
     * @param onException Called if an exception occurs.
     */
    fun enableAdvertising(onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Disables advertising in the Player.
     * @param onException Called if an exception occurs.
     */
    fun disableAdvertising(onException: ((BaseAPIException) -> (Unit))? = null)

    /**
     * Send metadata to the Player that will be associated with the Ad's line item
     * @param metadata the line item metadata.
     * @param onException Called if an exception occurs.
     */
    fun setLineItemMetadata(
        metadata: LineItemMetadata,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Gets the Session Data Config.
     * @param onResult Called after the the config is returned.
     * @param onException Called if an exception occurs.
     */
    fun getSessionDataConfig(
        onResult: (sessionDataConfig: SessionDataConfig) -> Unit,
        onException: ((BaseAPIException) -> (Unit))? = null
    )

    /**
     * Set callback for Player Events.
     */
    var onPlayerEvent: ((event: PlayerEvent) -> Unit)?

    /**
     * Set if the player should print the logs on console.
     */
    var shouldLog: Boolean

    /**
     * Contains the WebView that can be used to display the Player.
     */
    val playerWebView: WebView
}
