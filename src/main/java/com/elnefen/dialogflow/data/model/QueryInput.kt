/*
 * Wraps a query as an event, text, or both; each defaults to null when omitted.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class QueryInput(val event: EventInput? = null, val text: TextInput? = null): Serializable
