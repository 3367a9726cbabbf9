/*
 * Models the kinds of fulfillment message a conversation can carry as a sealed set of Serializable
 * subtypes, so a `when` over MessageData can cover every variant without an else branch.
 */
package com.elnefen.dialogflow.data.model

import java.io.Serializable

sealed class MessageData: Serializable {
    data class Text(val text: List<String>): MessageData()
    data class HtmlText(val text: String): MessageData()
    data class EndConversation(val text: String?): MessageData()
    data class AlertsObject(val responses: ResponseOptionsSetData?): MessageData()
    data class WxAlertsObject(val options: List<OptionData>?, val responses: WxResponseOptionsSetData?): MessageData()
    data class QuestionAnswer(val text: String?, val answers: List<Answer>?): MessageData() {
        /**
         * Answer implements Serializable itself because, as a nested class, it does not inherit
         * from MessageData.
         */
        data class Answer(val text: String?, val response: String?):Serializable
    }
    data class LocationQuestionAnswer(val text: String?, val responses: LocationResponseOptionsSetData?): MessageData()
    data class EmailEntry(val grantedResponse: String?, val deniedResponse: String?): MessageData()
    data class OSLocationPermission(val grantedResponse: String?, val deniedResponse: String?): MessageData()
}
