/*
 * Bundles token data with a session id; unlike the response models, it is not Serializable.
 */
package com.elnefen.dialogflow.domain.model

data class DialogFlowSessionInfo(
    val tokenData: DialogFlowToken,
    val sessionId: String
)
