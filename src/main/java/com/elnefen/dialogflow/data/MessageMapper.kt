/*
 * Converts each parsed MessageData variant into its domain Message. It substitutes the privacy and
 * terms URLs into HTML text and builds response-option sets for subscription and location prompts.
 * mapToDomain dispatches on the sealed subtype and wraps every branch in one try/catch. Any
 * required field enforced with !! in the helpers therefore makes the whole message null rather
 * than throwing. Plain text fields fall back to an empty string instead.
 */
package com.elnefen.dialogflow.data

import com.elnefen.android.hub.makeSafe
import com.elnefen.dialogflow.data.model.MessageData
import com.elnefen.dialogflow.data.model.ResponseOptionData
import com.elnefen.dialogflow.data.model.ResponseOptionWithLocPermissionStateData
import com.elnefen.dialogflow.domain.model.Message
import com.elnefen.dialogflow.domain.model.Option
import com.elnefen.dialogflow.domain.model.ResponseOption
import com.elnefen.dialogflow.domain.model.ResponseOptionWithLocPermissionState
import com.elnefen.dialogflow.domain.model.ResponseOptionsSet
import com.elnefen.dialogflow.domain.model.WxResponseOptionsSet

class MessageMapper(
    private val connectPrivacyUrl: String,
    private val connectTermsUrl: String
) {
    /**
     * The when has no else because it covers every subtype, so adding a MessageData subtype needs
     * a new branch here.
     */
    fun mapToDomain(data: MessageData): Message? {
        return try {
            // EmailEntry and QuestionAnswer both call mapAnswerObject; overload resolution by
            // parameter type picks the matching version.
            when (data) {
                is MessageData.Text -> Message.Text(data.text)
                is MessageData.HtmlText -> mapHtmlText(data)
                is MessageData.AlertsObject -> mapAlertsObject(data)
                is MessageData.QuestionAnswer -> mapAnswerObject(data)
                is MessageData.WxAlertsObject -> mapWxAlertsObject(data)
                is MessageData.LocationQuestionAnswer -> mapLocationQuestionAnswer(data)
                is MessageData.EmailEntry -> mapAnswerObject(data)
                is MessageData.OSLocationPermission -> mapOSLocationPermission(data)
                is MessageData.EndConversation -> mapEndConversation(data)
            }
        } catch (e: Exception) {
            // Returning null lets DetectIntentResponseMapper drop just this message.
            e.printStackTrace()
            null
        }
    }

    /**
     * Placeholders are replaced literally and case-sensitively; for example "See %privacyurl%"
     * becomes "See " followed by connectPrivacyUrl. The result is wrapped as a one-element list.
     */
    private fun mapHtmlText(data: MessageData.HtmlText): Message.Text {
        return Message.Text(
            listOf(
                data.text
                    .replace("%privacyurl%", connectPrivacyUrl)
                    .replace("%termsurl%", connectTermsUrl)
            )
        )
    }

    /**
     * Takes a nullable argument so callers can pass missing branches directly. A null data, null
     * or empty text, or null or empty android map reaches a !! and throws, which mapToDomain turns
     * into a null message.
     */
    private fun mapResponseOption(data: ResponseOptionData?): ResponseOption {

        val text = data?.text.takeIf { it != null && it.isNotEmpty() }
        val responseMap = if (data != null && !data.android.isNullOrEmpty()) data.android else null

        return ResponseOption(
            text = text!!,
            dfResponseForEachApiLevel = responseMap!!
        )
    }

    /**
     * Both did_subscribe and no_subscribe must be complete, otherwise the whole alert message is
     * discarded.
     */
    private fun mapAlertsObject(data: MessageData.AlertsObject): Message.AlertsObject {
        val responses = ResponseOptionsSet(
            didSubscribe = mapResponseOption(data.responses?.did_subscribe),
            noSubscribe = mapResponseOption(data.responses?.no_subscribe)
        )
        return Message.AlertsObject(responses)
    }

    /**
     * A null text becomes an empty string, so this mapping does not throw on it.
     */
    private fun mapEndConversation(data: MessageData.EndConversation): Message.EndConversation {
        return Message.EndConversation(text = data.text ?: "")
    }

    /**
     * The subscribed branch uses per-permission-state maps, while the not-subscribed branch uses
     * the plain option shape.
     */
    private fun mapWxAlertsObject(data: MessageData.WxAlertsObject): Message.WxAlertsObject {

        val responses = WxResponseOptionsSet(
            didSubscribe = mapWxResponseOption(data.responses?.wx_did_subscribe),
            noSubscribe = mapResponseOption(data.responses?.wx_no_subscribe)
        )

        // Every option needs both text and type; a single incomplete option throws and discards
        // the whole message.
        val options = makeSafe(data.options).map { Option(text = it.text!!, type = it.type!!) }

        return Message.WxAlertsObject(
            options = options,
            responses = responses
        )
    }

    /**
     * The text and all three maps must be present and non-empty. For example, an empty
     * not_determined map throws at its !! even when authorized and denied are filled.
     */
    private fun mapWxResponseOption(data: ResponseOptionWithLocPermissionStateData?): ResponseOptionWithLocPermissionState {

        val text = data?.text.takeIf { it != null && it!!.isNotEmpty() }

        val denied =
            if (data != null && data.android?.denied != null && data.android.denied.isNotEmpty()) data.android.denied else null

        val authorized =
            if (data != null && data.android?.authorized != null && data.android.authorized.isNotEmpty()) data.android.authorized else null

        val notDetermined =
            if (data != null && data.android?.not_determined != null && data.android.not_determined.isNotEmpty()) data.android.not_determined else null


        val responses =
            ResponseOptionWithLocPermissionState.ResponseMapsForPermissionStates(
                authorized = authorized!!,
                denied = denied!!,
                notDetermined = notDetermined!!
            )

        return ResponseOptionWithLocPermissionState(text = text!!, dfResponseMapsForPermissionStates = responses)
    }

    /**
     * Missing question text becomes an empty string, but every answer must have both text and
     * response or the message is discarded.
     */
    private fun mapAnswerObject(data: MessageData.QuestionAnswer): Message.QuestionAnswer {
        return Message.QuestionAnswer(
            text = data.text ?: "",
            answers = makeSafe(data.answers)
                .map { questionAnswerData ->
                    Message.QuestionAnswer.Answer(
                        text = questionAnswerData.text!!,
                        response = questionAnswerData.response!!
                    )
                }
        )
    }

    /**
     * yes_location uses the permission-state shape and no_location the plain shape, the same
     * pairing as the weather alert set.
     */
    private fun mapLocationQuestionAnswer(data: MessageData.LocationQuestionAnswer): Message.LocationQuestionAnswer {
        val responses = WxResponseOptionsSet(
            didSubscribe = mapWxResponseOption(data.responses?.yes_location),
            noSubscribe = mapResponseOption(data.responses?.no_location)
        )
        return Message.LocationQuestionAnswer(
            text = data.text ?: "",
            responses = responses
        )
    }

    /**
     * Missing responses default to empty strings, so absent fields never discard this message.
     */
    private fun mapAnswerObject(data: MessageData.EmailEntry): Message.EmailEntry {
        return Message.EmailEntry(
            grantedResponse = data.grantedResponse ?:"",
            deniedResponse = data.deniedResponse ?:"",
        )
    }

    private fun mapOSLocationPermission(data: MessageData.OSLocationPermission): Message.OSLocationPermission {
        return Message.OSLocationPermission(
            deniedResponse = data.deniedResponse ?: "",
            grantedResponse = data.grantedResponse ?: ""
        )
    }
}
