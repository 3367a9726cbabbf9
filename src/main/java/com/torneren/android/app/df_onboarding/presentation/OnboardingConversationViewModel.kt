/*
 * Runs a scripted onboarding chat. Outside test mode it starts the chat and sends an opening
 * event. Each user action (alert checkboxes, question answers, a typed email, a location
 * permission result) becomes a hidden reply sent through ChatManager, while a different text is
 * shown as the user's message. Weather alert choices are kept in weatherAlertsStates, so a later
 * permission grant can subscribe to them. A failed send puts the answered message back, marked as
 * an error for alert objects. Closing the chat stores the onboarding and push preferences and
 * fires finishOnboardingEvent.
 */
package com.torneren.android.app.df_onboarding.presentation

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.torneren.android.app.ads_analytics.HTVEventTrackingUtils
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.push.UserPushSubscriptions
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.HTVBackgroundLocationWorker
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.app.utils.WeatherAlertsUtils
import com.torneren.android.app.utils.location.ActiveZipTracker
import com.torneren.android.app.utils.location.LocationDisclaimerManager

import kotlinx.coroutines.launch

/**
 * isInTestMode stops the chat from starting at creation and makes the finish event carry false.
 * firstEventToSend is the event sent right after the chat starts.
 */
class OnboardingConversationViewModel(
    private val chatManager: ChatManager,
    private val isInTestMode: Boolean,
    private val firstEventToSend: String
) : HTVViewModel(AndroidDispatchers) {

    /**
     * Holds the checkbox states from the most recent weather alerts answer. It stays empty until
     * onWxAlertsObjectAnswered runs, and until then subscribeToWeatherAlerts returns without doing
     * anything.
     */
    private var weatherAlertsStates: List<ChatMessage.AlertsObject.AlertCheckboxState> = emptyList()

    /**
     * Carries true when the screen should finish onboarding, or false in test mode.
     */
    val finishOnboardingEvent = SingleLiveEvent<Boolean>()

    init {
        // Both calls share one coroutine, so the opening event is sent only after startChat
        // returns.
        if (!isInTestMode) launch {
            chatManager.startChat()
            chatManager.sendEvent(firstEventToSend)
        }
    }

    fun getChatMessages(): LiveData<List<ChatMessage>> = chatManager.displayedMessages

    fun onCloseClicked() = onUserCompletedOnboarding()

    private fun onUserCompletedOnboarding() {
        // mark onboarding steps as aleady visualized
        SharedPrefsUtils.skipWalkthrough = true

        // Enable push
        SharedPrefsUtils.pushEnabled = true

        // Enable sound
        SharedPrefsUtils.pushSoundEnabled = true

        // Enable vibrate
        SharedPrefsUtils.pushVibrateEnabled = true

        // The preferences above are written in test mode too, and only the event value changes.
        finishOnboardingEvent.value = !isInTestMode
    }

    fun onAlertsObjectAnswered(alertsObject: ChatMessage.AlertsObject) {
        // Keeps only the AlertCheckboxState entries from the general CheckboxState list.
        val alerts = alertsObject.checkboxStates.filterIsInstance<ChatMessage.AlertsObject.AlertCheckboxState>()

        updateAlertStatesOnBrazeAndLocalStorage(alerts)

        // If at least one box is checked, the authorized reply is sent; if none are,
        // didNotSubscribeResponse is sent. Permissions play no part here.
        val subscribedToAnyAlert = alerts.any { it.isChecked }
        val textToSend = if (subscribedToAnyAlert)
            alertsObject.didSubscribeResponseSet.authorized
        else
            alertsObject.didNotSubscribeResponse

        answerAlertsObject(alertsObject, textToSend)
    }

    fun onWxAlertsObjectAnswered(
            alertsObject: ChatMessage.AlertsObject,
            hasLocationPermission: Boolean,
            canStillAskLocationPermission: Boolean,
            hasBackgroundLocationPermission: Boolean,
            canStillAskBackgroundLocationPermission: Boolean,
            wasEverAskedLocationPermission: Boolean
    ) {
        val alerts = alertsObject.checkboxStates.filterIsInstance<ChatMessage.AlertsObject.AlertCheckboxState>()

        // The states are stored even when permissions are missing, so that
        // onLocationPermissionRequestFinished can subscribe once both permissions are granted.
        weatherAlertsStates = alerts

        // Subscribing right away needs both foreground and background location permission.
        if (hasLocationPermission && hasBackgroundLocationPermission) {
            launch {
                subscribeToWeatherAlerts()
            }
        }

        val subscribedToAnyAlert = alerts.any { it.isChecked }
        // The checks run in order, so having no checked alert wins over every permission check.
        // For example, with an alert checked, foreground granted, background missing and no longer
        // askable, and the user asked before, the denied reply is sent. With foreground missing
        // but still askable, the notDetermined reply is sent.
        val textToSend = when {
            !subscribedToAnyAlert -> alertsObject.didNotSubscribeResponse
            hasLocationPermission && hasBackgroundLocationPermission -> alertsObject.didSubscribeResponseSet.authorized
            hasLocationPermission.not() && canStillAskLocationPermission -> alertsObject.didSubscribeResponseSet.notDetermined
            hasBackgroundLocationPermission.not() && canStillAskBackgroundLocationPermission -> alertsObject.didSubscribeResponseSet.notDetermined
            wasEverAskedLocationPermission.not() -> alertsObject.didSubscribeResponseSet.notDetermined
            else -> alertsObject.didSubscribeResponseSet.denied
        }

        answerAlertsObject(alertsObject, textToSend)
    }

    /**
     * Clears the error flag first, so a retried answer shows its normal state. It then shows the
     * checked names as the user's message and sends the hidden text. If the send fails, it shows
     * the object again with hasError = true.
     */
    private fun answerAlertsObject(alertsObject: ChatMessage.AlertsObject, textToSend: String) {
        launch {
            val alertsSelected = getCheckedAlertsNames(alertsObject.checkboxStates) // the user's response

            /* replace the alerts object with its non-error state */
            chatManager.replaceMessage(alertsObject.id,
                    alertsObject.copy(hasError = false))

            /* send a text (not displaying it) to update the dialog flow context too */
            val result = sendTextToDialogFlowButDisplayAnother(textToSend, alertsSelected)

            /* if request failed, then display the message again in its error state */
            if (result is Either.Left) chatManager.replaceMessage(alertsObject.id, alertsObject.copy(hasError = true))
        }
    }

    fun onQuestionAnswered(
            questionAnswer: ChatMessage.QuestionAnswer,
            answer: ChatMessage.QuestionAnswer.Answer,
            hasLocationPermissions: Boolean,
            wasEverAskedLocationPermission: Boolean
    ) {
        // Unlike alert objects, a failed send here restores the original message unchanged rather
        // than marking it as an error.
        launch {
            /* replace the question answer with its non-error state */
            chatManager.replaceMessage(questionAnswer.id
                    , questionAnswer.copy(hasError = false))

            // Granted permission picks the authorized reply. Never having asked picks
            // notDetermined. Otherwise the denied reply is used.
            val textToSend = when {
                hasLocationPermissions -> answer.responseSet.authorized
                !wasEverAskedLocationPermission -> answer.responseSet.notDetermined
                else -> answer.responseSet.denied
            }

            /* send a text (not displaying it) to update the dialog flow context too */
            val result = sendTextToDialogFlowButDisplayAnother(textToSend, answer.text)

            /* if request failed, then display the original message again */
            if (result is Either.Left) chatManager.replaceMessage(questionAnswer.id, questionAnswer)
        }
    }


    fun onKeyboardEntrySubmitted(text: String) {
        println("$LOG_TAG D: onKeyboardEntrySubmitted: $text")

        // Only the first displayed EmailEntry is handled. If there is none, or no messages are
        // shown yet, the submission is ignored.
        getChatMessages().value?.filterIsInstance<ChatMessage.EmailEntry>()?.firstOrNull()?.let { email ->
            /* at the moment, only email entries are captured */
            launch {
                /* erase the email entry */
                chatManager.eraseMessage(email)

                /* send the granted response to dialog flow, displaying the entered text instead */
                sendTextToDialogFlowButDisplayAnother(email.grantedResponse, text)

                /* now we need to update user email on appboy*/
                if (DataUtils.isEmailValid(text)) {
                    // The granted response has already been sent and shown whether or not the text
                    // is valid. The tracking calls below run only for a valid email.
                    println("$LOG_TAG D: $text is a valid email")
                    HTVEventTrackingUtils.setUserEmail(text)
                    // The group id is null when the app config is missing.
                    HTVEventTrackingUtils.sendAddedToSubscriptionGroupEvent(app.appConfig?.dialogflow_subscription_group_id)
                    HTVEventTrackingUtils.changeUser(text)
                }
            }
        }
    }

    fun onLocationPermissionRequestFinished(hasLocationPermissions: Boolean, hasBackgroundLocationPermission: Boolean) {
        // If no OSLocationPermission message is displayed, the permission result is dropped.
        getChatMessages().value?.filterIsInstance<ChatMessage.OSLocationPermission>()?.firstOrNull()?.let { locationPermission ->

            if(hasLocationPermissions){
                // The version falls back to -1 when the config or the version is missing.
                val version = Application.INSTANCE.appConfig?.location_disclaimer_version?: -1
                LocationDisclaimerManager.onUserAcceptedLocationDisclaimer(version)
                ActiveZipTracker.updateCurrentUserLocation()
            }

            // Erasing the message comes before the reply, so the permission prompt disappears
            // before the next bot turn.
            launch {
                /* erase the message and respond */
                chatManager.eraseMessage(locationPermission)

                // Foreground permission alone still sends the denied response, although the
                // location was already updated above.
                if(hasLocationPermissions && hasBackgroundLocationPermission){
                    chatManager.sendText(locationPermission.grantedResponse, false)
                    subscribeToWeatherAlerts()
                }
                else{
                    chatManager.sendText(locationPermission.deniedResponse, false)
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun subscribeToWeatherAlerts() {
        // Returns early if no weather alerts answer has been stored yet.
        if (weatherAlertsStates.isEmpty()) return

        val selectedAlertsStates = weatherAlertsStates.filter { it.isChecked }
        selectedAlertsStates.forEach {
            // An alert with a null type is skipped, because return@forEach moves on to the next
            // element. A type that matches none of the three branches does nothing.
            when (it.alert.type ?: return@forEach) {
                "precipitation" -> WeatherAlertsUtils.toggleStormApproachingAlerts(true, refreshLocationZip = false, refreshNotificationState = false)
                "lightning" -> WeatherAlertsUtils.toggleLightningNearbyAlerts(true, refreshLocationZip = false, refreshNotificationState = false)
                "weather" -> WeatherAlertsUtils.toggleSevereWeatherAlerts(subscribe = true, refreshPushPrefs = false)
            }
        }

        // Updating the zip and scheduling the jobs happen whenever the stored list is non-empty,
        // even if no box in it is checked.
        HTVEventTrackingUtils.updateBrazeCurrentZip()
        HTVBackgroundLocationWorker.scheduleJobs()
    }

    /**
     * Shows textToDisplayAsSent as a user bubble, then sends textToSend without displaying it. The
     * sendText result is returned so callers can detect a failure as Either.Left.
     */
    @VisibleForTesting
    internal suspend fun sendTextToDialogFlowButDisplayAnother(textToSend: String, textToDisplayAsSent: String): Either<Throwable, DetectIntentResponse> {
        // displays a message as if it was sent by the user, without really sending it (just in order to drop that text into chat history)
        chatManager.displayMessages(listOf(ChatMessage.Text(isBot = false, text = textToDisplayAsSent)))
        return chatManager.sendText(textToSend, false)
    }

    private fun updateAlertStatesOnBrazeAndLocalStorage(alerts: List<ChatMessage.AlertsObject.AlertCheckboxState>) {
        // toMap keeps the last entry for a repeated alert, so a duplicate checkbox's later state
        // wins.
        val alertsMap = alerts.map { Pair(it.alert, it.isChecked) }.toMap()
        UserPushSubscriptions.getInstance().updateAlertSubscriptions(alertsMap)
    }

    /**
     * Joins the texts of the checked boxes with newlines. For example, checked "Rain" and
     * "Lightning" give "Rain\nLightning", which becomes the user's displayed reply.
     */
    private fun getCheckedAlertsNames(alertCheckboxStates: List<ChatMessage.AlertsObject.CheckboxState>): String =
            alertCheckboxStates.filter { it.isChecked }.joinToString(separator = "\n") { it.text }
}
