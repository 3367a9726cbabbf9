/*
 * Bootstraps and runs a push-messaging SDK as a single instance: setConfiguration builds it once,
 * and the constructor wires settings, HTTP, event tracking, app config, sessions and live
 * activities before checking for Firebase and Google Play Services. When those checks pass, the
 * remote app config is loaded, and handleSDKAppConfigInitialLoadCompleted logs state, sets up
 * channels, prompts and in-app messages, then calls completeLoad to mark the SDK loaded and run
 * queued actions, and may finally disable the SDK from the stored permission state. Companion
 * helpers such as executeWhenConfigured hold callers' actions in a shared concurrent queue until
 * that load finishes. Foreground and background handlers start and stop the timers and stamp the
 * backgrounded time that decides whether a new session begins.
 */
package com.velsarix.android

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.google.firebase.messaging.RemoteMessage
import com.velsarix.android.appmessages.AppMessageController
import com.velsarix.android.badge.PNBadge
import com.velsarix.android.callbacks.PNAppMessageLifecycleCallbacks
import com.velsarix.android.callbacks.PNNotificationLifecycleCallbacks
import com.velsarix.android.callbacks.PNPermissionLifecycleCallbacks
import com.velsarix.android.callbacks.PNPlatformCallback
import com.velsarix.android.callbacks.PNPushSDKLifecycleCallbacks
import com.velsarix.android.enums.PNExitReason
import com.velsarix.android.enums.PNLogLevel
import com.velsarix.android.enums.PNPermissionResponse
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.enums.RelativeDateDisplayMetric
import com.velsarix.android.extensions.elapsed
import com.velsarix.android.extensions.toDisplayString
import com.velsarix.android.http.HttpClient2
import com.velsarix.android.http.HttpConfig
import com.velsarix.android.liveactivities.LiveActivityController
import com.velsarix.android.liveactivities.LiveActivityManager
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.models.PNEventSourceApplication
import com.velsarix.android.models.PNNotificationChannel
import com.velsarix.android.models.PNTrackedEventApplication
import com.velsarix.android.models.PNTrackedEventSdk
import com.velsarix.android.networking.NetworkMonitor
import com.velsarix.android.providers.AppConfigProvider
import com.velsarix.android.services.NotificationPermissionPoller
import com.velsarix.android.session.SessionKeys
import com.velsarix.android.session.PNSessionManager
import com.velsarix.android.session.SessionTimerAdvanceHandler
import com.velsarix.android.wrappers.EventWrapperManager
import com.velsarix.android.wrappers.PNEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * The single SDK instance, built only through setConfiguration, which stores it in the companion's
 * instance field. It also acts as its own permission callback handler: each permission event
 * passes through it before it reaches the client's registered handler.
 */
class PushSDK private constructor(
    private val sdkConfig: SdkInitParams
) : PNPermissionLifecycleCallbacks {

    //region Private Properties

    // Shared Providers
    val applicationContext : Context
    /**
     * Holds the persisted SDK state: the app id, locale, time zone, authorization status,
     * dismissal flags and the cached app config.
     */
    val settings : PNSettingsManager
    /**
     * One HTTP client, shared by the event tracker and the app config provider built in init.
     */
    internal val httpClient : HttpClient2
    /**
     * Queues and sends tracked events. It is also subscribed to network changes in init, and its
     * listener map backs the retry in getConfiguration.
     */
    val eventManager : EventTracker
    /**
     * Loads the remote application config through success and failure callbacks. Init, the
     * foreground handler, the dismissal timer and several companion helpers all call it.
     */
    internal val applicationConfigProvider : AppConfigProvider
    /**
     * Owns two stores. immediateStore keeps lifetime values such as the last backgrounded time and
     * the dismissal record; timedStore holds per-session values and the idle threshold.
     */
    internal val sessionManager : PNSessionManager
    internal val liveActivityController : LiveActivityController

    // Configuration Loaded Callback Properties
    internal var disabledReason : PNExitReason? = null

    // Dispatchers/Timers
    private var configRefreshTimer : PNScheduledTimer? = null
    /**
     * Created lazily once the app config enables in-app messages. The session manager's state
     * callback and the foreground, background and permission handlers reach it only through safe
     * calls, so each of them does nothing while it is null.
     */
    var appMessageController  : AppMessageController? = null

    // State
    var isEnabled : Boolean = true
    /**
     * Written once by completeLoad and read by executeWhenConfigured from any thread, so it is
     * volatile to make that write visible to other threads without extra locking.
     */
    @Volatile
    var isLoaded : Boolean = false

    /**
     * Built by handleSDKAppConfigInitialLoadCompleted only while the SDK is enabled.
     * showNativeNotificationPermissionPrompt logs a critical message and stops when it is still
     * null.
     */
    internal var promptsController : PNPromptsController? = null
    /**
     * Always this instance, assigned in init, so internal code sends permission events through the
     * overrides below and they are forwarded from there.
     */
    internal val internalPermissionLifecycleCallbacks: PNPermissionLifecycleCallbacks

    /**
     * Each callback getter reads the matching companion field on every access, so a handler
     * registered after the SDK was built is still seen.
     */
    internal val appMessageLifecycleCallbacks: PNAppMessageLifecycleCallbacks?
        get() = pnPushSDKAppMessageLifecycleCallbacks

    internal val clientPermissionLifecycleCallbacks: PNPermissionLifecycleCallbacks?
        get() = pnPushSDKPermissionLifecycleCallbacks

    internal val notificationLifecycleCallbacks: PNNotificationLifecycleCallbacks?
        get() = pnPushSDKNotificationLifecycleCallbacks

    val platformCallbacks: PNPlatformCallback?
        get() = pnPushSDKPlatformCallback

    internal val sdkLifecycleCallbacks: PNPushSDKLifecycleCallbacks?
        get() = pnPushSDKLifecycleCallbacks

    //endregion

    //region Initialization and Lifecycle
    init {
        isEnabled = true

        // The application context is kept rather than the caller's context, so the SDK does not
        // hold on to an Activity.
        applicationContext = sdkConfig.application.applicationContext

        // Install the security provider and make sure a TLSv1.2 context can be created
        try {
            // Provider installation and the TLSv1.2 engine creation share one try block. A failure
            // in either is only logged as a stack trace, and initialization goes on.
            ProviderInstaller.installIfNeeded(applicationContext)
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
        } catch (e: Exception) {
            SdkLogHolder.logger.error(e.stackTraceToString())
        }

        // Settings Manager
        settings = SettingsManagerFactory.instance(applicationContext)

        // Store the app key
        settings.storage.putValue(PNSettingsKey.APP_ID.key, sdkConfig.appId)

        // SDK Components
        httpClient = HttpClient2(HttpConfig())
        // The event tracker must exist before the session manager and the live activity manager,
        // which both take it as a constructor argument.
        eventManager = EventTracker(settings, httpClient, applicationContext)
        val sdkVersion = PNSDKInfo.version
        LifecycleHelper.postHelperTask(this)

        applicationConfigProvider = AppConfigProvider(settings, httpClient, applicationContext)
        // The trailing lambda tells the in-app message controller about session activity changes.
        // It does nothing while that controller has not been loaded yet.
        sessionManager = PNSessionManager(
            applicationContext,
            settings,
            applicationConfigProvider,
            eventManager
        ) { isActive ->
            appMessageController?.handleSessionStateChange(isActive)
        }

        liveActivityController = LiveActivityManager(applicationContext, eventManager, settings)
        internalPermissionLifecycleCallbacks = this

        NotificationPermissionPoller(applicationContext)

        // Update Tracked Event properties
        try {
            // Package version and name become the application fields of tracked events. If the
            // lookup fails, the error is logged and those fields keep whatever values they had
            // before.
            val packageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            PNTrackedEventApplication.version = packageInfo.versionName
            PNTrackedEventApplication.identifier = packageInfo.packageName
        } catch (error: Exception) {
            error.localizedMessage?.let { SdkLogHolder.logger.error(it) }
        }

        // Ensure Firebase is loaded, otherwise fail
        if (!PNHelpers.isFirebaseMessagingAvailable) {
            // Without Firebase Messaging the SDK disables itself at once. No config load, timer or
            // push registration is started on this path.
            handleExitWithReason(PNExitReason.FIREBASE_LIBRARY_MISSING)
        } else {
            // Ensure Google Play Services is available
            val googleAPI = GoogleApiAvailabilityLight.getInstance()
            // SUCCESS, SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_UPDATING all let setup
            // continue, while any other result code, such as a missing or disabled Play Services,
            // leads to the exit below.
            val resultCode = googleAPI.isGooglePlayServicesAvailable(applicationContext)

            // Proceed only when Google Play Services is usable or being updated
            if (resultCode == ConnectionResult.SUCCESS || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || resultCode == ConnectionResult.SERVICE_UPDATING)
            {

                SdkLogHolder.logger.info("Initializing Key: ${sdkConfig.appId}")
                SdkLogHolder.logger.info("Anonymous ID: ${settings.anonymousId}")
                settings.storage.preferences.getString(PNSettingsKey.EXTERNAL_ID.key, null)?.let {
                    SdkLogHolder.logger.info("External ID: $it")
                }

                // SDK Lifetime debug statistics
                SdkLogHolder.logger.debug(
                    "SDK lifetime age: ${sessionManager.immediateStore.config.getLong("runtime", null).toDouble()}"
                )
                SdkLogHolder.logger.debug(
                    "Current session age: ${sessionManager.timedStore.config.getLong("runtime", null).toDouble()}"
                )

                // Clear the badge unless the configuration disables it
                settings.appConfig?.let {
                    // Uses the cached config from an earlier run. On a first launch with no cached
                    // config, the badge is left untouched.
                    if (!it.disableBadgeClearing) {
                        PNBadge.setBadge(applicationContext, 0u)
                    }
                }

                // The refresh timer is set up before the config load begins, so dismissal
                // re-evaluation can run even when that load fails or is slow.
                startConfigRefreshTimer()

                // Load the remote application configuration
                applicationConfigProvider.loadConfig(
                    { config -> handleSDKAppConfigInitialLoadCompleted(config) },
                    { error -> handleSDKLoadFailureWithError(error) }
                )

                // Push registration is started right after the config load request, without
                // waiting for that load to finish.
                PNPushRegistrar.register(this)

                NetworkMonitor.registerConnectivityCallback(applicationContext)
                // Register the event manager for network changes
                NetworkMonitor.subscriberRegistry.subscribers.add(eventManager)

            } else {

                // Here the constructor still returns a built instance, but with isEnabled false
                // and the exit callback already sent.
                handleExitWithReason(PNExitReason.GOOGLE_PLAY_SERVICES_MISSING)
            }
        }
    }

    //endregion

    //region Internal Methods

    private fun startConfigRefreshTimer() {

        // An existing timer is simply restarted. Only when none exists is one created, under the
        // instance lock, with this class's dismissal check as its tick handler.
        configRefreshTimer?.also {
            it.start()
        } ?: run {
            synchronized(this) {
                configRefreshTimer = PNScheduledTimer(
                    eventHandler = { timer ->
                        subscriberStateEvaluationTimerDidAdvance(timer)
                    }
                )
            }
        }
    }

    /**
     * Reports the stored disabled reason, or the text "Unknown" when none has been set.
     */
    private fun handleExit() {
        handleExitWithReason(disabledReason?.description ?: "Unknown")
    }

    private fun subscriberStateEvaluationTimerDidAdvance(timer: PNScheduledTimer) {
        // The check continues only while the SDK is disabled and the stored status is DISMISSED;
        // in every other state the tick does nothing.
        if (isEnabled || settings.authorizationStatus != PNSubscriberStatus.DISMISSED) {
            return
        }

        val lifetime = sessionManager.immediateStore

        // Stored as "<dismissed at millis>||<dismissal duration seconds>"
        val lastDismissed = PreferencesStore.getString(lifetime.config, "sub_last_dismissed")
        var dismissedAt: Date? = null
        if (lastDismissed != null) {
            val parts = lastDismissed.split("||")
            // Anything other than exactly two parts, or a first part that is not a whole number,
            // leaves dismissedAt null, which later counts as an expired dismissal.
            if (parts.size == 2) {
                val millis = parts[0].toLongOrNull()
                if (millis != null) {
                    dismissedAt = Date(millis)
                    val duration = parts[1].toDoubleOrNull()
                    if (duration != null) {
                        // The dismissal window is in seconds. The date is kept only when both
                        // parts parse and at most `duration` seconds have passed. For "…||3600",
                        // a dismissal 30 minutes ago is kept, but one 2 hours ago is cleared to
                        // null. An unparsable duration also clears it.
                        if (abs(dismissedAt.elapsed(TimeUnit.SECONDS, Date())) > duration) {
                            dismissedAt = null
                        }
                    } else {
                        dismissedAt = null
                    }
                }
            }
        }

        // With no dismissed flag stored, the tick ends here, before any status is read.
        if (!lifetime.settingsManager.storage.preferences.getBoolean(PNSettingsKey.IS_DISMISSED.key, false)) {
            return
        }

        val authorizationStatus = lifetime.settingsManager.storage.getIntOrNull(PNSettingsKey.AUTHORIZATION_STATUS.key)
        val denied = authorizationStatus == -1
        val granted = authorizationStatus == 0
        // An int status of -1 means denied and 0 means granted. A missing status combined with a
        // missing or outdated dismissal record counts as expired. A missing status with a
        // still-valid dismissal leaves everything as it is until a later tick.
        val expired = authorizationStatus == null && dismissedAt == null

        if (denied || granted || expired) {
            // Denied, granted and expired all drop the dismissal record, but only expiry goes on
            // to clear the dismissed flag and re-check the status.
            lifetime.config.remove("sub_last_dismissed")
            if (expired) {
                lifetime.settingsManager.setDismissed(false)
                // The status is re-read after the flag is cleared. Only a result that is neither
                // DENIED nor DISMISSED re-enables the SDK and reloads the config, which runs the
                // full load-completion path again.
                when (settings.authorizationStatus) {
                    PNSubscriberStatus.DENIED -> {
                        isEnabled = false
                        disabledReason = PNExitReason.PERMISSIONS_DENIED
                    }
                    PNSubscriberStatus.DISMISSED -> {
                        isEnabled = false
                        disabledReason = PNExitReason.PERMISSIONS_DISMISSED
                    }
                    else -> {
                        isEnabled = true
                        settings.setDismissed(false)
                        applicationConfigProvider.loadConfig(
                            { config -> handleSDKAppConfigInitialLoadCompleted(config) },
                            { error -> handleSDKLoadFailureWithError(error) }
                        )
                    }
                }
            }
        }
    }

    private fun loadAppMessageController(completion: (AppMessageController) -> Unit) {
        // Returns without building a controller or calling completion when the SDK is disabled or
        // a controller already exists.
        if (!isEnabled || appMessageController != null) {
            return
        }

        // The controller is handed to completion even when an error is reported. The error is only
        // logged.
        AppMessageController(this) { controller, error ->
            if (error != null) {
                SdkLogHolder.logger.error(error.toString())
            }
            completion(controller)
        }
    }

    private fun completeLoad(config: PNApplicationConfig) {
        // The isLoaded guard makes this body run once per instance, even though the
        // load-completion path can be reached from both the initial load and a later reload.
        if (!this.isLoaded) {
            this.isLoaded = true

            // The queue is drained into a list, so each queued action runs once and outside
            // the queue.
            val factories = ArrayList<(PushSDK) -> Unit>()
            // poll returns null on an empty queue, so the elvis break ends the loop as soon as the
            // queue has been drained.
            while (true) factories.add(postConfigActionsQueue.poll() ?: break)

            factories.forEach { factory ->

                factory(this)
            }

            // Queued actions run before the loaded callback fires, so the client sees their
            // effects by the time onPushSDKDidFinishLoading is called.
            if (this.isEnabled) {
                SdkLogHolder.logger.debug("SDK Load Completed")
            }

            sdkLifecycleCallbacks?.onPushSDKDidFinishLoading(
                config,
                settings.authorizationStatus
            )
        }
    }

    /**
     * Called when the app comes to the foreground. It restarts the timers, may start a new
     * session, refreshes session tracking, and records changes to the locale or time zone.
     */
    internal fun handleApplicationDidBecomeActive() {

        sessionManager.isInForeground = true

        // In case the perpetual timer stopped running in the background, start it again
        startConfigRefreshTimer()

        // Check if the idle requirement has been met to start a new session
        val lastBackgroundedAt = sessionManager.immediateStore.config
            .getLong(SessionKeys.LAST_BACKGROUNDED_AT, -1L)
            .takeIf { it != -1L }
            ?.let { Date(it) }

        // No stored background time, as on a first launch, means no idle check is made. For
        // example, with a threshold of 1800 seconds, an app that was backgrounded 45 minutes ago
        // has an idle age of 2700, which exceeds the threshold and starts a new session.
        if (lastBackgroundedAt != null) {
            val idleAge = abs(lastBackgroundedAt.elapsed(TimeUnit.SECONDS, Date()).toDouble())
            val idleExceeded = idleAge > sessionManager.timedStore.thresholdSeconds

            SdkLogHolder.logger.verbose("Application idle age: ${idleAge.toDisplayString()}")

            if (idleExceeded) {
                SdkLogHolder.logger.verbose("Idle time has exceeded allowance. Starting new session")
                // Terminate the current session so that a new one can be created
                val session = sessionManager.timedStore
                // Clearing the session preferences drops the per-session values. The old timer is
                // stopped before a new one is created, so only one session timer keeps ticking.
                session.config.preferences.edit().clear().commit()
                session.timer.stop()
                session.timer = PNScheduledTimer(eventHandler = SessionTimerAdvanceHandler(session))
            }
        }

        // Session tracking is configured from the config and the current subscription state, and
        // load failures are ignored here.
        applicationConfigProvider.loadConfig(
            { config ->
                sessionManager.configureSessionTracking(
                    config.subscriberSessionTrackingOnly,
                    settings.isSubscribed
                )
            },
            { }
        )

        // Start actual app immersion timer
        sessionManager.immediateStore.timer.start()

        // Session duration tracker
        sessionManager.timedStore.timer.start()

        // Run this as frequently as possible when app opens to make sure this value is properly collected
        val currentLocale = settings.storage.preferences.getString(PNSettingsKey.SUBSCRIBER_LOCALE.key, null)
        val calculatedLocale = PNHelpers.getLocaleTag(applicationContext)
        // An event is tracked only when the value has changed. The change is logged only if a
        // value was stored before, so the first recording is tracked without being logged.
        if (calculatedLocale != currentLocale) {
            if (!currentLocale.isNullOrBlank())
            {

                SdkLogHolder.logger.verbose("Updating locale to $calculatedLocale")
            }

            settings.storage.putValue(PNSettingsKey.SUBSCRIBER_LOCALE.key, calculatedLocale)

            eventManager.trackEvent(PNTrackedEventAction.PROFILE, hashMapOf("language" to calculatedLocale))
        }

        // Run this as frequently as possible when app opens to make sure this value is properly collected
        val currentTimeZone = settings.storage.preferences.getString(PNSettingsKey.SUBSCRIBER_TZ.key, null)
        // The device's default zone id is compared with the stored one, and a change is stored and
        // tracked in the same way as the locale above.
        val calculatedTimeZone = TimeZone.getDefault().id
        if (calculatedTimeZone != currentTimeZone) {
            if (!currentTimeZone.isNullOrBlank())
            {

                SdkLogHolder.logger.verbose("Updating time zone to $calculatedTimeZone")
            }

            settings.storage.putValue(PNSettingsKey.SUBSCRIBER_TZ.key, calculatedTimeZone)

            eventManager.trackEvent(PNTrackedEventAction.PROFILE, hashMapOf("time_zone" to calculatedTimeZone))
        }

        // The in-app message refresh timer is restarted on foreground only for subscribed users,
        // and only if it is not already running.
        appMessageController?.let { controller ->
            if (settings.isSubscribed) {
                if (!controller.configRefreshTimer.isRunning) controller.configRefreshTimer.start()
            }
        }
    }

    /**
     * The timestamp stored here is the one handleApplicationDidBecomeActive later reads to judge
     * idle time and decide whether a new session starts.
     */
    internal fun handleApplicationDidEnterBackground() {
        // App in background - it is best to pause all SDK services

        configRefreshTimer?.stop()

        sessionManager.sessionTimer?.stop()
        sessionManager.immediateStore.config.putValue(
            SessionKeys.LAST_BACKGROUNDED_AT,
            Date().time
        )

        sessionManager.immediateStore.timer.stop()
        sessionManager.timedStore.timer.stop()

        appMessageController?.onAppBackgrounded()
    }

    /**
     * Disables the SDK and reports the current authorization status and whether the deletion flag
     * is set. The reason itself is only logged and is not passed to the callback.
     */
    internal fun handleExitWithReason(reason: String) {

        SdkLogHolder.logger.warn("SDK Exited Reason: $reason")

        isEnabled = false

        val status = settings.authorizationStatus
        val deleted = settings.isUdrEnabled()
        sdkLifecycleCallbacks?.onPushSDKDidExitWithSubscriberStatus(
            status,
            deleted
        )
    }

    internal fun handleExitWithReason(reason: PNExitReason) {
        handleExitWithReason(reason.description)
    }

    internal fun handleSDKAppConfigInitialLoadCompleted(appConfig: PNApplicationConfig) {
        // Show some helpful data immediately if configured
        if (appConfig.forceDebugLogsEnabled)
        {
            // Remote-forced verbose logging also locks the level: the logLevel setter ignores
            // changes while this config flag is set.
            SdkLogHolder.logger.logLevel = PNLogLevel.VERBOSE
            SdkLogHolder.logger.debug("Remote enforced debug logs have been enabled")
        }

        // Current subscription status
        SdkLogHolder.logger.info(
            "Current subscription status: ${if (settings.isUdrEnabled()) "Deleted" else settings.authorizationStatus.name}"
        )

        // Device token
        val isSubscribed = settings.isSubscribed
        if (isSubscribed) {
            SdkLogHolder.logger.info("Subscription token: ${settings.token}")
        }

        // Prompt frequency cap
        appConfig.frequencyCaps?.prompts?.let { promptCap ->

            if (promptCap.intervalSeconds > 0.0) {
                // The interval is stored in seconds and converted into the display metric. For
                // example, 7200 with HOURS shows "2.0 hours", while 3600 with HOURS becomes 1.0,
                // so the unit loses its final s and shows "1.0 hour". Any other metric keeps the
                // raw seconds value.
                var displayMetricAmount = promptCap.intervalSeconds
                var displayMetricDescriptor = promptCap.displayMetric.name.lowercase()

                when (promptCap.displayMetric) {
                    RelativeDateDisplayMetric.MINUTES -> {
                        displayMetricAmount /= 60.0
                    }
                    RelativeDateDisplayMetric.HOURS -> {
                        displayMetricAmount /= 3600.0
                    }
                    RelativeDateDisplayMetric.DAYS -> {
                        displayMetricAmount /= 86400.0
                    }
                    else -> {

                    }
                }

                // The comparison is exact, so a value such as 1.5 keeps the plural form.
                if (displayMetricAmount == 1.0)
                {
                    displayMetricDescriptor = displayMetricDescriptor.dropLast(1) // remove s if a single unit
                }

                SdkLogHolder.logger.debug(
                    "Global Pre-Permission Prompt Frequency Cap: ${promptCap.occurrences} ${if (promptCap.occurrences == 1) "time" else "times"} over $displayMetricAmount $displayMetricDescriptor"
                )
            }
        } ?: run {
            SdkLogHolder.logger.debug("Global Pre-Permission Prompt Frequency Cap: None")
        }

        // Subscriber Locale
        val locale = settings.storage.preferences.getString(PNSettingsKey.SUBSCRIBER_LOCALE.key, null)
        // The locale and time zone come from storage, so they show the values recorded during
        // earlier foreground checks, or "unknown" if none has been stored.
        SdkLogHolder.logger.debug("Current locale: ${locale ?: "unknown"}")

        // Subscriber TZ
        val tz = settings.storage.preferences.getString(PNSettingsKey.SUBSCRIBER_TZ.key, null)
        SdkLogHolder.logger.debug("Current time zone: ${tz ?: "unknown"}")

        // Working with notification channel types means working with API types.
        appConfig.defaultNotificationChannel?.let { channel ->
            channel.toNotificationChannel(applicationContext)?.let { notificationChannel ->

                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                SdkLogHolder.logger.verbose("Creating client configured default channel $notificationChannel")
                // The client channel is created first, and the SDK default channel is deleted only
                // after that and only if it exists, so notifications always have a channel to use.
                notificationManager.createNotificationChannel(notificationChannel)

                // Remove the SDK default channel once a client channel replaces it
                val defaultChannel = PNNotificationChannel.DEFAULT_CHANNEL
                if (notificationManager.notificationChannels.any { it.id == defaultChannel.identifier }) {
                    SdkLogHolder.logger.verbose("Removing SDK default channel $defaultChannel")

                    notificationManager.deleteNotificationChannel(defaultChannel.identifier)
                }
            }
        }

        if (isEnabled && promptsController == null) {
            // The prompts controller is created once, and only while the SDK is enabled, so a
            // disabled SDK has no controller until a later reload finds it enabled.
            promptsController = PNPromptsController(this)
        }

        if (appConfig.appMessagesEnabled) {
            // Record the in-app message subscription once
            if (!settings.storage.preferences.getBoolean(PNSettingsKey.IAM_SUBSCRIBE.key, false)) {
                val editor = settings.storage.preferences.edit()
                PreferencesStore.putValueToEditor(editor, PNSettingsKey.IAM_SUBSCRIBE.key, true)
                editor.commit()
                eventManager.trackEvent(PNTrackedEventAction.IAM_SUBSCRIBE, null)
                CoroutineScope(Dispatchers.IO).launch {
                    eventManager.flushTrackedEventsQueue()
                }
            }

            // In this branch completeLoad waits for the controller to be assigned, so actions run
            // from the queue can already use appMessageController.
            loadAppMessageController { controller ->
                appMessageController = controller
                completeLoad(appConfig)
                if (isSubscribed) {
                    appMessageController?.let {
                        if (!it.configRefreshTimer.isRunning) it.configRefreshTimer.start()
                    }
                }
            }
        } else {
            completeLoad(appConfig)
        }

        // After loading, the stored state can still disable the SDK. The deletion flag takes
        // priority over the permission status, and both disabling paths end in handleExit.
        if (settings.isUdrEnabled()) {
            this.isEnabled = false
            disabledReason = PNExitReason.UDR
        } else {
            when (settings.authorizationStatus) {
                PNSubscriberStatus.DENIED -> {
                    isEnabled = false
                    disabledReason = PNExitReason.PERMISSIONS_DENIED
                }
                PNSubscriberStatus.DISMISSED -> {
                    isEnabled = false
                    disabledReason = PNExitReason.PERMISSIONS_DISMISSED
                }
                // Other states do not disable the SDK
                else -> return
            }
        }

        handleExit()
    }

    /**
     * A failed config load is tracked as an error, then exits with APP_CONFIG_LOAD_FAILURE, which
     * the prompt method checks when deciding whether to run.
     */
    internal fun handleSDKLoadFailureWithError(error: Throwable) {

        SdkLogHolder.logger.error("handleSDKLoadFailureWithError: $error")

        eventManager.trackError(error, null)

        disabledReason = PNExitReason.APP_CONFIG_LOAD_FAILURE
        handleExit()
    }

    override fun onPushSDKDidFailToRegisterForRemoteNotificationsWithError(error: Throwable) {
        clientPermissionLifecycleCallbacks?.onPushSDKDidFailToRegisterForRemoteNotificationsWithError(error)
    }

    override fun onPushSDKDidReceivePermissionResponse(response: PNPermissionResponse) {
        SdkLogHolder.logger.verbose("[${TAG}] Permission response: ${response.name}")
        clientPermissionLifecycleCallbacks?.onPushSDKDidReceivePermissionResponse(response)
    }

    override fun onPushSDKDidReceivePermissionStatusChange(permissions: PNPermissionResponse) {

        // A grant starts the in-app message refresh timer if a controller exists, before the
        // client's handler is told of the change.
        if (permissions == PNPermissionResponse.GRANTED) {

            appMessageController?.let {
                if (!it.configRefreshTimer.isRunning) it.configRefreshTimer.start()
            }
        }

        clientPermissionLifecycleCallbacks?.onPushSDKDidReceivePermissionStatusChange(permissions)
    }

    override fun onPushSDKDidRegisterForRemoteNotificationsWithDeviceToken(token: String) {
        clientPermissionLifecycleCallbacks?.onPushSDKDidRegisterForRemoteNotificationsWithDeviceToken(token)
    }
    //endregion

    companion object {

        //region Public Properties

        /**
         * Static container for user profile calls
         */
        @JvmField
        val UserProfile: UserProfile = UserProfileImpl()

        /**
         * Static container for app message calls
         */
        @JvmField
        val AppMessages: AppMessages = AppMessagesImpl()

        /**
         * Static container for live activity calls
         */
        @JvmField
        val LiveActivities: LiveActivities = LiveActivitiesImpl()

        /**
         * Static container for push notification calls
         */
        @JvmField
        val PushNotifications: PushNotifications = PushNotificationsImpl()

        //endregion

        //region Internal Properties

        // Primary Instance
        internal var instance : PushSDK? = null

        // Protocols
        internal var pnPushSDKLifecycleCallbacks: PNPushSDKLifecycleCallbacks? = null
        /**
         * Each register function stores a single handler in one of these fields, so registering
         * again replaces the previous handler.
         */
        internal var pnPushSDKPermissionLifecycleCallbacks: PNPermissionLifecycleCallbacks? = null
        internal var pnPushSDKAppMessageLifecycleCallbacks: PNAppMessageLifecycleCallbacks? = null
        internal var pnPushSDKNotificationLifecycleCallbacks: PNNotificationLifecycleCallbacks? = null
        var pnPushSDKPlatformCallback: PNPlatformCallback? = null

        /**
         * Holds actions waiting for the SDK to finish loading. It is shared by every instance
         * method and companion helper and drained once in completeLoad.
         */
        private val postConfigActionsQueue = ConcurrentLinkedQueue<(PushSDK) -> Unit>()

        private val TAG: String = "PushSDK"

        //endregion

        //region Companion Methods

        /**
         * To verify if SDK is configured.
         */
        @JvmStatic
        val instanceOrNull: PushSDK?
            get() = instance

        /**
         * Setting the level has no effect while the loaded config forces debug logs. Otherwise the
         * level is applied and, when an instance exists, its name is saved in settings.
         */
        @JvmStatic
        var logLevel: PNLogLevel
            get() = SdkLogHolder.logger.logLevel
            set(level) {
                val settings = instance?.settings

                if (settings != null) {
                    val appConfig = settings.appConfig
                    if (appConfig != null && appConfig.forceDebugLogsEnabled) {
                        SdkLogHolder.logger.debug("Attempt to set logLevel ignored due to remote enforced debug logs")
                        return
                    }
                }

                SdkLogHolder.logger.logLevel = level

                settings?.storage?.putValue(PNSettingsKey.LOG_LEVEL.key, level.name)
            }

        /**
         * Forwards a Firebase message to the SDK.
         */
        @JvmStatic
        fun handleOnMessageReceived(message: RemoteMessage) {
            // Both Firebase entry points pass straight through to the messaging service and do not
            // wait for the SDK to be configured.
            PNMessagingService.processMessage(message)
        }

        /**
         * Forwards a Firebase token to the SDK.
         */
        @JvmStatic
        fun handleOnNewToken(token: String) {
            PNMessagingService.processNewToken(token)
        }

        /**
         * Allow you to register an callback handler for in-app messages.
         */
        @JvmStatic
        fun registerAppMessageLifecycleCallbacks(callback: PNAppMessageLifecycleCallbacks) {
            pnPushSDKAppMessageLifecycleCallbacks = callback
        }

        /**
         * Allow you to register an callback handler for push notifications.
         */
        @JvmStatic
        fun registerNotificationLifecycleCallbacks(callback: PNNotificationLifecycleCallbacks) {
            pnPushSDKNotificationLifecycleCallbacks = callback
        }

        /**
         * Allow you to register an callback handler for permissions.
         */
        @JvmStatic
        fun registerPermissionLifecycleCallbacks(callback: PNPermissionLifecycleCallbacks) {
            pnPushSDKPermissionLifecycleCallbacks = callback
        }

        /**
         * Allow you to register an callback handler for SDK lifecycle events.
         */
        @JvmStatic
        fun registerPushSDKLifecycleCallbacks(callback: PNPushSDKLifecycleCallbacks) {
            pnPushSDKLifecycleCallbacks = callback
        }

        /**
         * Allow you to register a callback handler for SDK platform events.
         */
        @JvmStatic
        fun registerPushSDKPlatformCallback(callback: PNPlatformCallback) {
            pnPushSDKPlatformCallback = callback
        }

        /**
         * Set up the SDK with the given app key.
         */
        @JvmStatic
        fun setConfiguration(appKey: String, context: Context) {
            // Locking on the companion makes concurrent calls build at most one instance. Later
            // calls only log an error, so the second app key is ignored.
            synchronized (this) {

                instance?.let {
                    SdkLogHolder.logger.error("SDK is already initialized.")
                }?: run {
                    // Any context will do: its application context is the Application. The
                    // constructor, including its Firebase availability check, runs before
                    // Firebase.initialize.
                    instance = PushSDK(sdkConfig = SdkInitParams(appKey, context.applicationContext as Application))
                    // Firebase.initialize runs only on the first successful configuration, after
                    // the instance has been assigned.
                    Firebase.initialize(context)

                }
            }
        }

        /**
         * Set the SDKs event source application identifier and version.
         */
        @JvmStatic
        fun setEventSourceApplication(application: PNEventSourceApplication) {
            // These values are written to the tracked event's SDK fields and apply to events built
            // after this call.
            PNTrackedEventSdk.applicationName = application.name
            PNTrackedEventSdk.applicationVersion = application.version

        }

        /**
         * Runs the action now if a loaded instance exists; otherwise it is queued until
         * completeLoad drains the queue.
         */
        fun executeWhenConfigured(runnable: (PushSDK) -> Unit) {
            val configured = instanceOrNull

            configured?.let {

                if (configured.isLoaded.not()) {
                    postConfigActionsQueue.add(runnable)
                    // If completeLoad set isLoaded and drained the queue between the check above
                    // and this add, the new action would stay queued. Checking again and draining
                    // here runs it anyway.
                    if (configured.isLoaded) drainPostConfigActions(configured)
                    return
                }

                runnable(configured)

            }?: run {
                postConfigActionsQueue.add(runnable)

            }
        }

        /**
         * Each action is removed by poll before it runs, so one action cannot run twice even when
         * several threads drain at once.
         */
        private fun drainPostConfigActions(sdk: PushSDK) {
            while (true) {
                val action = postConfigActionsQueue.poll() ?: return
                action(sdk)
            }
        }

        /**
         * The enabled check is made when the action finally runs, not when it is queued, so an SDK
         * disabled during loading skips it.
         */
        internal fun executeWhenConfiguredIfEnabled(runnable: (PushSDK) -> Unit) {
            executeWhenConfigured {

                if (it.isEnabled) {
                    runnable(it)
                }
            }
        }

        /**
         * A fresh config load is made for each call, and a failure is only logged; the runnable is
         * not called in that case.
         */
        fun executeWhenConfiguredIfEnabledWithConfig(runnable: (PushSDK, PNApplicationConfig) -> Unit) {
            executeWhenConfiguredIfEnabled { sdk ->
                sdk.applicationConfigProvider.loadConfig(
                    { config -> runnable(sdk, config) },
                    { error -> SdkLogHolder.logger.error("Error while fetching app config: ${error.message}") }
                )
            }
        }

        @JvmStatic
        fun getConfiguration(completion: (PNApplicationConfig?, Throwable?) -> Unit) {

            // When the instance is not yet loaded, the call re-registers itself as a listener
            // under that event key and tries again when it fires. Otherwise the result or the
            // error is passed to completion.
            executeWhenConfigured { sdk ->

                if (!sdk.isLoaded) {
                    // Retry once the app messages have been loaded
                    val emitter: EventWrapperManager = sdk.eventManager
                    val listeners = emitter.listeners["pn_iev_app_messages_loaded"] ?: ArrayList()
                    listeners.add(PNEventListener { getConfiguration(completion) })
                    emitter.listeners["pn_iev_app_messages_loaded"] = listeners
                    return@executeWhenConfigured
                }

                sdk.applicationConfigProvider.loadConfig(
                    { config -> completion(config, null) },
                    { error -> completion(null, error) }
                )
            }

        }

        /**
         * Override Image, uses drawable resource as input.
         */
        @JvmStatic
        fun setSmallIconResourceId(@DrawableRes icon: Int) {
            SdkLogHolder.logger.debug("[${TAG}] Setting small icon resource")

            // The icon is saved only when an instance exists. A call made before setConfiguration
            // is dropped without any error.
            instanceOrNull?.let { sdk ->
                sdk.settings.storage.putValue(
                    PNSettingsKey.NOTIFICATION_ICON_RESOURCE.key,
                    icon
                )
            }
        }

        /**
         * Show native notification permission prompt.
         */
        @JvmStatic
        @JvmOverloads
        fun showNativeNotificationPermissionPrompt(completion: (Boolean?, PNPermissionResponse?, Throwable?) -> Unit) {

            // The checks run in order: missing controller, then config load failure, then a stored
            // grant of 0 or denial of -1, which complete at once without prompting. Only when none
            // of these applies is the native prompt shown.
            executeWhenConfiguredIfEnabled { sdk ->
                val promptsController = sdk.promptsController
                if (promptsController == null) {
                    SdkLogHolder.logger.critical("PNPromptController not available")
                    return@executeWhenConfiguredIfEnabled
                }

                if (!sdk.isEnabled && sdk.disabledReason == PNExitReason.APP_CONFIG_LOAD_FAILURE) {
                    sdk.handleExit()
                    return@executeWhenConfiguredIfEnabled
                }

                // Authorization status: 0 is granted, -1 is denied
                val authorizationStatus = sdk.settings.storage.getIntOrNull(PNSettingsKey.AUTHORIZATION_STATUS.key)
                if (authorizationStatus == 0) {
                    completion(true, PNPermissionResponse.GRANTED, null)
                    return@executeWhenConfiguredIfEnabled
                }

                if (sdk.settings.storage.getIntOrNull(PNSettingsKey.AUTHORIZATION_STATUS.key) == -1) {
                    completion(false, PNPermissionResponse.DENIED, null)
                    return@executeWhenConfiguredIfEnabled
                }

                // A denial exits with PERMISSIONS_DENIED. Any other result reconfigures session
                // tracking as subscribed. In both cases completion then receives the prompt result
                // with no error.
                promptsController.showNativePermissionPrompt { granted, response ->
                    if (granted == false) {
                        sdk.handleExitWithReason(PNExitReason.PERMISSIONS_DENIED)
                    } else {
                        sdk.applicationConfigProvider.loadConfig(
                            { config ->
                                sdk.sessionManager.configureSessionTracking(
                                    config.subscriberSessionTrackingOnly,
                                    true
                                )
                            },
                            { }
                        )
                    }
                    completion(granted, response, null)
                }
            }
        }

        //endregion

    }
}
