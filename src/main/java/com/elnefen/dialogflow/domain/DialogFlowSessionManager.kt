/*
 * Defines a session contract whose suspend calls return Either, carrying a Throwable on failure
 * instead of throwing, plus a channel that streams debug log strings.
 */
package com.elnefen.dialogflow.domain

import com.elnefen.android.hub.Either
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.elnefen.dialogflow.domain.model.DialogFlowSessionInfo
import kotlinx.coroutines.channels.ReceiveChannel

interface DialogFlowSessionManager {
    val debugLogsChannel: ReceiveChannel<String>
    suspend fun fireCustomEvent(eventName: String): Either<Throwable, DetectIntentResponse>
    suspend fun sendText(text: String): Either<Throwable, DetectIntentResponse>
    suspend fun initializeSession(): Either<Throwable, DialogFlowSessionInfo>
    fun destroy()
}
