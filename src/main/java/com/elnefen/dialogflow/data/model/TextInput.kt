/*
 * Carries the query text with its language code; neither value may be null.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class TextInput(
    val text: String,
    val languageCode: String
) : Serializable
