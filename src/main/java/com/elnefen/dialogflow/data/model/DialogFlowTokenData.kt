/*
 * Keeps a nullable access token and expiry time, both as raw strings.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class DialogFlowTokenData(
    val accessToken: String?,
    val expireTime: String?,
) : Serializable
