/*
 * Wraps exactly one non-null QueryInput as a java.io.Serializable request body.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class DetectIntentRequestBody(
    val queryInput: QueryInput
) : Serializable
