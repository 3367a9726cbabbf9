/*
 * Holds two nullable response options named for the subscribed and unsubscribed cases.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class ResponseOptionsSetData(
    val did_subscribe: ResponseOptionData?,
    val no_subscribe: ResponseOptionData?
) : Serializable
