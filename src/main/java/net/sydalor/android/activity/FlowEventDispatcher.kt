/*
 * Turns each value a flow emits into an action on the stored target, with both cast to what the
 * chosen branch expects, so a mismatched type and target fails with ClassCastException at emit
 * time. Some branches forward the value unchanged to a channel, LiveData scope, Rx emitter,
 * collection or Reactive Streams subscriber. Others use the value only as a signal: to refresh a
 * header, start a ticker, clear an autofill highlight or reset a flag. The branches that forward
 * to a channel, a LiveData scope or the subscriber can suspend, so those collectors are paced by
 * their receiver.
 */
package net.sydalor.android.activity

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.inputmethod.CursorAnchorInfo

import androidx.activity.Api26Impl
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.InputMethodManager
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveDataScope

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.drawer.MainDrawerActivity
import com.torneren.android.app.support.events.ApiConfigEvent
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG as APP_LOG_TAG
import com.torneren.android.app.utils.location.LocationDisclaimerManager
import com.welredor.android.EventProperties
import com.welredor.android.ScopedTrackerImpl
import com.welredor.android.logging.LogListener

import io.reactivex.ObservableEmitter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.FlowSubscription
import kotlinx.coroutines.suspendCancellableCoroutine

import net.sydalor.android.state.FloatStateHolder

import org.reactivestreams.Subscriber

import timber.log.Timber

// Collector whose handling of each emitted value is selected by [type].
class FlowEventDispatcher<T>(val target: Any, val type: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (type) {
            0 -> Api26Impl.setPipParamsSourceRectHint(target as Activity, value as Rect?)
            1 -> {
                // Only a release invokes the callback, so a press that ends in a cancel never
                // triggers it.
                if (value is PressInteraction.Release) {
                    (target as () -> Unit)()
                }
            }
            2 -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val state = target as MutableIntState
                // The count goes up on Press or Focus and down on Release, Unfocus or Cancel. From
                // 0, a Press and then a Focus give 2, and a Release brings it back to 1. Other
                // interaction kinds leave it unchanged.
                when (interaction) {
                    is PressInteraction.Press -> state.intValue++
                    is FocusInteraction.Focus -> state.intValue++
                    is PressInteraction.Release -> state.intValue--
                    is FocusInteraction.Unfocus -> state.intValue--
                    is PressInteraction.Cancel -> state.intValue--
                    else -> {}
                }
            }
            3 -> (target as ScopedTrackerImpl).n = value as EventProperties
            4 -> {
                val pair = value as Pair<*, *>
                val type = pair.first as String
                val message = pair.second as String
                // A throwing listener is logged and swallowed, so one failing callback does not
                // cancel the collecting coroutine.
                try {
                    (target as LogListener).onLog(type, message)
                } catch (ex: Exception) {
                    Log.e("Welredor", "Error in log listener", ex)
                }
            }
            5 -> {
                val store = target as androidx.datastore.core.DataStoreImpl<*>
                // When the state read from h is a Final instance, the reread is skipped. Otherwise
                // the data is reread with true passed.
                if (store.h.currentState !is androidx.datastore.core.Final<*>) {
                    store.readDataAndUpdateCache(true)
                }
            }
            6 -> {
                // The cast only checks the type; the event's content is never read.
                value as ApiConfigEvent
                (target as HeaderLoader).triggerUpdate()
            }
            7 -> {
                value as ApiConfigEvent
                (target as AppConfigManagerImpl).ticker.start()
            }
            // Values are added in arrival order, and the collection's own rules decide whether
            // duplicates are kept.
            8 -> (target as MutableCollection<T>).add(value)
            9 -> {
                val enabled = value as Boolean
                ((target as State<*>).value as kotlin.jvm.functions.Function1<Boolean, Unit>)(enabled)
            }
            10 -> (target as FloatStateHolder).floatState.floatValue = (value as Number).toFloat()
            11 -> {
                val config = value as AppConfig
                val activity = target as MainDrawerActivity
                Timber.tag(activity.LOG_TAG)
                Timber.d("AppConfig received")
                activity.checkIfConfigChanged(config)
            }
            12 -> {
                val self = target as FlowSubscription<*>
                @Suppress("UNCHECKED_CAST")
                (self.subscriber as Subscriber<T>).onNext(value)
                // After each delivery the counter reached through e is decremented. At zero or
                // below, the collector suspends with its continuation stored through f, so a count
                // of 2 lets the first value return at once and suspends after the second.
                // Otherwise it only checks that the coroutine is still active, so cancellation
                // stops emission at the next value.
                if (FlowSubscription.e.decrementAndGet(self) <= 0) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        FlowSubscription.f.set(self, continuation)
                    }
                } else {
                    self.coroutineContext.ensureActive()
                }
            }
            13 -> (target as InputMethodManager).startStylusHandwriting()
            14 -> (target as ComposeInputMethodManager).startStylusHandwriting()
            15 -> (target as CursorAnchorInfoController).c.updateCursorAnchorInfo(value as CursorAnchorInfo?)
            16 -> {
                value as String
                (target as TextFieldDecoratorModifierNode).autofillHighlightOn = false
            }
            // send suspends while the channel cannot accept the value, which holds back the
            // upstream flow.
            17 -> (target as ProducerScope<T>).send(value)
            18 -> (target as LiveDataScope<T>).emit(value)
            19 -> (target as ObservableEmitter<T>).onNext(value)
            else -> {
                // Every type outside 0 through 19 reaches this branch and casts the value to
                // AppConfig.
                value as AppConfig
                (target as LocationDisclaimerManager).apply {
                    Timber.tag(APP_LOG_TAG)
                    Timber.d("AppConfig received, resetting shouldKeepChecking flag")
                    // The flag is set to true on every config, whatever the config contains.
                    this.shouldKeepChecking = true
                }
            }
        }
    }
}
