/*
 * Reports the view's position in its window as Rects sent into the producer's channel. Layout,
 * scroll and attach-state listeners share that channel and stay registered until the channel
 * closes. If the view is already attached, its current position is sent at once and the layout and
 * scroll listeners are added directly. The attach-state listener, which holds both of them, is
 * registered in every case.
 */
package net.sydalor.android.activity

import android.graphics.Rect
import android.view.View

import androidx.activity.PipHintTrackerKt
import androidx.activity.`PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import net.sydalor.android.view.ViewListenerCleanup

// Sends the view's position in the window while it is attached, until the channel is closed.
class PipHintProducer(val view: View) {
    suspend fun ProducerScope<Rect?>.produce() {
        val layoutChangeListener = PipLayoutChangeListener(this, 0)
        val scrollChangedListener = PipScrollChangedListener(this, view)
        val attachStateChangeListener =
            `PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`(
                this, view, scrollChangedListener, layoutChangeListener
            )
        if (view.isAttachedToWindow) {
            // trySend never suspends. If the channel cannot take the Rect, the result reports
            // failure and this value is not delivered.
            trySend(PipHintTrackerKt.`access$trackPipAnimationHintView$positionInWindow`(view))
            view.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            view.addOnLayoutChangeListener(layoutChangeListener)
        }
        view.addOnAttachStateChangeListener(attachStateChangeListener)
        // This suspends until the channel is closed or cancelled, then runs the cleanup object,
        // which is given all three listeners.
        awaitClose(
            ViewListenerCleanup(1, view, scrollChangedListener, layoutChangeListener, attachStateChangeListener)
        )
    }
}
