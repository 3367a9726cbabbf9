/*
 * Every field is nullable, so readers must null-check error, message and token.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class DialogFlowTokenResponse(
    val error: Boolean?,
    val message: String?,
    val token: DialogFlowTokenData?
) : Serializable
