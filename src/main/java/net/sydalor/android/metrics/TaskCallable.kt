/*
 * Packs several unrelated background jobs into one Callable, so a single class can be handed to
 * any API that expects one. The constructor stores two untyped values and a selector, and call
 * casts them to the types the chosen branch needs, so a mismatched pair fails there with a
 * ClassCastException. Each branch returns its own result, Unit or null, and exceptions from the
 * work propagate to the caller.
 */
package net.sydalor.android.metrics

import android.net.Uri
import androidx.media3.datasource.BitmapUtil
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.work.impl.WorkerWrapper
import arrow.core.toOption
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.instrumentation.FrescoInstrumenter
import com.welredor.android.common.cache.Cache
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.network.NetworkConnectivityProviderImpl
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.util.concurrent.Callable
import net.sydalor.android.alias.IdentityAliasStorage

/**
 * Callable that runs one of several tasks on the captured [first] and [second]
 * values, selected by [variant].
 */
class TaskCallable(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Callable<Any?> {

    override fun call(): Any? = when (variant) {
        // Returns the id stored for the key, or creates and stores a new one
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val cache = first as MetricTrackerImpl
            val key = second as String
            val repository = cache.d
            // The repository holds a single pair. A null read, or a pair for another key, leads to
            // the fold's first branch, which asks j for a new id and overwrites the pair. Example:
            // with ("a", 5) stored, key "b" gives a fresh id n and stores ("b", n), while key "a"
            // returns 5.
            repository.get().toOption()
                .filter { (it as Pair<*, *>).first == key }
                .map { ((it as Pair<*, *>).second as Number).toInt() }
                .fold(
                    {
                        val id = (cache.j.invoke() as Number).toInt()
                        repository.store(key to id)
                        id
                    },
                    { it },
                )
        }

        // Emits the current connectivity status unless the emitter is disposed
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val emitter = first as ObservableEmitter<Any>
            @Suppress("UNCHECKED_CAST")
            val provider = second as NetworkConnectivityProviderImpl
            // Skipping a disposed emitter keeps a late status from reaching a subscriber that has
            // already gone; the branch still returns Unit either way.
            if (!emitter.isDisposed) {
                emitter.onNext(
                    provider.getCurrentStatus(provider.c),
                )
            }
            Unit
        }

        // Serves the cached value, or loads it and caches the result
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val cacheHolder = first as Cache<Any>
            @Suppress("UNCHECKED_CAST")
            val cb = second as (() -> Single<Any>)
            // Returns a Single in both cases; store runs only on success, so a failed load leaves
            // the cache empty and the next call loads again.
            cacheHolder.get()?.let {
                Single.just(it)
            } ?: cb().doOnSuccess { data -> cacheHolder.store(data) }
        }

        // Decodes a bitmap from bytes
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = first as DataSourceBitmapLoader
            val data = second as ByteArray
            val bitmap = BitmapUtil.decode(
                data, data.size, instance.c, instance.d,
            )
            if (instance.e) BitmapUtil.makeShared(bitmap) else bitmap
        }

        // Reads the data behind the URI and decodes it into a bitmap
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val instance = first as DataSourceBitmapLoader
            val uri = second as Uri
            val isShared = instance.e
            val w = instance.c
            val h = instance.d
            val dataSource: androidx.media3.datasource.DataSource =
                instance.b.createDataSource()
            // The finally closes the data source whether open, read or decode throws, and the
            // exception then still propagates out of call.
            try {
                dataSource.open(androidx.media3.datasource.DataSpec(uri))
                val b = androidx.media3.datasource.DataSourceUtil.readToEnd(dataSource)
                val bitmap = BitmapUtil.decode(b, b.size, w, h)
                if (isShared) BitmapUtil.makeShared(bitmap) else bitmap
            } finally {
                dataSource.close()
            }
        }

        // Starts the messaging service
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val context = first as android.content.Context
            val intent = second as android.content.Intent
            com.google.firebase.messaging.ServiceStarter.a()
                .startMessagingService(context, intent)
        }

        // Runs the callable under the supplied thread name, restoring the old name afterwards
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val actualCallable = first as net.sydalor.android.dispatch5.ServiceSupplier
            val callable = second as java.util.concurrent.Callable<*>
            val currentThread = Thread.currentThread()
            val oldName = currentThread.name
            // The boolean result decides whether the name is put back later; when it is false the
            // finally leaves the thread untouched.
            val change = com.google.common.util.concurrent.Callables.b(
                actualCallable.get() as String,
                currentThread,
            )
            try {
                // The callable's result becomes this branch's result; if it throws, the finally
                // still runs before the exception leaves.
                callable.call()
            } finally {
                if (change) {
                    com.google.common.util.concurrent.Callables.b(
                        oldName,
                        currentThread,
                    )
                }
            }
        }

        // Applies the worker's resolution
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val resolution = first as net.sydalor.android.work.WorkerResolution
            val wrapper = second as WorkerWrapper
            when (resolution) {
                is WorkerWrapper.Resolution.Finished ->
                    wrapper.onWorkFinished(resolution.result)
                is WorkerWrapper.Resolution.Failed -> {
                    wrapper.setFailed(resolution.result)
                    // This branch yields false explicitly, while the other two return whatever the
                    // wrapper call returns.
                    false
                }
                is WorkerWrapper.Resolution.ResetWorkerStatus ->
                    wrapper.resetWorkerStatus(resolution.reason)
            }
        }

        // Deletes the alias stored under the key
        8 -> {
            @Suppress("UNCHECKED_CAST")
            val storage = first as IdentityAliasStorage
            val key = second as String
            storage.aliasDao.deleteAlias(key)
            Unit
        }

        // Clears both disk caches, reporting a failure to the instrumenter
        else -> {
            // Any variant other than 0 to 8, negative values included, ends up here; first is only
            // passed to the instrumenter as a tag.
            @Suppress("UNCHECKED_CAST")
            val self = second as BufferedDiskCache
            val token = FrescoInstrumenter.onBeginWork(first, null)
            try {
                // g is cleared before a, so if the first clear throws the second one does not run.
                self.g.clearAll()
                self.a.clearAll()
            } catch (e: Throwable) {
                FrescoInstrumenter.markFailure(first, e)
                // Rethrowing after markFailure keeps the failure visible to the caller, while the
                // finally ends the instrumented work on success and failure alike.
                throw e
            } finally {
                FrescoInstrumenter.onEndWork(token)
            }
            null
        }
    }
}
