/*
 * Steps the carousel forward every 5000 ms through a self-reposting Handler runnable that starts
 * at construction, and also serves manual forward and backward slides with wrap-around.
 */
package com.torneren.android.app.customview.appbar.carousel

import android.os.Handler

class CarouselRotatorImpl(
    private val adapter: Carousel.Adapter,
    private val pagerAdapter: AlertsPagerAdapter
) : Carousel.RotationController {
    private var autoLoopEnabled = true

    private val handler = Handler()

    private val rotationRunnable: Runnable = object : Runnable {
        override fun run() {

            // Clears any other pending copy so only one timer chain runs; if resume is called
            // while auto-loop is off, the chain keeps ticking without sliding.
            pause()
            if (autoLoopEnabled) slide(Carousel.Direction.Forward)
            handler.postDelayed(this, 5000)
        }
    }

    init {
        handler.postDelayed(rotationRunnable, 5000)
    }

    override fun pause() {
        handler.removeCallbacks(rotationRunnable)
    }

    override fun resume() {
        handler.removeCallbacks(rotationRunnable)
        handler.postDelayed(rotationRunnable, 5000)
    }


    override fun slide(direction: Carousel.Direction) {
        synchronized(adapter) {
            val currentFrag = adapter.currentItem
            val maxIndex = (adapter.itemCount - 1)
            pagerAdapter.saveAccessibilityFocusedView(currentFrag)
            // Wraps around: with 4 items maxIndex is 3, so Forward from 3 gives 0 and Backward
            // from 0 gives 3.
            adapter.currentItem = when (direction) {
                Carousel.Direction.Forward -> if (currentFrag == maxIndex) 0 else currentFrag + 1
                Carousel.Direction.Backward -> if (currentFrag == 0) maxIndex else currentFrag - 1
            }
        }
    }

    override fun toggleAutoLoop(enable: Boolean) {
        autoLoopEnabled = enable
        when {
            enable -> resume()
            !enable -> pause()
            else -> { }
        }
    }
}
