/*
 * Fetches in-app messages for the stored app id and subscriber, decides which one may appear, and
 * drives its display and dismissal. A load parses the server list, trims stored view timestamps to
 * the frequency-cap window, and rebuilds the session-start candidates. If nothing is on screen, it
 * then picks one through selectNextMessage; condition events go through onConditionMet instead.
 * Showing runs present, then onMessageShown, then createController on the main thread, and
 * dismissCurrent ends the display and records views. Backgrounding moves the shown message into
 * storedMessage, so showNextMessage can bring it back without a second impression or view count.
 */
package com.velsarix.android.appmessages

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.velsarix.android.ActivityLifecycleObserver
import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNHelpers
import com.velsarix.android.PreferencesStore
import com.velsarix.android.PushEventListener
import com.velsarix.android.PushSDK
import com.velsarix.android.PNScheduledTimer
import com.velsarix.android.enums.DeviceOrientation
import com.velsarix.android.enums.PNSessionScope
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.exceptions.AppMessageException
import com.velsarix.android.util.JsonDefaults
import com.velsarix.android.http.HttpMethod
import com.velsarix.android.http.HttpRequest
import com.velsarix.android.http.HttpRequest2
import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInteractionType
import com.velsarix.android.models.PNTrackedEvent
import com.velsarix.android.models.ResponseWrapper
import com.velsarix.android.session.SessionKeys
import com.velsarix.android.session.SessionRecords
import com.velsarix.android.extensions.JsonConfig
import java.util.ArrayList
import java.util.Date
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Loading starts from the constructor, so the callback fires once the first fetch succeeds or
 * fails. The class registers itself as a PushEventListener and as an orientation listener.
 */
class AppMessageController(
    internal val pushSdk: PushSDK,
    callback: (AppMessageController, Throwable?) -> Unit,
) : PushEventListener {
    /**
     * Holds the stores that scope-based view records and condition values are written to;
     * immediateStore also keeps timestamps, view counts and last-seen data.
     */
    private val sessionManager = pushSdk.sessionManager
    internal val eventTracker = pushSdk.eventManager
    internal val context = pushSdk.applicationContext
    private val settingsManager = pushSdk.settings
    /**
     * Guards loadAppMessages against overlapping fetches; every completion path must reset it or
     * no later load will run.
     */
    private var isLoading = false
    /**
     * Last non-empty list from the server; showMessageById and onConditionMet look messages up
     * here.
     */
    private var messages = emptyList<PNAppMessage>()
    internal var activeController: AppMessageView? = null
    private var displayTimer: PNScheduledTimer? = null
    /**
     * Set once a message is counted as shown and cleared only when dismissCurrent runs with no
     * storedMessage. While set, showMessageById refuses to show another message.
     */
    internal var displayedMessage: PNAppMessage? = null
    /**
     * Message taken off screen by backgrounding; while set, dismissCurrent keeps displayedMessage
     * and the display timer for the restore.
     */
    internal var storedMessage: PNAppMessage? = null
    /**
     * Handoff from present to onMessageShown, which returns without doing anything if this is
     * null.
     */
    private var pendingMessage: PNAppMessage? = null
    /**
     * SESSION_START messages from the latest successful load, the only candidates
     * selectNextMessage sees via showNextMessage.
     */
    private val sessionStartMessages = arrayListOf<PNAppMessage>()
    /**
     * Retries session-start selection; started whenever nothing was picked or a display ended,
     * stopped once a message shows.
     */
    private val sessionStartTimer = PNScheduledTimer({ showNextMessage(false) }, 0L)
    /**
     * Reloads the message list; started by showNextMessage only for subscribed users.
     */
    internal val configRefreshTimer = PNScheduledTimer({ loadAppMessages(null) }, 10L)
    /**
     * Main-thread handler used to delay the orientation-change redisplay.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Object()
    /**
     * Union of condition keys across all loaded messages; it is only added to, never cleared, so
     * keys from earlier loads remain.
     */
    private val conditionKeys = hashSetOf<String>()

    companion object {
        /** Where the in-app messages are served from: a setting, so a run here can point it at this machine. */
        @JvmStatic
        var host: String = "https://dyn.cdn.example"
    }

    /**
     * Registering under a fixed key means a newer controller replaces this one in the listener map
     * rather than adding a second entry.
     */
    init {
        loadAppMessages(callback)
        ActivityLifecycleObserver.orientationListeners["PNAppMessageControllerConfigChangeListener"] = this
        val tag = ActivityLifecycleObserver.TAG
        SdkLogHolder.logger.verbose(
            "[$tag] adding config change listener on ${ActivityLifecycleObserver.instance}",
        )
        ActivityLifecycleObserver.instance?.also {
            val activity = PushSDK.instanceOrNull?.platformCallbacks?.platformActivity()
            SdkLogHolder.logger.verbose(
                "[$tag] adding OnConfigurationChangedListener on platform activity: $activity",
            )
            // Only a ComponentActivity accepts OnConfigurationChangedListener, so other activity
            // types get no listener here.
            if (activity is ComponentActivity) {
                activity.addOnConfigurationChangedListener(it)
            }
        }
        val activity = PushSDK.instanceOrNull?.platformCallbacks?.platformActivity()
        SdkLogHolder.logger.verbose("[k] Platform activity: $activity")
    }

    /**
     * Takes the current message off screen without finishing it, pauses its display timer, and
     * stops both the session-start and refresh timers until the app returns.
     */
    fun onAppBackgrounded() {
        SdkLogHolder.logger.verbose("Storing app message - handleApplicationDidEnterBackground ${displayedMessage?.id}")

        PNHelpers.runOnMainThread { storeCurrentMessage() }
        sessionStartTimer.stop()

        // Pause the display timer so the remaining display time survives the background period
        val timer = displayTimer
        // Only a running, unpaused timer is paused; onMessageShown later resumes it instead of
        // starting a fresh full-length timer.
        if (timer != null && timer.isRunning && !timer.isPaused) {
            timer.pause()
        }

        configRefreshTimer.stop()
    }

    /** A new session brings its session-start messages again. */
    fun handleSessionStateChange(isActive: Boolean) {
        if (isActive) loadAppMessages(null)
    }

    /**
     * The orientation value is not used; the redisplay runs 100 ms later on the main looper.
     */
    fun onOrientationChanged(orientation: DeviceOrientation) {
        SdkLogHolder.logger.verbose("[k] Getting orientation change handler: ${displayedMessage?.id}")
        mainHandler.postDelayed({ resumeDisplay() }, 100L)
    }

    /**
     * With nothing shown or stored there is nothing to restore. Otherwise a stored message is
     * shown again, and a still-displayed one makes showMessageById return early.
     */
    private fun resumeDisplay() {
        if (displayedMessage == null && storedMessage == null) {
            return
        }
        showNextMessage(false)
    }

    /**
     * Order matters: storedMessage must be set before dismissCurrent, so its bookkeeping branch is
     * skipped and displayedMessage survives.
     */
    private fun storeCurrentMessage() {
        storedMessage = displayedMessage
        dismissCurrent(true)
    }

    /**
     * Saves the condition in both stores under a lowercased key, then presents the first loaded
     * message that uses the key and passes isEligibleToDisplay. This path skips
     * selectNextMessage's ordering and global frequency cap. For example, a call with ("Level",
     * "5") saves level=5.
     */
    fun onConditionMet(conditionKey: String, conditionValue: String) {
        val viewCounts = hashMapOf(conditionKey.lowercase() to conditionValue)

        SessionRecords.saveTriggers(sessionManager.immediateStore, viewCounts)
        SessionRecords.saveTriggers(sessionManager.timedStore, viewCounts)

        if (messages.isNotEmpty()) {
            val triggeredIds = messages.filter {
                it.hasConditionKey(conditionKey) && it.isEligibleToDisplay(sessionManager)
            }

            if (triggeredIds.isNotEmpty()) {
                val next = triggeredIds.firstOrNull()
                next?.also {
                    present(it, false)
                }
            }
        }
    }

    /**
     * Chooses in this order: a stored message is restored with fromStorage true, fromStore reloads
     * the list, and otherwise the best session-start candidate is tried. Every path ends by
     * starting the refresh timer for subscribed users if it is not already running.
     */
    fun showNextMessage(fromStore: Boolean) {
        val stored = storedMessage

        when {
            stored != null -> {
                SdkLogHolder.logger.verbose("Showing stored appmessage ${stored.id}")
                storedMessage = null
                present(stored, true)
            }
            fromStore -> loadAppMessages { _, _ -> }
            else -> {
                SdkLogHolder.logger.verbose("Not showing stored appmessage")
                val next = selectNextMessage(sessionStartMessages)
                if (next != null) {
                    showMessageById(next)
                } else {
                    // No eligible candidate yet, so selection runs again when the timer fires.
                    sessionStartTimer.start()
                }
            }
        }

        if (settingsManager.isSubscribed && !configRefreshTimer.isRunning) {
            configRefreshTimer.start()
        }
    }

    /**
     * The storeOnly flag is passed to the view. If storedMessage is set, only the view goes away;
     * otherwise the display is finalized and the session-start timer restarts to look for the next
     * message.
     */
    fun dismissCurrent(storeOnly: Boolean) {
        activeController?.run {
            // Drops the view's activity listener, keyed by the view's toString, before the view is
            // dismissed.
            ActivityLifecycleObserver.activityListeners.remove(this.toString())
            dismiss(storeOnly)
        }
        activeController = null

        if (storedMessage == null) {
            displayedMessage?.apply {
                sessionManager.storeForScope(scope)?.also {
                    SessionRecords.appendViewTimestamp(it, id)
                }

                // LIFETIME_IN_APP messages get one view timestamp in their scope store; other
                // scopes also get one in immediateStore.
                if (scope != PNSessionScope.LIFETIME_IN_APP) {
                    SessionRecords.appendViewTimestamp(sessionManager.immediateStore, id)
                }
            }

            displayTimer?.stop()
            displayTimer = null
            pendingMessage = null
            displayedMessage = null
            sessionStartTimer.start()
        }
    }

    /**
     * Returns at once while a fetch is in flight, so a caller's callback can be dropped without
     * being invoked. Without a stored app id no request is made and the callback is not called
     * either.
     */
    fun loadAppMessages(callback: ((AppMessageController, Throwable?) -> Unit)?) {
        if (isLoading) return

        isLoading = true

        SdkLogHolder.logger.verbose("[k] Loading prompt app messages")

        settingsManager.storage.preferences.getString(PNSettingsKey.APP_ID.key, null)?.also { appId ->
            val requestParams = HttpRequest().withMethod(HttpMethod.GET, null)

            val anonymousId = pushSdk.settings.anonymousId
            // The request is keyed by the stored app id and the device's anonymous id.
            requestParams.path = "$host/app-messages/subscriber?sdk_key=$appId&piid=$anonymousId"

            val request = HttpRequest2(requestParams)

            pushSdk.httpClient.execute(
                request,
                { body, statusCode, message -> onMessagesResponse(callback, body, statusCode, message) },
                { error -> onLoadFailed(callback, error) },
            )
        } ?: run {
            SdkLogHolder.logger.error("[k] Unable to load prompt app messages")
            isLoading = false
        }
    }

    /**
     * Reports the transport error to the callback, then frees the loading guard.
     */
    private fun onLoadFailed(callback: ((AppMessageController, Throwable?) -> Unit)?, error: Throwable) {
        SdkLogHolder.logger.critical("[k] PNAppMessage data could not be loaded. $error")
        callback?.invoke(this, error)

        isLoading = false
    }

    /**
     * Decoding failures are kept in error and reported only if no usable data arrives.
     * subscriber_not_found ends the load with an AppMessageException and changes nothing.
     */
    private fun onMessagesResponse(
        callback: ((AppMessageController, Throwable?) -> Unit)?,
        body: String,
        statusCode: Int,
        message: String?,
    ) {
        var response: ResponseWrapper<List<PNAppMessage>>? = null
        var error: Exception? = null

        try {
            response = JsonDefaults.json.decodeFromString<ResponseWrapper<List<PNAppMessage>>>(body)
        } catch (exception: Exception) {
            error = exception
        }

        if (response?.errorType == "subscriber_not_found") {
            isLoading = false

            callback?.invoke(this, AppMessageException())
            return
        }

        val data = response?.data
        if (response != null && data != null) {
            pushSdk.settings.appConfig?.also { appConfig ->
                val store = sessionManager.immediateStore
                val intervalSeconds = appConfig.appMessageFrequencyCap.intervalSeconds

                val date = Date()
                // Moves the date back by the cap interval; with intervalSeconds 300 the cutoff is
                // five minutes before now.
                date.time -= (intervalSeconds * 1000).toInt()

                val targetDate = date.time
                // Keep only the view timestamps that still fall inside the frequency cap window
                val sortedMap: Map<Int, List<Long>> = (SessionRecords.loadTimestamps(store) as Map<Int, List<Long>>).mapValues { (_, values) ->
                    values.filter { it > targetDate }
                }
                // Writes the trimmed map back with commit, so selectNextMessage counts only views
                // inside the window.
                val encoded = JsonDefaults.json.encodeToString(sortedMap)
                val editor = store.config.preferences.edit()
                PreferencesStore.putValueToEditor(editor, SessionKeys.TIMESTAMPS, encoded)
                editor.commit()
            }

            sessionStartMessages.clear()
            // An empty list leaves messages and the display untouched, though the session-start
            // list has already been cleared.
            if (data.isNotEmpty()) {
                data.forEach {
                    // Messages whose scope has no store are not flagged, add no condition keys and
                    // never become session-start candidates, though they still join messages.
                    sessionManager.storeForScope(it.scope)?.apply {
                        val hasShown = (SessionRecords.loadViewCounts(this) as HashMap<Int, Int>)[it.id]

                        // Any stored view count above zero for this id in its scope store marks
                        // the message as shown before.
                        if ((hasShown ?: 0) > 0) {
                            it.hasDisplayed = true
                        }

                        conditionKeys.addAll(it.conditionKeys)

                        if (it.scope == PNSessionScope.SESSION_START) {
                            sessionStartMessages.add(it)
                        }
                    }
                }

                messages = data
                // Selection runs only when nothing is displayed; a null pick arms the
                // session-start timer to try again.
                if (displayedMessage == null) {
                    selectNextMessage(sessionStartMessages)?.let {
                        showMessageById(it)
                    } ?: sessionStartTimer.start()
                }
            }
            // Runs for every successful response, including an empty list.
            eventTracker.resetAndScheduleFlush()

            callback?.invoke(this, null)
        } else {
            // Uses the server's errorMessage when present, and the decode exception takes
            // precedence when building the callback error.
            val errorResp = response?.errorMessage ?: "Error loading app messages"
            SdkLogHolder.logger.critical(
                "[k] PNAppMessage data could not be loaded. $errorResp",
            )
            callback?.invoke(this, error ?: RuntimeException(errorResp))
        }

        isLoading = false
    }

    /**
     * Shows a loaded message with the same id as the argument, but only if nothing is displayed,
     * the id is in messages, and isEligibleToDisplay with ignoreScope false passes.
     */
    fun showMessageById(messageId: PNAppMessage) {
        if (displayedMessage != null) {
            return
        }

        val id = messageId.id

        if (displayedMessage != null || activeController != null) {
            SdkLogHolder.logger.warn("[k] AppMessage is already being displayed")
            return
        }

        val message = messages.firstOrNull { it.id == id }
        if (message == null) {
            SdkLogHolder.logger.warn("[k] No matching AppMessage found for $id")
            return
        } else if (!message.isEligibleToDisplay(sessionManager, ignoreScope = false)) {
            SdkLogHolder.logger.verbose("[k] PNAppMessage $id display conditions not satisifed")
            return
        }

        present(message, false)
    }

    /**
     * fromStorage marks a restore: no impression event is tracked, and onMessageShown skips all
     * view counting.
     */
    fun present(appMessage: PNAppMessage, fromStorage: Boolean) {
        pendingMessage = appMessage

        if (!fromStorage) {
            val event = PNTrackedEvent.create(context, PNTrackedEventAction.IAM_IMPRESSION)
            event.applyAppMessageData(appMessage)

            eventTracker.track(event)
        }

        pushSdk.appMessageLifecycleCallbacks?.onPushSDKWillPresentAppMessage(appMessage)

        onMessageShown(fromStorage)
    }

    /**
     * For a new message, sets displayedMessage and, if its scope has a store, records the view.
     * After that a paused display timer is resumed, or a new one is started, and the view is
     * created on the main thread.
     */
    fun onMessageShown(fromStorage: Boolean) {
        val message = pendingMessage ?: return

        run {
            if (!fromStorage) {
                displayedMessage = message

                // Without a scope store, return@run skips the view records and also the display
                // timer and the session-start timer stop, but the view is still created.
                val store = sessionManager.storeForScope(message.scope) ?: return@run

                message.hasDisplayed = true
                SessionRecords.appendViewTimestamp(store, message.id)

                val lastSeenEditor = sessionManager.immediateStore.config.preferences.edit()
                PreferencesStore.putValueToEditor(lastSeenEditor, "am_last_seen_id", message.id)
                lastSeenEditor.commit()

                SessionRecords.appendViewTimestamp(sessionManager.immediateStore, message.id)

                val viewCounts = SessionRecords.loadViewCounts(sessionManager.immediateStore) as HashMap<Int, Int>
                // Increments this id's count in the view-count map; an id never seen goes from 0
                // to 1.
                viewCounts[message.id] = (viewCounts[message.id] ?: 0) + 1
                val encodedViewCounts = Json.encodeToString(viewCounts)
                val viewCountEditor = sessionManager.immediateStore.config.preferences.edit()
                PreferencesStore.putValueToEditor(viewCountEditor, "am_view_count", encodedViewCounts)
                viewCountEditor.commit()

                SessionRecords.recordLastSeen(sessionManager.immediateStore, message.id)
            }

            // A paused timer exists only after backgrounding, so a restored message keeps its
            // remaining time.
            val pausedTimer = displayTimer?.takeIf { it.isPaused }
            if (pausedTimer != null) {
                pausedTimer.start()
            } else {
                val intervalSeconds = message.maxDisplayTime.intervalSeconds
                // A maxDisplayTime of zero or less means no automatic dismissal; otherwise
                // dismissCurrent(false) runs when the timer fires.
                if (intervalSeconds > 0.0) {
                    displayTimer = PNScheduledTimer({ dismissCurrent(false) }, intervalSeconds.toLong()).apply { start() }
                }
            }

            sessionStartTimer.stop()
        }

        PNHelpers.runOnMainThread { createController(message, fromStorage) }
    }

    /**
     * Handles OPEN_URL and PROMPT_NOTIFICATIONS here; CLOSE and NONE take no action in this
     * method.
     */
    fun handleInteraction(interaction: PNAppMessageInteraction) {
        when (interaction.type) {
            PNAppMessageInteractionType.OPEN_URL -> {
                try {
                    interaction.landingURL?.let { landingURL ->
                        val uri: Uri = Uri.parse(landingURL)

                        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                            // context is the application context, so FLAG_ACTIVITY_NEW_TASK is
                            // required to start an activity from it.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }

                        try {
                            // When no activity resolves the intent, or starting it throws, the
                            // code falls through to the warning.
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                                return
                            }
                        } catch (e: Exception) {
                            SdkLogHolder.logger.error(e.stackTraceToString())
                        }

                        SdkLogHolder.logger.warn("ActivityNotFound - AppMessage action $landingURL not found")
                    }
                } catch (error: Exception) {
                    eventTracker.trackEvent(
                        PNTrackedEventAction.ERROR,
                        hashMapOf("error_description" to error.toString()),
                    )
                    SdkLogHolder.logger.error(error.stackTraceToString())
                }
            }
            PNAppMessageInteractionType.PROMPT_NOTIFICATIONS -> {
                PushSDK.showNativeNotificationPermissionPrompt { _, _, _ -> }
            }
            PNAppMessageInteractionType.CLOSE, PNAppMessageInteractionType.NONE -> {}
        }
    }

    /**
     * Builds the view with dismiss and JavaScript hooks that point back to this controller;
     * animation is skipped when a stored message is being restored.
     */
    private fun createController(appMessage: PNAppMessage, fromStorage: Boolean) {
        val alert = AppMessageView(
            context = context,
            appMessage = appMessage,
            pushNotifications = PushSDK.PushNotifications,
            userProfile = PushSDK.UserProfile,
            httpClient = pushSdk.httpClient,
            appConfig = pushSdk.settings.appConfig,
            animateOnShow = !fromStorage,
        )

        alert.dismissAction = DefaultDismissHandler(this, appMessage)
        alert.jsCallbacks = AppMessageJsCallbacks(alert, this, appMessage)

        activeController = alert
    }

    /**
     * Sort order: messages with IMMEDIATE conditions come first, then the smaller priority value.
     * Ties go to the message seen least recently, and a never-seen message counts as seen at the
     * earliest possible date.
     */
    private fun compareMessages(
        message1: PNAppMessage,
        message2: PNAppMessage,
    ): Int {
        val isCurrentImmediate = message1.conditions?.type == PNSessionScope.IMMEDIATE
        val isPriorImmediate = message2.conditions?.type == PNSessionScope.IMMEDIATE

        return when {
            isCurrentImmediate != isPriorImmediate ->
                if (isCurrentImmediate) -1 else 1
            message1.priority > message2.priority -> 1
            message1.priority < message2.priority -> -1
            else -> {
                val seen1 = SessionRecords.getLastSeen(sessionManager.immediateStore, message1.id) ?: Date(Long.MIN_VALUE)
                val seen2 = SessionRecords.getLastSeen(sessionManager.immediateStore, message2.id) ?: Date(Long.MIN_VALUE)

                seen1.compareTo(seen2)
            }
        }
    }

    /**
     * Keeps candidates never seen before, or with redisplay enabled and a wait that has passed,
     * provided they also pass isEligibleToDisplay. Picks the first by compareMessages, then
     * returns null if the global frequency cap is already reached.
     */
    fun selectNextMessage(candidates: ArrayList<PNAppMessage>): PNAppMessage? {
        val eligibleKeys = candidates.mapNotNull {
            val lastId = SessionRecords.getLastSeen(sessionManager.immediateStore, it.id)
            val date = if (lastId != null) {
                lastId.apply {
                    // Adds the redisplay wait to the last-seen time; a message last seen at
                    // 10:00:00 with redisplayFcap 60 becomes eligible again at 10:01:00.
                    time += (it.redisplayFcap * 1000).toLong()
                }
            } else {
                Date()
            }

            // Parsed as (redisplayEnabled and wait elapsed) or never seen, so a first display
            // ignores redisplayEnabled.
            if (it.redisplayEnabled && date <= Date() || lastId == null) {
                if (it.isEligibleToDisplay(sessionManager)) {
                    it
                } else {
                    null
                }
            } else {
                null
            }
        }

        val orderedIds = eligibleKeys.sortedWith { message1, message2 -> compareMessages(message1, message2) }

        // Without a frequency-cap setting in the app config, the defaults are one view per 300
        // seconds.
        val frequencyCap = pushSdk.settings.appConfig
            ?.appMessageFrequencyCap?.occurrences ?: 1
        val frequencyInternalSeconds = pushSdk.settings.appConfig
            ?.appMessageFrequencyCap?.intervalSeconds ?: 300.0

        val nextMessage = orderedIds.firstOrNull() ?: return null

        val appConfig = pushSdk.settings.appConfig
        if (appConfig != null) {
            val viewTimestamps = SessionRecords.loadTimestamps(sessionManager.immediateStore) as Map<Int, List<Long>>
            val targetDate = Date().apply {
                time -= (1000 * frequencyInternalSeconds).toInt()
            }
            val thresholdMillis = targetDate.time

            // Counts view timestamps of all messages together; with occurrences 2, two views in
            // the window block any further message.
            val filteredViewCounts = viewTimestamps.entries.flatMap { it.value }.count { value -> value > thresholdMillis }

            if (filteredViewCounts >= frequencyCap) {
                if (appConfig.sdkDebugEventsEnabled) {
                    val immediateStore = sessionManager.immediateStore
                    // Report a skipped message only once in a row
                    if (immediateStore.config.preferences.getInt("am_last_not_shown", 0) != nextMessage.id) {
                        SdkLogHolder.logger.debug("Global FCap of $frequencyCap App Message(s) has been met in the last $frequencyInternalSeconds seconds")
                        immediateStore.config.putValue("am_last_not_shown", nextMessage.id)

                        val event = PNTrackedEvent.create(context, PNTrackedEventAction.IAM_NOT_SHOWN)
                        event.applyAppMessageData(nextMessage, "APP_MESSAGE_FCAP_MET")

                        eventTracker.track(event)
                        return null
                    }
                }
                return null
            }
        }
        return nextMessage
    }
}
