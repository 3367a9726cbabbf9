/*
 * Carries a query result's fulfillment messages as a nullable list of MessageData variants.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class QueryResultData(val fulfillmentMessages: List<MessageData>?): Serializable
