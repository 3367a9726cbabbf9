/*
 * The subscribed branch adds per-location-permission variants, while the unsubscribed branch stays
 * a plain response option.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class WxResponseOptionsSetData(
    val wx_did_subscribe: ResponseOptionWithLocPermissionStateData?,
    val wx_no_subscribe: ResponseOptionData?
) : Serializable
