/*
 * Wraps one non-null QueryResultData as a java.io.Serializable response model.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class DetectIntentResponseData(
    val queryResult: QueryResultData
) : Serializable
