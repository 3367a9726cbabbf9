/*
 * Holds one response option's text plus an optional string-to-string map named android.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class ResponseOptionData(val text: String?, val android: Map<String, String>?): Serializable
