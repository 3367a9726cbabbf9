/*
 * Models the onboarding chat as a closed set of message kinds, each with a numeric id and a flag
 * saying whether it counts as received. Unless a caller passes an id, each message takes the next
 * value from one counter held in the companion object, which every subclass shares. Some kinds
 * also carry the follow-up replies to show once the user acts, keyed by permission outcome or
 * given as granted and denied text. Alert choices are held as checkbox states whose checked and
 * greyed-out flags can change after creation.
 */
package com.torneren.android.app.df_onboarding.presentation

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import java.io.Serializable

sealed class ChatMessage {

    companion object {
        private var lastId = 0

        /**
         * The counter rises before it is returned, so the first id handed out is 1, then 2, and so
         * on.
         */
        fun getNewId(): Int {
            lastId++
            return lastId
        }
    }

    abstract val id: Int
    abstract val isReceived: Boolean

    /**
     * Only Text and EndConversation let callers set isReceived, so a text bubble can stand on
     * either side of the chat.
     */
    data class Text(override val id: Int = getNewId(), override val isReceived: Boolean, val text: String) : ChatMessage()
    object TypingSimulation : ChatMessage() {
        /**
         * Being a singleton, the typing indicator takes one id on first access and keeps it every
         * time it is shown.
         */
        override val id: Int = getNewId()
        override val isReceived: Boolean = true

        override fun toString(): String {
            return "{Typing dots...}"
        }
    }

    data class AlertsObject(override val id: Int = getNewId(),
                            val doneButtonText: String,
                            val didSubscribeResponseSet: ResponseForPermissionStates,
                            val didNotSubscribeResponse: String,
                            val checkboxStates: List<CheckboxState>,
                            val shouldAllowInteraction: Boolean = true,
                            val type: AlertsObjectType) : ChatMessage() {
        override val isReceived = true

        sealed class AlertsObjectType {
            object Standard : AlertsObjectType()
            object Weather : AlertsObjectType()
        }

        interface CheckboxState {
            val text: String
            var isChecked: Boolean
            var isGreyedOut: Boolean
        }


        /**
         * The flags are vars, so a state can be toggled in place.
         */
        data class NoAlertsCheckboxState(override val text: String, override var isChecked: Boolean, override var isGreyedOut: Boolean = false)
            : CheckboxState, Serializable

        data class AlertCheckboxState(val alert: AlertsStandardItem,
                                      val shouldStartChecked: Boolean,
                                      override val text: String,
                                      override var isChecked: Boolean = shouldStartChecked,
                                      override var isGreyedOut: Boolean = false)
            : CheckboxState, Serializable
    }

    data class QuestionAnswer(override val id: Int = getNewId(), val text: String, val answers: List<Answer>,
                              val shouldAllowInteraction: Boolean = true
                              ) : ChatMessage() {
        override val isReceived = true

        data class Answer(val text: String, val responseSet: ResponseForPermissionStates)
    }

    data class EndConversation(override val id: Int = getNewId(), override val isReceived: Boolean = true, val text: String) : ChatMessage()

    data class EmailEntry(override val id: Int = getNewId(), val grantedResponse: String, val deniedResponse: String) : ChatMessage() {
        override val isReceived = true
    }

    /// Used for Location
    data class OSLocationPermission(override val id: Int = getNewId(), val grantedResponse: String, val deniedResponse: String) : ChatMessage() {
        /**
         * Like the other prompt kinds, this is always marked as received.
         */
        override val isReceived = true
    }
}
