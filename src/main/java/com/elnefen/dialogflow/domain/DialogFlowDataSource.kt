package com.elnefen.dialogflow.domain

import com.elnefen.android.hub.Either
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.elnefen.dialogflow.domain.model.DialogFlowToken

/**
 * The chat agent's backend: an access token from the token function, then detect-intent calls
 * (an event or a user's text) in a session.
 */
interface DialogFlowDataSource {
    suspend fun getNewToken(): Either<Throwable, DialogFlowToken>
    suspend fun fireCustomEvent(token: String, sessionId: String, eventName: String): Either<Throwable, DetectIntentResponse>
    suspend fun sendText(token: String, sessionId: String, text: String): Either<Throwable, DetectIntentResponse>
}
