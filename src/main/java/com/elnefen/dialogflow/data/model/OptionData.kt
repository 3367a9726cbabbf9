/*
 * Describes one option listed in a WxAlertsObject message, with nullable text and type.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

data class OptionData(val text: String?, val type: String?): Serializable
