/*
 * Models the kinds of conversation message as a sealed hierarchy, so a when over Message can be
 * exhaustive without an else branch. Each variant is a data class holding prompt text and the
 * response strings or option sets it offers.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

sealed class Message : Serializable {

    data class Text(val text: List<String>) : Message()

    data class EndConversation(val text: String): Message()

    data class AlertsObject(val responses: ResponseOptionsSet) : Message()

    data class WxAlertsObject(
        val options: List<Option>,
        val responses: WxResponseOptionsSet
    ) : Message()

    data class QuestionAnswer(
        val text: String,
        val answers: List<Answer>
    ) : Message() {

        /**
         * Answer is not a Message, so it declares Serializable itself.
         */
        data class Answer(
            val text: String,
            val response: String
        ) : Serializable
    }

    data class LocationQuestionAnswer(
        val text: String,
        val responses: WxResponseOptionsSet
    ) : Message()

    // represents the question asked when permitting location to the app
    data class OSLocationPermission(
        val grantedResponse: String,
        val deniedResponse: String
    ) : Message()

    data class EmailEntry(val grantedResponse: String, val deniedResponse: String): Message()
}
