/*
 * Packs five untyped arguments and a kind code into one Runnable, so unrelated pieces of work can
 * be queued the same way. The run method casts each slot back to the type its kind expects. Kinds
 * 0 and 4 have typed constructors that fill the slots in the order run reads them; other kinds use
 * the primary constructor directly. Wrongly ordered arguments surface only at run time, as failed
 * casts.
 */
package net.sydalor.android.tasks2

import android.content.Context
import android.os.Trace
import android.view.View
import androidx.compose.foundation.text.a
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.snapshots.Snapshot
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import androidx.work.Tracer
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.factories.DefaultInAppMessageFullViewFactory
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.t0
import com.velsarix.android.providers.d_2
import net.sydalor.android.dispatch13.FutureState
import net.sydalor.android.dispatch13.PendingFuture

// Runs one of several deferred tasks; [kind] selects the task and the arguments hold its inputs.
class DispatchTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val kind: Int
) : Runnable {

    /**
     * Stores the target view second and the message view third, so kind 0 passes view, message
     * view, message, context and target view in that order.
     */
    constructor(
        view: View,
        messageView: InAppMessageFullView,
        message: InAppMessageFull,
        context: Context,
        targetView: View
    ) : this(view, targetView, messageView, message, context, 0)

    /**
     * Puts the callback first and the context fifth; kind 4 has no case of its own and is handled
     * by the else branch.
     */
    constructor(
        context: Context,
        source: String,
        callback: Function1<*, *>,
        onSuccess: Function1<*, *>,
        onFailure: Function1<*, *>
    ) : this(callback, source, onSuccess, onFailure, context, 4)

    override fun run() {
        when (kind) {
            0 -> DefaultInAppMessageFullViewFactory.a(
                firstArg as View,
                thirdArg as InAppMessageFullView,
                fourthArg as InAppMessageFull,
                fifthArg as Context,
                secondArg as View
            )
            
            // Measures the text's maximum intrinsic width with its style resolved for the layout
            // direction, inside a mutable snapshot so state changes made during measurement stay
            // isolated until applied.
            1 -> {
                val textStyle = firstArg as TextStyle
                val layoutDirection = secondArg as LayoutDirection
                val text = thirdArg as String
                val density = fourthArg as Density
                val fontFamilyResolver = fifthArg as FontFamily.Resolver
                
                a.apply {
                    Trace.beginSection(
                        "BackgroundTextMeasurement"
                    )
                    try {
                        Snapshot.takeMutableSnapshot().run {
                            try {
                                enter {
                                    ParagraphIntrinsics(
                                        text = text,
                                        style = resolveDefaults(
                                            textStyle,
                                            layoutDirection
                                        ),
                                        density = density,
                                        fontFamilyResolver = fontFamilyResolver,
                                        annotations = emptyList()
                                    ).maxIntrinsicWidth
                                }
                            } catch (t: Throwable) {
                                // A failing measurement disposes the snapshot before rethrowing,
                                // so it is not left open.
                                dispose()
                                throw t
                            }
                            // check() throws if applying the snapshot's changes failed.
                            apply().check()
                            dispose()
                        }
                    } finally {
                        // Ends the trace section even when measurement throws, keeping begin and
                        // end paired on this thread.
                        Trace.endSection()
                    }
                }
            }
            
            // Once the input is done, the output adopts the delegate's outcome; if the input is
            // still pending and the timer was cancelled, the input is cancelled instead; otherwise
            // nothing happens.
            2 -> {
                val input = firstArg as PendingFuture
                val output = secondArg as SettableFuture<Any?>
                val delegate = thirdArg as ListenableFuture<Any?>
                val timer = fourthArg as ListenableFuture<Any?>
                val futureState = fifthArg as t0
                if (input.isDone) {
                    output.setFuture(delegate)
                } else if (timer.isCancelled) {
                    // Only one compareAndSet from NOT_RUN to CANCELLED can succeed, so the input
                    // is cancelled at most once, and only while its state is still NOT_RUN.
                    if (futureState.compareAndSet(
                            FutureState.NOT_RUN,
                            FutureState.CANCELLED
                        )
                    ) {
                        // Passing false leaves an already running computation uninterrupted.
                        input.cancel(false)
                    }
                }
            }
            
            // Runs the block and reports its outcome twice: as an Operation state posted to the
            // LiveData and through the completer of the matching future.
            3 -> {
                val tracer = firstArg as Tracer
                val label = secondArg as String
                val block = thirdArg as Function0<*>
                val liveData = fourthArg as MutableLiveData<Any>
                val completer = fifthArg as CallbackToFutureAdapter.Completer<Any>
                // Read once, so beginSection and endSection are either both called or both
                // skipped, even if tracing is toggled mid-run.
                val traceEnabled = tracer.isEnabled()
                try {
                    if (traceEnabled) tracer.beginSection(label)
                    try {
                        block.invoke()
                        val success = Operation.SUCCESS
                        liveData.postValue(success)
                        completer.set(success)
                    } catch (t: Throwable) {
                        // Any Throwable from the block becomes a FAILURE state and a failed future
                        // instead of escaping run.
                        liveData.postValue(Operation.State.FAILURE(t))
                        completer.setException(t)
                    }
                } finally {
                    if (traceEnabled) tracer.endSection()
                }
            }
            
            else -> {
                // Reached for kind 4 and for any unmatched kind; the source string goes third and
                // a fixed true fourth.
                d_2.a(
                    firstArg as Function1<*, *>,
                    fifthArg as Context,
                    secondArg as String,
                    true,
                    thirdArg as Function1<*, *>,
                    fourthArg as Function1<*, *>
                )
            }
        }
    }
}
