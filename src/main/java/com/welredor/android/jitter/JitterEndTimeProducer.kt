/*
 * Computes a one-off jitter end timestamp from configuration and publishes it on a shared subject.
 * initialise converts the configured seconds to milliseconds, lets the distributor pick a jitter
 * from that range, adds it to the current time and pushes the result once.
 */
package com.welredor.android.jitter

import android.annotation.SuppressLint
import com.welredor.android.JitterDistributor
import com.welredor.android.config.ConfigProvider
import com.welredor.android.errorreporting.ErrorReporter
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

internal class JitterEndTimeProducer @Inject constructor(
    @Named("jitterTimeEnd") private val subject: BehaviorSubject<Long>,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
    private val jitterDistributor: JitterDistributor,
    private val currentTimeFunc: () -> Long
) {
    @SuppressLint("CheckResult")
    suspend fun initialise() {
        // For example, 10 seconds becomes 10000 ms before the distributor sees it; first() takes
        // only the first value, so later configuration changes never reach the subject.
        configProvider
            .configurationFlow
            .map { s -> TimeUnit.MILLISECONDS.convert(s.jitterTimeInSeconds, TimeUnit.SECONDS) }
            .map { millisLong -> jitterDistributor(millisLong) }
            .timeout(5000L.milliseconds)
            // Without a config in time, report it and use no jitter
            .catch { throwable ->
                errorReporter.report("Error getting jitter time", throwable)
                // The published end time then equals the current time.
                emit(0L)
            }
            .map { jitter -> currentTimeFunc() + jitter }
            .first()
            .let {
                // BehaviorSubject replays this latest value, so late subscribers still receive it.
                subject.onNext(it)
            }
    }
}
