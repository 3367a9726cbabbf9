/*
 * Pairs response text with a map from string keys to response strings.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class ResponseOption(
    val text: String,
    val dfResponseForEachApiLevel: Map<String, String>
) : Serializable
