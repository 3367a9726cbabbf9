/*
 * Stores one error through the DAO under a quota. It reads the SDK configuration, works out when
 * the quota window starts, and asks the DAO to cull and store the error. Any exception in these
 * steps becomes RecordErrorFailure.Other. A null DAO result becomes ErrorQuotaReached, and
 * anything else becomes Unit.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.rx2.awaitFirstOrElse

internal class ErrorRecorderImpl @Inject constructor(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Long
) : ErrorRecorder {
    override suspend fun recordError(
        error: ErrorEntity
    ): Either<ErrorRecorder.RecordErrorFailure, Unit> = Either
        .catch {
            // If the configuration stream completes without emitting a value, this throws.
            // Either.catch then turns that into RecordErrorFailure.Other.
            val sdkConfiguration = configProvider
                .configuration
                .awaitFirstOrElse { throw IllegalStateException("Cannot get sdk configuration") }

            // The window starts errorQuotaPeriodInSeconds before currentTimeFunc(). For example,
            // now = 10,000,000 ms with a period of 3600 s gives 10,000,000 − 3,600,000 = 6,400,000
            // ms.
            val errorQuotaPeriodDateLowerBound = Date(
                currentTimeFunc() - TimeUnit.MILLISECONDS.convert(
                    sdkConfiguration.errorQuotaPeriodInSeconds.toLong(),
                    TimeUnit.SECONDS
                )
            )

            // The window bound and errorQuotaLimit are passed together, so the DAO decides whether
            // the error fits within the quota.
            errorDao.cullAndAttemptToReportError(
                error,
                errorQuotaPeriodDateLowerBound,
                sdkConfiguration.errorQuotaLimit
            )
        }
        .mapLeft { ErrorRecorder.RecordErrorFailure.Other(it) }
        .flatMap {
            // A null result means the error was not stored because the quota is used up
            if (it == null) {
                ErrorRecorder.RecordErrorFailure.ErrorQuotaReached.left()
            } else {
                Unit.right()
            }
        }
}
