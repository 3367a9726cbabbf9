/*
 * Requires a name, a language code and a string-to-string parameter map.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class EventInput(
    val name: String,
    val parameters: Map<String, String>,
    val languageCode: String,
) : Serializable
