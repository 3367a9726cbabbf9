/*
 * Merges Completables by mapping each one to a Single that holds an optional error, merging those
 * Singles, and turning each result back into a completion or a failure; a counter of sources ends
 * the stream after one result per source.
 */
package com.welredor.android.common

import arrow.core.Some
import arrow.core.none
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

internal object Completables {

    fun safeMergeArray(vararg sources: Completable): Completable {
        val successesLeft = AtomicInteger(sources.size)

        // Errors are carried as values so one failing source does not cancel the others
        val merged = Single.merge(
            sources.map { it.toSingleDefault(none<Throwable>()).onErrorReturn { error -> Some(error) } }
        )

        return merged
            .takeUntil { successesLeft.decrementAndGet() == 0 }
            .flatMapCompletable { result ->
                result.fold({ Completable.complete() }, { error -> Completable.error(error) })
            }
    }
}
