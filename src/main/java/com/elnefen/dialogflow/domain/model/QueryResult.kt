/*
 * Holds the fulfillment messages of one query result in list order.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class QueryResult(
    val fulfillmentMessages: List<Message>
) : Serializable {

}
