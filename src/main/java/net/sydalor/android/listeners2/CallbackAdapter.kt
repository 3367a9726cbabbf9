/*
 * Adapts one stored target object to many callback interfaces, and each callback forwards to that
 * target after casting it to the type the callback expects. A target of the wrong type is not
 * caught at construction; it surfaces as a ClassCastException only when that callback fires. Only
 * then, construct, handle and onSuccess read the index. The indexes with their own branches are 6
 * and 11 in then, 7 in construct, 2 in handle and 4 in onSuccess. Every other value takes the
 * method's else branch, and all remaining methods ignore the index.
 */
package net.sydalor.android.listeners2

import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.ads.model.ApsInitializationStatus
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.feature_article_details.ui.viewholders.ExcoViewHolder
import io.reactivex.functions.BiPredicate
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CompletableDeferred
import net.sydalor.android.events.Event2
import net.sydalor.android.compose6.ComposeLambdaDispatcher
import net.sydalor.android.logging.LogUtils
import net.sydalor.android.metrics.MetricsEventHandler
import net.sydalor.android.ratings.RatingsSuccessCallback
import net.sydalor.android.results.ResultHandler
import net.sydalor.android.text.StringHelper

/**
 * Shared callback adapter; [index] selects the behaviour where several call sites use the same interface.
 */
class CallbackAdapter(val target: Any?, val index: Int) :
    OnApplyWindowInsetsListener,
    Event2.Listener, Deferred.DeferredHandler<Any?>, OnSuccessListener<Any?>, Continuation<Any?, Any?>,
    ObjectConstructor<Any?>, ApsAsyncUtil.ApsExecutionListener, Predicate<CacheKey>, BiPredicate<Any, Any>,
    ReorderingBufferQueue.OutputConsumer, DTBMRAIDCloseButtonListener, OnCompleteListener<Any?>,
    RequirementsWatcher.Listener, CacheWriter.ProgressListener {

    /**
     * Pads the view by the system bar insets and returns the insets unchanged, without consuming
     * them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val holder = target as ExcoViewHolder
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The padding is set to the bar sizes, not added to them, so repeated dispatches do not
        // accumulate.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        val message = StringHelper.concat(bars.top, bars.bottom, "ExcoViewHolder: Applied insets - top: ", ", bottom: ")
        val line = LogUtils.concat(holder.LOG_TAG, " D: ", message)
        // The line goes to standard output, not to the Android logger.
        println(line)
        return insets
    }

    override fun forward(h1: Event2) {
        (target as ResultHandler).accept(h1 as ResultHandler.Result2)
    }

    /**
     * A null target silently drops the completion. The second argument is ignored.
     */
    override fun onExecutionCompleted(apsResult: ApsResult?, aps: Any?) {
        val listener = target as ApsInitializationListener?
        listener?.onInitializationCompleted(ApsInitializationStatus(apsResult))
    }

    override fun consume(timeUs: Long, buffer: ParsableByteArray) {
        // Hands each sample, in the order the queue releases it, to the extractor's own CEA track
        // outputs.
        CeaUtil.consume(timeUs, buffer, (target as FragmentedMp4Extractor).ceaTrackOutputs)
    }

    override fun apply(a: CacheKey): Boolean {
        val uri = target as Uri
        // True when the cache key refers to the stored Uri, so the predicate selects every entry
        // for that resource.
        return a.containsUri(uri)
    }

    /**
     * Index 6 releases a latch and returns null whatever the task's outcome. Index 11 runs a
     * Runnable and returns an already completed task holding null.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (index) {
            6 -> {
                (target as CountDownLatch).countDown()
                null
            }
            11 -> {
                (target as Runnable).run()
                Tasks.forResult<Any?>(null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as SuccessContinuation<Any?, Any?>
                // Mirrors a success-only continuation: a successful task feeds its result to the
                // stored continuation, a failed task becomes a failed task with the same
                // exception, and a task with neither outcome becomes a cancelled task.
                if (task.isSuccessful) {
                    continuation.then(task.result)
                } else if (task.exception != null) {
                    Tasks.forException<Any?>(task.exception!!)
                } else {
                    Tasks.forCanceled<Any?>()
                }
            }
        }
    }

    override fun construct(): Any? {
        return when (index) {
            7 -> {
                // Index 7 allocates the class without running any constructor, so its fields keep
                // their default values.
                val type = target as Class<*>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                // Any other index calls the stored no-argument constructor and maps each
                // reflection failure to its own exception.
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.constructorToString(constructor) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // Gets the same message as the throw below, along with the unwrapped cause.
                    com.pubmatic.sdk.crashanalytics.b_2.j(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause
                    )
                    // The exception thrown inside the constructor becomes the cause, not the
                    // reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e)
                }
            }
        }
    }

    override fun test(a: Any, b: Any): Boolean {
        // The dispatcher's result must be a Boolean, or this cast throws.
        return (target as ComposeLambdaDispatcher).invoke(a, b) as Boolean
    }

    override fun onProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        val downloader = target as ProgressiveDownloader
        // Without a listener on the downloader, progress is not computed at all.
        if (downloader.progressListener == null) {
            return
        }
        // A length of -1 (unknown) or 0 yields -1.0f so that no division by zero happens. For
        // example, 250 bytes cached of 1000 gives 25.0.
        val percent = if (contentLength != -1L && contentLength != 0L) Util.percentFloat(bytesCached, contentLength) else -1.0f
        // The listener field is read again here, after the null check above.
        Preconditions.checkNotNull(downloader.progressListener).onProgress(contentLength, bytesCached, percent)
    }

    override fun useCustomButtonUpdated() {
        (target as ApsInterstitialActivity).useCustomButtonUpdated()
    }

    override fun handle(provider: Provider<Any?>) {
        // Index 2 stores the native component once the provider resolves it. Any other index
        // subscribes the stored listener to rollout state through the provided remote config
        // interop.
        when (index) {
            2 -> {
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                Logger.getLogger().d("Crashlytics native component now available.")
                // Whatever the provider returns must be a CrashlyticsNativeComponent, or this cast
                // throws.
                proxy.availableNativeComponent.set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                val listener = target as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", listener)
                Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber")
            }
        }
    }

    /**
     * Bridges a finished Task into the stored CompletableDeferred.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val deferred = target as CompletableDeferred<Any?>
        val exception = task.exception
        // The exception is checked first, so the result of a failed task is never read.
        if (exception == null) {
            if (task.isCanceled) {
                // A cancelled task with no exception cancels the deferred instead of completing
                // it.
                deferred.cancel()
                return
            }
            deferred.complete(task.result)
            return
        }
        deferred.completeExceptionally(exception)
    }

    override fun onSuccess(a: Any?) {
        // Index 4 forwards to the metrics handler. Any other index forwards to the ratings
        // callback.
        when (index) {
            4 -> (target as MetricsEventHandler).invoke(a)
            else -> (target as RatingsSuccessCallback).invoke(a)
        }
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, stoppedReasons: Int) {
        (target as DownloadManager).onRequirementsStateChanged(watcher, stoppedReasons)
    }
}
