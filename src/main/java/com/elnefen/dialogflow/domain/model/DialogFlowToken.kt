/*
 * Holds an access token and its expiry, both stored as plain strings.
 */
package com.elnefen.dialogflow.domain.model

data class DialogFlowToken(
    val accessToken : String,
    val expireTime : String
)
