package com.torneren.android.app.videoplayer

/** One app-wide record of the screen playing in picture-in-picture and how to close it. */
class PipStateManagerImpl : PipStateManager {
    private var active = false
    private var onCloseRequested: (() -> Unit)? = null

    override fun isPipActive(): Boolean = active

    override fun setPipActive(active: Boolean, onCloseRequested: (() -> Unit)?) {
        this.active = active
        this.onCloseRequested = if (active) onCloseRequested else null
    }

    override fun closePipIfActive() {
        if (!active) return
        val close = onCloseRequested
        setPipActive(false)
        close?.invoke()
    }
}
