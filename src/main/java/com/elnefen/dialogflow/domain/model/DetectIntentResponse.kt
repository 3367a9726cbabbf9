/*
 * Wraps one QueryResult; serializing it needs QueryResult to be serializable too.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class DetectIntentResponse(
    val queryResult: QueryResult
) : Serializable
