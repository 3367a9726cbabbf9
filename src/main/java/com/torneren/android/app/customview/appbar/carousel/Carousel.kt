package com.torneren.android.app.customview.appbar.carousel

/**
 * The parts of the alert carousel in the appbar tray.
 */
interface Carousel {

    enum class Direction { Forward, Backward }

    /**
     * The pages the carousel moves through.
     */
    interface Adapter {
        var currentItem: Int
        val itemCount: Int
    }

    interface RotationController {
        fun pause()
        fun resume()
        fun slide(direction: Direction)
        fun toggleAutoLoop(enable: Boolean)
    }
}
