/*
 * Gathers context for one error message, builds an ErrorEntity and hands it to the reporter's
 * errorRecorder, then logs the outcome. It reads all its collaborators and device details from the
 * ErrorReporterImpl it is given. Whatever happens, the finally block clears the reporter's
 * reportingInProgress flag.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import java.util.Date
import kotlinx.coroutines.withTimeout

internal class ErrorRecordingCoroutine(
    private val reporter: ErrorReporterImpl,
    private val message: String,
    private val throwable: Throwable?,
    private val timeStamp: Date,
) {
    suspend fun record() {
        try {
            val root = try {
                // The remote root lookup is limited to 5 seconds. On timeout or any other failure,
                // root becomes "Error: " plus the exception's qualified class name, so the entity
                // is still recorded.
                withTimeout(5000L) {
                    reporter.remoteRootProvider()
                }
            } catch (e: Throwable) {
                "Error: " + e::class.qualifiedName
            }

            val platform =
                reporter.platformProvider.platform
            val userId = reporter.clientContextProvider.userId()
            // The message is cut to its first 10,240 characters. Shorter messages are kept
            // unchanged.
            val limitedMessage = message.take(10 * 1024)
            // The stack trace stays null when no throwable was given.
            val stackTrace = throwable?.stackTraceToString()
            val hostApp = HostApp(reporter.hostAppName, reporter.hostAppVersion)
            // Missing values are replaced with placeholder text. For example, manufacturer "X"
            // with a null OS version gives "X (OS version unavailable)".
            val osInfo = "${reporter.manufacturer ?: "Manufacturer unavailable"}" +
                    " (${reporter.osVersion ?: "OS version unavailable"})"

            val errorEntity = ErrorEntity(
                appPlatform = platform,
                sdkVersion = "v1.11.3",
                domain = null,
                remoteRoot = root,
                timeStamp = timeStamp,
                userId = userId,
                error = limitedMessage,
                stackTrace = stackTrace,
                apiKey = null,
                hostApp = hostApp,
                device = osInfo,
            )

            // A quota failure and any other failure get different error logs. Success only logs at
            // debug level.
            reporter.errorRecorder.recordError(errorEntity)
                .fold(
                    {
                        when (it) {
                            ErrorRecorder.RecordErrorFailure.ErrorQuotaReached ->
                                reporter.logger.e(throwable) { "Error reporting quota has been reached" }

                            is ErrorRecorder.RecordErrorFailure.Other ->
                                reporter.logger.e(throwable) { "Error: $it" }
                        }
                    },
                    { reporter.logger.d { "Error recorded" } }
                )
        } catch (e: Throwable) {
            // Any throwable from gathering context or recording is logged here and never reaches
            // the caller. The log carries the original throwable alongside the new exception's
            // text.
            reporter.logger.e(throwable) { "Error reporting failed with exception: $e" }
        } finally {
            // Clearing the flag in finally means it is reset after success, failure or an
            // exception.
            reporter.reportingInProgress.set(false)
        }
    }
}
