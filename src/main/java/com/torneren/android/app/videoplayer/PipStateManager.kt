package com.torneren.android.app.videoplayer

/**
 * Interface for managing Picture-in-Picture state.
 */
interface PipStateManager {
    /**
     * @return true if Picture-in-Picture mode is currently active
     */
    fun isPipActive(): Boolean

    /**
     * @param active true if entering PiP mode, false if exiting
     * @param onCloseRequested callback invoked when PiP close is requested
     */
    fun setPipActive(active: Boolean, onCloseRequested: (() -> Unit)? = null)

    /**
     * Closes Picture-in-Picture mode if active.
     */
    fun closePipIfActive()
}
