/*
 * Turns a list of dialogflow domain messages into the chat messages shown in the list, keeping
 * their order and dropping any message type it does not handle. Alert pickers combine the
 * message's options with the current push subscription items supplied by the constructor lambda,
 * which is called on each alert mapping. Responses keyed by API level are resolved against the
 * device SDK, and where the message gives no per-permission variants one string fills all three
 * permission states.
 */
package com.torneren.android.app.df_onboarding.presentation

import android.os.Build

import com.elnefen.dialogflow.domain.model.Message
import com.elnefen.dialogflow.domain.model.ResponseOption
import com.elnefen.dialogflow.domain.model.ResponseOptionWithLocPermissionState
import com.torneren.android.app.push.PushSubscriptionItem

// used to map the dialogflow conversation messages to the messages we use in a recycler view. each domain message
// is mapped to at most 1 recyclerview message.
class ChatMessageMapper(
    private val getPushSubscriptionItems: () -> List<PushSubscriptionItem>
) {

    /**
     * Each message yields zero or one entry; types outside the when branch map to null and are
     * skipped.
     */
    fun mapReceivedMessages(
        receivedMessages: List<Message>
    ): List<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()

        for (message in receivedMessages) {
            val appMessage = when (message) {
                is Message.Text -> mapTextMessage(message)
                is Message.AlertsObject -> mapAlertsObject(message)
                is Message.WxAlertsObject -> mapWxAlertsObject(message)
                is Message.QuestionAnswer -> mapQuestionAnswer(message)
                is Message.LocationQuestionAnswer -> mapLocationQuestionAnswer(message)
                is Message.EmailEntry -> mapEmailEntry(message)
                is Message.OSLocationPermission -> mapOSLocationPermission(message)
                is Message.EndConversation -> mapEndConversationMessage(message)
                else -> null
            }
            appMessage?.let { messages.add(it) }
        }

        return messages
    }


    private fun mapTextMessage(msg: Message.Text): ChatMessage.Text {
        return ChatMessage.Text(isReceived = true, text = msg.text.joinToString("\n"))
    }

    private fun mapEndConversationMessage(msg: Message.EndConversation): ChatMessage.EndConversation {
        return ChatMessage.EndConversation(isReceived = true, text = msg.text)
    }

    ////////////////////////////////////////////////////
    /// ALERTS
    ////////////////////////////////////////////////////
    private fun mapAlertsObject(item: Message.AlertsObject): ChatMessage.AlertsObject {
        // Only subscription items whose type is "standard" become checkboxes, each checked by its
        // current subscription state and labelled with its name or "" when the name is null.
        val standardAlertsItems = getPushSubscriptionItems()
            .filter { it.alertsStandardItem.type == "standard" }

        val alertStates = standardAlertsItems.map {
           ChatMessage.AlertsObject.AlertCheckboxState(
                it.alertsStandardItem,
                it.subscribed,
                it.alertsStandardItem.name ?: ""
            )
        }

        val areAnyAlertsSubscribed = alertStates.any { it.isChecked }

        // The "no alerts" option is checked only when none of the standard alerts is subscribed;
        // with no standard items at all it is checked.
        val noAlertsCheckboxState =
            ChatMessage.AlertsObject.NoAlertsCheckboxState(
                text = item.responses.noSubscribe.text,
                isChecked = !areAnyAlertsSubscribed
            )

        // The didSubscribe text serves as the done-button label.
        val alertResponseWhenAlertsAreSelected = item.responses.didSubscribe.text
        // A plain ResponseOption resolves one string, used for authorized, denied and
        // notDetermined alike.
        val alertsResponseForPermissionStates = getResponseSetForApiLevel(item.responses.didSubscribe)
        val noAlertsAreSelectedResponse = getResponseStringForApiLevel(item.responses.noSubscribe.dfResponseForEachApiLevel)

        return ChatMessage.AlertsObject(
            doneButtonText = alertResponseWhenAlertsAreSelected,
            didSubscribeResponseSet = alertsResponseForPermissionStates,
            didNotSubscribeResponse = noAlertsAreSelectedResponse,
            checkboxStates = alertStates + noAlertsCheckboxState,
            type = ChatMessage.AlertsObject.AlertsObjectType.Standard
        )
    }

    ////////////////////////////////////////////////////
    /// WEATHER ALERTS
    ////////////////////////////////////////////////////
    private fun mapWxAlertsObject(item: Message.WxAlertsObject): ChatMessage.AlertsObject {

        // Only these three subscription types count as weather alerts.
        fun isWeatherType(pushItem: PushSubscriptionItem): Boolean {
            val type = pushItem.alertsStandardItem.type
            return type == "lightning" || type == "precipitation" || type == "weather"
        }

        val allWeatherItems = getPushSubscriptionItems()
            .filter { isWeatherType(it) }

        // Each option is paired with the first weather subscription item of the same type; options
        // with no match are dropped, so the list can be shorter than item.options.
        val weatherOptionsWithTypes = item.options.mapNotNull { wxAlertOption ->
            allWeatherItems
                .firstOrNull { it.alertsStandardItem.type == wxAlertOption.type }
                ?.let { matchingAlertsStandardItem -> Pair(wxAlertOption, matchingAlertsStandardItem) }
        }

        // Every matched option is checked regardless of its subscription state, labelled with the
        // option's own text.
        val alertStates = weatherOptionsWithTypes.map { (wxAlertOption, matchingAlertsStandardItem) ->
            ChatMessage.AlertsObject.AlertCheckboxState(matchingAlertsStandardItem.alertsStandardItem, true, wxAlertOption.text)
        }

        // True whenever at least one option matched, so the "no alerts" box ends up checked only
        // when no option matched.
        val shouldCheckBox = alertStates.any { it.isChecked }

        val checkboxSates = alertStates + ChatMessage.AlertsObject.NoAlertsCheckboxState(
                text = item.responses.noSubscribe.text,
                isChecked = !shouldCheckBox
        )

        val alertResponseWhenAlertsAreSelected = item.responses.didSubscribe.text
        val alertsResponseForPermissionStates = getResponseSetForApiLevel(item.responses.didSubscribe)
        val noAlertsAreSelectedResponse = getResponseStringForApiLevel(item.responses.noSubscribe.dfResponseForEachApiLevel)

        return ChatMessage.AlertsObject(
            doneButtonText = alertResponseWhenAlertsAreSelected,
            didSubscribeResponseSet = alertsResponseForPermissionStates,
            didNotSubscribeResponse = noAlertsAreSelectedResponse,
            checkboxStates = checkboxSates,
            type = ChatMessage.AlertsObject.AlertsObjectType.Weather
        )
    }

    private fun getResponseSetForApiLevel(responseOption: ResponseOption): ResponseForPermissionStates = getResponseStringForApiLevel(
        dfResponseForEachApiLevel = responseOption.dfResponseForEachApiLevel
    ).let { response -> ResponseForPermissionStates(response, response, response) }

    /**
     * Resolves a separate string for each location permission state from its own API-level map.
     */
    private fun getResponseSetForApiLevel(responseOption: ResponseOptionWithLocPermissionState): ResponseForPermissionStates =
        ResponseForPermissionStates(
            authorized = getResponseStringForApiLevel(responseOption.dfResponseMapsForPermissionStates.authorized),
            denied = getResponseStringForApiLevel(responseOption.dfResponseMapsForPermissionStates.denied),
            notDetermined = getResponseStringForApiLevel(responseOption.dfResponseMapsForPermissionStates.notDetermined)
        )

    // picks the response for the highest API level key not above the device's, falling back to "default"
    private fun getResponseStringForApiLevel(dfResponseForEachApiLevel: Map<String,String>): String {
            // Non-numeric keys such as "default" become null and are dropped; for example
            // {"21":"a","26":"b","default":"c"} on SDK 23 keeps only 21 and gives "a", while on
            // SDK 19 nothing remains, the result is null and "c" is used.
            val validApiLevel = dfResponseForEachApiLevel
                .mapKeys { it.key.toIntOrNull() }
                .filterKeys { it != null && it <= Build.VERSION.SDK_INT }
                .maxBy { it.key!! }?.value

            val defaultResponse = dfResponseForEachApiLevel["default"]

            // Empty string when neither an eligible API-level key nor "default" exists.
            return validApiLevel ?: defaultResponse ?: ""
        }

    ///////////////////////////////////////////////////
    /// QUESTIONNAIRES
    ////////////////////////////////////////////////////

    private fun mapQuestionAnswer(item: Message.QuestionAnswer): ChatMessage.QuestionAnswer {
        // Each answer's single response fills all three permission states.
        return ChatMessage.QuestionAnswer(
            text = item.text,
            answers = item.answers.map {
                ChatMessage.QuestionAnswer.Answer(
                    it.text,
                    ResponseForPermissionStates(it.response, it.response, it.response)
                )
            }
        )
    }

    ////////////////////////////////////////////////////
    /// LOCATION SPECIFIC QUESTION
    ////////////////////////////////////////////////////

    private fun mapLocationQuestionAnswer(item: Message.LocationQuestionAnswer): ChatMessage.QuestionAnswer {
        // Always exactly two answers, the didSubscribe option first and the noSubscribe option
        // second, each with responses per location permission state.
        return ChatMessage.QuestionAnswer(
            text = item.text,
            answers = listOf(
                ChatMessage.QuestionAnswer.Answer(
                    text = item.responses.didSubscribe.text,
                    responseSet = getResponseSetForApiLevel(item.responses.didSubscribe)
                ),
                ChatMessage.QuestionAnswer.Answer(
                    text = item.responses.noSubscribe.text,
                    responseSet = getResponseSetForApiLevel(item.responses.noSubscribe)
                )
            )

        )
    }

    ////////////////////////////////////////////////////
    /// EMAIL ENTRY
    ////////////////////////////////////////////////////

    private fun mapEmailEntry(item: Message.EmailEntry): ChatMessage.EmailEntry {
       // The granted and denied responses are passed through unchanged.
       return ChatMessage.EmailEntry(grantedResponse = item.grantedResponse, deniedResponse = item.deniedResponse)
    }

    /**
     * The granted and denied responses are passed through unchanged, as for email entry.
     */
    private fun mapOSLocationPermission(item: Message.OSLocationPermission): ChatMessage.OSLocationPermission {
        return ChatMessage.OSLocationPermission(grantedResponse = item.grantedResponse, deniedResponse = item.deniedResponse)
    }
}
