/*
 * Deletes expired aliases as the DAO's alias list changes. Expired entries of each distinct list
 * are deleted at once; otherwise a one-shot timer fires just after the earliest expireAt.
 * switchMap drops a pending timer when a new list arrives, and ignoreElements leaves the
 * Completable reporting only completion or error.
 */
package com.welredor.android.identify

import com.welredor.android.identify.db.AliasDao
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.Duration.ZERO
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

internal class AliasExpiryHandler @Inject constructor(
    private val aliasDao: AliasDao,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long
) {
    fun run(): Completable =
        aliasDao
            .aliases()
            .distinctUntilChanged()
            .switchMap { aliases ->
                val currentTime = currentTimeFunc()
                val expired = aliases.filter { it.expireAt < currentTime }

                // With nothing expired, wait until the earliest expireAt has passed and delete what
                // has expired by then. The next distinct list from switchMap cancels this and is
                // re-evaluated.
                if (expired.isEmpty()) {
                    // The +1 below makes the timer land after expireAt: with expireAt 1000 at time
                    // 990 it waits 11 ms, so the strict check at 1001 catches that alias.
                    val next = aliases.map { it.expireAt }.minOrNull()
                    // An empty list has no expiry to wait for, so the inner stream stays silent
                    // until the next distinct list arrives.
                    if (next == null) Flowable.never<Unit>()
                    else Flowable.timer(max(0L, next - currentTime) + 1, TimeUnit.MILLISECONDS)
                        .map { _ ->
                            val now = currentTimeFunc()
                            aliasDao.deleteAliases(aliases.filter { it.expireAt < now })
                            Unit
                        }
                } else {
                    // Every expired expireAt is below currentTime, so this difference is negative,
                    // max clamps it to 0 and the timer fires at once.
                    val duration = expired.map { it.expireAt }
                        .minOrNull()?.let { maybeDuration ->
                            max(0L, maybeDuration - currentTime).let {
                                Duration.of(it, ChronoUnit.MILLIS)
                            }
                        } ?: ZERO

                    Flowable.timer(duration.toMillis(), TimeUnit.MILLISECONDS)
                        .map {
                            aliasDao.deleteAliases(expired)
                            Unit
                        }
                }
            }
            .doOnNext { logger.d { "getAllExpired total" } }
            .doOnError { e -> logger.e(e) { "Error deleting aliases" } }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
}
