// BroadcastChannel is deprecated at error level in the kotlinx-coroutines this build uses; it still works.
@file:Suppress("DEPRECATION_ERROR")

package com.elnefen.dialogflow

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.android.hub.getOrThrow
import com.elnefen.dialogflow.domain.DialogFlowDataSource
import com.elnefen.dialogflow.domain.DialogFlowSessionManager
import com.elnefen.dialogflow.domain.SessionNotInitializedException
import com.elnefen.dialogflow.domain.TokenExpiredException
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.elnefen.dialogflow.domain.model.DialogFlowSessionInfo
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import org.threeten.bp.ZonedDateTime
import retrofit2.HttpException

/**
 * Holds at most one session in memory. initializeSession replaces it, and fireCustomEvent and
 * sendText reach the data source only through executeIfSessionIsValid. Failures are returned as
 * Either.Left instead of being thrown.
 */
internal class DialogFlowSessionManagerImpl(
    private val dataSource: DialogFlowDataSource,
    private val deviceUniqueId: String,
    private val logBus: BroadcastChannel<String>,
): DialogFlowSessionManager {

    /**
     * Each read opens a new subscription, so reading the property twice gives two independent
     * receivers. Each receiver sees only messages sent after it was opened.
     */
    override val debugLogsChannel: ReceiveChannel<String> get() = logBus.openSubscription()

    private var sessionInfo: DialogFlowSessionInfo? = null

    override suspend fun initializeSession(): Either<Throwable, DialogFlowSessionInfo> {
        logBus.send("Initializing Session...")
        // Clearing the session first means that if fetching the token fails, later requests get
        // SessionNotInitializedException instead of running with the old token.
        sessionInfo = null

        val tokenEither = dataSource.getNewToken()
        // The token error is kept as the cause of the wrapping exception.
        if (tokenEither is Either.Left) return Either.Left(
            Exception("Failed getting token", (tokenEither as Either.Left).error)
        )

        // This cannot throw, because the Left case has already returned.
        val token = tokenEither.getOrThrow()
        // The id joins the device id and the current time in milliseconds, for example "abc" at
        // 1700000000000 gives "abc-1700000000000".
        val sessionId = generateNewSessionId()
        val newSessionInfo = DialogFlowSessionInfo(token, sessionId)
        sessionInfo = newSessionInfo

        // The access token itself is never written to the log bus.
        logBus.send("Session initialized!\n\nSession id: ${newSessionInfo.sessionId}\n\nAccess token: [hidden]\n\nToken expire time: ${newSessionInfo.tokenData.expireTime}")
        return Either.Right(newSessionInfo)
    }

    override suspend fun fireCustomEvent(
        eventName: String
    ): Either<Throwable, DetectIntentResponse> = executeIfSessionIsValid {
        return@executeIfSessionIsValid dataSource.fireCustomEvent(it.tokenData.accessToken, it.sessionId, eventName)
    }

    override suspend fun sendText(
        text: String
    ): Either<Throwable, DetectIntentResponse> = executeIfSessionIsValid {
        return@executeIfSessionIsValid dataSource.sendText(it.tokenData.accessToken, it.sessionId, text)
    }

    // Runs the block with the current session; a missing session, an expired token
    // or an HTTP 401 response are reported as errors.
    private suspend fun <T> executeIfSessionIsValid(
        block: suspend (DialogFlowSessionInfo) -> Either<Throwable, T>
    ): Either<Throwable, T> {
        // The return inside run exits executeIfSessionIsValid itself, so the block never runs
        // without a session.
        val currentSession = sessionInfo ?: run {
            return SessionNotInitializedException().let { e ->
                println("$LOG_TAG E: error sending request to DF")
                e.printStackTrace()
                logBus.send(e.message ?: "")
                Either.Left(e)
            }
        }

        // The expiry is checked locally before any network call. An expireTime that
        // ZonedDateTime.parse rejects throws an exception here instead of producing a Left.
        if (isDateInThePast(currentSession.tokenData.expireTime))
            return TokenExpiredException().let { e ->
                println("$LOG_TAG E: error sending request to DF")
                e.printStackTrace()
                logBus.send(e.message ?: "")
                Either.Left(e)
            }

        // Only an HTTP 401 is turned into TokenExpiredException, so callers see the same type as
        // for a locally expired token. All other errors pass through unchanged.
        return when (val result = block.invoke(currentSession)) {
            is Either.Right -> result
            is Either.Left -> if (result.error is HttpException && (result.error as HttpException).code() == 401) {
                TokenExpiredException().let { e ->
                    println("$LOG_TAG E: error sending request to DF")
                    e.printStackTrace()
                    logBus.send(e.message ?: "")
                    Either.Left(e)
                }
            } else {
                result
            }
        }
    }

    override fun destroy() {
        // The channel is shared with the data source. Cancelling it closes every open subscription
        // and the data source's send side as well.
        logBus.cancel()
    }

    private fun generateNewSessionId(): String =
        "${deviceUniqueId}-${System.currentTimeMillis()}"

    /**
     * Returns true only when the current instant is strictly after the parsed one, so a token
     * expiring at exactly this moment still counts as valid.
     */
    private fun isDateInThePast(dateTime: String): Boolean {
        val date = ZonedDateTime.parse(dateTime)
        return ZonedDateTime.now().isAfter(date)
    }
}
