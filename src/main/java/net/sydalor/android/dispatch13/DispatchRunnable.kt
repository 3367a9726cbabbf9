/*
 * Gives one Runnable class many behaviours: the constructor fixes an untyped target and an integer
 * kind, and run casts target to the type that kind expects and performs that action once per call.
 * A target of the wrong type for its kind fails with ClassCastException at the cast. Kinds 0 to 28
 * each have a branch. Any other kind treats target as a nullable coroutine Job and cancels it,
 * doing nothing when target is null.
 */
package net.sydalor.android.dispatch13

import android.media.AudioManager
import android.os.Trace
import android.view.ActionMode
import android.view.View
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransition
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.MetadataRetrieverInternal
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.DrmSession
import com.quadator.connatixplayersdk.internal.WebPlayerInterface
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.Uninterruptibles
import com.velsarix.android.PushSDK
import kotlinx.coroutines.Job
import java.util.concurrent.Future
import net.sydalor.android.analytics.AnalyticsEventAction
import net.sydalor.android.background.BackgroundRunner
import net.sydalor.android.background.BackgroundState
import net.sydalor.android.deferred.actions.DeferredAction
import net.sydalor.android.errors.ExceptionReporter
import net.sydalor.android.holders.ValueHolder
import net.sydalor.android.popup.DropdownIconController
import net.sydalor.android.popup.TooltipPopup
import net.sydalor.android.sequence.SequenceUtils
import net.sydalor.android.timepicker.TextInputPresenter
import net.sydalor.android.timepicker.TimePickerTask

/**
 * Runs one of several posted actions on [target], chosen by [kind].
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // cancel(false) asks the Future to cancel without interrupting a thread already
            // running it.
            0 -> (target as Future<*>).cancel(false)
            1 -> {
                val completion = target as FutureCompletion
                try {
                    // Blocks the running thread until the future finishes, and keeps waiting if
                    // that thread is interrupted.
                    Uninterruptibles.getUninterruptibly(completion.future)
                } catch (e: Throwable) {
                    // The callback runs whether or not the future failed.
                }
                completion.callback.execute()
            }
            2 -> {
                // Finishes the action mode held in h if one is set; a null h leaves nothing to
                // close.
                val mode: ActionMode? = (target as AndroidTextContextMenuToolbarProvider).h
                if (mode != null) {
                    mode.finish()
                }
            }
            3 -> {
                val helper = target as androidx.media3.exoplayer.d_2
                val audioManager: AudioManager? = helper.a
                if (audioManager != null) {
                    // Runs only when an AudioManager is present; b must then be non-null, or
                    // checkNotNull throws NullPointerException.
                    audioManager.unregisterAudioDeviceCallback(Preconditions.checkNotNull(helper.b))
                }
            }
            4 -> {
                val helper = target as androidx.media3.exoplayer.g
                // Both a and c must be non-null here; c is cleared after its unregistration, then
                // b is removed from the same a.
                Preconditions.checkNotNull(helper.a).unregisterControllerCallback(Preconditions.checkNotNull(helper.c))
                helper.c = null
                helper.a.unregisterRouteCallback(Preconditions.checkNotNull(helper.b))
            }
            5 -> {
                val helper = target as androidx.media3.exoplayer.l
                // A fresh audio session id is generated from d and handed to D as its new state.
                helper.D.setStateInBackground(Util.generateAudioSessionIdV21(helper.d))
            }
            6 -> {
                val message = target as PlayerMessage
                // An ExoPlaybackException during delivery is logged and reported instead of
                // escaping run; other exceptions still propagate.
                try {
                    androidx.media3.exoplayer.n.e(message)
                } catch (e: ExoPlaybackException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    ExceptionReporter.report(e)
                }
            }
            7 -> {
                val internal = target as MetadataRetrieverInternal
                // Holding the lock on e keeps the read of h and its release atomic with respect to
                // other code that locks e.
                synchronized(internal.e) {
                    val task = internal.h
                    if (task != null) {
                        task.release()
                    }
                }
            }
            8 -> {
                val runner = (target as ValueHolder).owner as BackgroundRunner
                val holder = runner.holder
                val stateHandler = runner.stateHandler
                // Without a holder no state update happens; otherwise the current BackgroundState
                // value is fed through computeState and the result is stored back.
                if (holder != null) {
                    stateHandler.setStateInBackground(runner.computeState((stateHandler.get() as BackgroundState).value))
                }
            }
            9 -> (target as CarouselLayoutManager).F()
            10 -> (target as DeferredAction).perform()
            11 -> {
                val compat = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each trace section is closed in finally, so begin and end calls stay paired even
                // if the work throws; layout is measured before the semantics check so that check
                // sees current layout.
                Trace.beginSection("measureAndLayout")
                try {
                    compat.e.measureAndLayout()
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    compat.b()
                } finally {
                    Trace.endSection()
                }
                // Reached only if both steps returned normally, so a failure in either leaves M
                // unchanged.
                compat.M = false
            }
            // Applies one visibility value to every view in the list.
            12 -> FragmentTransition.setViewVisibility(target as ArrayList<View>, 4)
            13 -> {
                val controller = target as androidx.fragment.app.h
                if (FragmentManager.isLoggingEnabled(2)) {
                    android.util.Log.v("FragmentManager", "Transition for all operations has completed")
                }
                // Completes the effect of every entry in c, passing the controller itself to each.
                for (info in controller.c) {
                    info.operation.completeEffect(controller)
                }
            }
            14 -> {
                // Each registered back stack listener is told that the pending change was
                // cancelled.
                for (listener in (target as FragmentManager).o_2 as ArrayList<FragmentManager.OnBackStackChangedListener>) {
                    listener.onBackStackChangeCancelled()
                }
            }
            15 -> {
                val collector = target as DefaultAnalyticsCollector
                val eventTime = collector.generateCurrentPlayerMediaPeriodEventTime()
                // Both calls share one event time; the event goes out before g is released.
                collector.sendEvent(eventTime, 1028, AnalyticsEventAction(eventTime, 4))
                collector.g.release()
            }
            16 -> WebPlayerInterface.a(target as WebPlayerInterface)
            17 -> (target as TooltipPopup).setInputDevice(true)
            18 -> {
                val controller = target as DropdownIconController
                // The popup state is read once and used for both the icon and the stored flag, so
                // the two always match.
                val popupShowing = controller.autoCompleteView.isPopupShowing
                controller.setIconChecked(popupShowing)
                controller.popupShowing = popupShowing
            }
            19 -> (target as TextInputLayout).f.requestLayout()
            20 -> com.velsarix.android.m.a(target as com.velsarix.android.m)
            21 -> com.velsarix.android.w.b(target as PushSDK)
            22 -> (target as ListenerSet<Any>).sendEvent(SequenceUtils(0) as ListenerSet.Event<Any>)
            23 -> {
                val sink = target as DefaultAudioSink
                // When d0 has reached 300000 the listener q is told and d0 restarts from zero; for
                // example 300000 triggers it, while 299999 does nothing.
                if (sink.d0 >= 300000L) {
                    sink.q.onSilenceSkipped()
                    sink.d0 = 0L
                }
            }
            24 -> {
                // Only a TextInputPresenter in E is refreshed; any other presenter, or null, is
                // left alone.
                val presenter = (target as MaterialTimePicker).E
                if (presenter is TextInputPresenter) {
                    presenter.refresh()
                }
            }
            25 -> (target as TimePickerTask).execute()
            26 -> com.velsarix.android.appmessages.x.f(target as com.velsarix.android.appmessages.x)
            27 -> {
                val reference = target as androidx.media3.exoplayer.drm.d_2
                // Flag d makes this a one-time release: a second run sees it set and does nothing.
                // The session, when present, is released with b, and the reference leaves e.m
                // before being marked.
                if (!reference.d) {
                    val session: DrmSession? = reference.c
                    if (session != null) {
                        session.release(reference.b)
                    }
                    reference.e.m.remove(reference)
                    reference.d = true
                }
            }
            28 -> (target as androidx.media3.exoplayer.drm.b_2).release(null)
            else -> (target as Job?)?.cancel()
        }
    }

    /**
     * Ignores player and builds a kind 6 runnable whose target is message.
     */
    constructor(player: androidx.media3.exoplayer.n, message: PlayerMessage) : this(message, 6)
}
