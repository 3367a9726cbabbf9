/*
 * Starts the app's shared services when the process is created and follows its lifecycle
 * afterwards. onCreate publishes the instance, initializes the date-time and image libraries and
 * starts Koin, and only then resolves dependencies. It then sets up the content API, loads the app
 * config, and wires location, push, Braze, ratings and Comscore. The config and foreground-event
 * streams are collected from then on. Config updates refresh the OpenWrap store URL, foregrounding
 * checks for a pending app update, a ready update is offered through a dialog on the screen in
 * front, and locations become five-character geohashes for Braze.
 */
package com.torneren.android.app.application

import android.content.Context
import android.location.Location
import android.util.LruCache
import androidx.work.Configuration
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.elnefen.magnumapi.network.ApiService
import com.pubmatic.openwrap.POWConfiguration
import com.pubmatic.openwrap.models.POWApplicationInfo
import com.torneren.android.app.data.GetApiState
import com.torneren.android.app.data.local.ContentCache
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.get
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.braze.Braze
import com.facebook.drawee.backends.pipeline.Fresco
import com.jakewharton.threetenabp.AndroidThreeTen
import com.velsarix.android.PushSDK
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.di.getAllModules
import com.torneren.android.app.push.HTVBrazeReceiver
import com.torneren.android.app.push.ResyncBrazePushSubscriptions
import com.torneren.android.app.push.velsarix.VelsarixNotificationCallbacks
import com.torneren.android.app.push.HTVInAppMessageManagerListener
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler
import com.torneren.android.app.utils.StoreRatingsPopupVerifier
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import com.torneren.android.feature_app_update.presentation.DialogAppUpdate
import kotlinx.coroutines.launch
import net.sydalor.android.appsetup.AppEventCollector
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * The app's Application (the manifest names it): starts Koin and what the screens expect to be
 * running, and follows the app config and the app's foreground state.
 */
class Application : HTVApplication(), BrazeGeoHashSetter, Configuration.Provider {

    /**
     * Lazy, so the foreground tracker is resolved on first access, which must come after startKoin
     * in onCreate.
     */
    val foregroundDelegate: Lazy<IForeground> = inject()

    val appUpdateHelperLazy: Lazy<AppUpdateHelper> = inject()

    private val brazeAnalytics: BrazeAnalytics by inject()

    override fun hasBrazeSupport(): Boolean = true

    /** WorkManager starts on first use with this (the widget and background workers). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /** The older helpers (SharedPrefsUtils) read the app's context through [INSTANCE]. */
    val context: Context get() = this

    override fun onCreate() {
        super.onCreate()
        // INSTANCE is lateinit: reading it before this line throws, so it is set before any other
        // startup step.
        INSTANCE = this
        AndroidThreeTen.init(this)
        Fresco.initialize(this)
        // Every get() and inject() below needs Koin started, so this comes before any of them.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@Application)
            modules(getAllModules())
        }

        val apiState = get<GetApiState>().execute()
        // The content cache keeps up to 50 entries for five minutes each, and requests go to the
        // protocol, domain and station that the API state use case returns.
        Api.init(get<ApiService>(), ContentCache(CONTENT_TTL_MS, LruCache(CONTENT_CACHE_SIZE)), apiState.protocol, apiState.domain, apiState.station)
        // Blocks until a config is found, and onCreate runs on the main thread, so the steps below
        // start with a loaded config.
        appConfigManager.initialize()
        // filterNotNull drops the flow's null value, so the collector only receives loaded
        // configs.
        launch { appConfigManager.appConfigFlow.filterNotNull().collect(AppEventCollector(this@Application, 0)) }
        // The weather alerts the store marks enabled are registered again, with the loaded config.
        launch { get<ResyncBrazePushSubscriptions>().execute() }
        get<IHeaderLoader>().initialize()

        // The tracker is initialized with the application before its event stream is collected on
        // the next line.
        foregroundDelegate.value.init(this)
        launch { foregroundDelegate.value.events.collect(AppEventCollector(this@Application, 1)) }
        get<ILocationDisclaimerManager>().startMonitoring()
        // The location helper is initialized before updates are started.
        appInstanceFusedLocationHelper.init()
        appInstanceFusedLocationHelper.startUpdatesIfPossible()
        StoreRatingsPopupVerifier.getInstance(this).startMonitoring()

        // The Braze, push SDK, deeplink and in-app message hooks are registered after Koin has
        // started, because their handlers are resolved from it.
        Braze.setCustomBrazeNotificationFactory(HTVBrazeReceiver())
        PushSDK.registerNotificationLifecycleCallbacks(VelsarixNotificationCallbacks(inject()))
        PushSDK.setConfiguration(packageName, this)
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(get<HTVBrazeDeeplinkHandler>())
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(HTVInAppMessageManagerListener(get(), get(), get(), get()))

        // observeForever keeps this observer for the life of the process, and every emission of
        // updateReady tries to show the dialog again.
        appUpdateHelperLazy.value.updateReady.observeForever { showAppUpdateDialog() }
        get<ComscoreWrapper>().initComscore(this)
        NotificationChannelsHelper.createGeneralNotificationChannel(this)
    }

    /** A finished update download is installed from a dialog over the screen in front. */
    private fun showAppUpdateDialog() {
        // Only a screen in front can host the dialog; with none, the emission is only logged.
        val activeActivity = foregroundDelegate.value.activeActivity
        if (activeActivity == null) {
            Timber.tag(LOG_TAG).w("No active activity found, skipping the Update dialog")
            return
        }
        DialogAppUpdate(activeActivity, getString(R.string.app_name)) { appUpdateHelperLazy.value.completeUpdate() }
            .showAppUpdateDialog()
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so
     * stopKoin here does not run on a phone.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    /**
     * The store URL comes from the OpenWrap config use case, not from appConfig. A failure is only
     * logged and leaves OpenWrap's app info unchanged.
     */
    fun onAppConfigUpdated(appConfig: AppConfig) {
        get<GetOpenWrapConfig>().execute()
            .onSuccess { POWConfiguration.getInstance().setAppInfo(POWApplicationInfo(this).apply { storeURL = it.playStoreUrl }) }
            .onFailure { Timber.tag(LOG_TAG).w(it, "Could not fetch and set OpenWrap store URL") }
    }

    /**
     * Each foregrounding launches a pending-update check without blocking the caller.
     */
    fun handleAppForegrounded() {
        launch { appUpdateHelperLazy.value.checkPendingUpdate() }
    }

    fun handleAppBackgrounded() {
        Timber.tag(LOG_TAG).d("App backgrounded")
    }

    /**
     * Precision 5 gives a five-character geohash cell, a few kilometres across.
     */
    override fun setBrazeUserGeoHash(location: Location) {
        brazeAnalytics.setUserGeoHash(geoHash(location.latitude, location.longitude, GEOHASH_PRECISION))
    }

    companion object {
        lateinit var INSTANCE: Application

        /**
         * 5 × 60 × 1000 = 300,000 ms, five minutes.
         */
        const val CONTENT_TTL_MS = 5 * 60 * 1000L
        const val CONTENT_CACHE_SIZE = 50
        const val GEOHASH_PRECISION = 5
        /**
         * The geohash base-32 alphabet: digits and lower-case letters without a, i, l and o. Index
         * 26 is u.
         */
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

        /** Standard geohash: bits alternate longitude/latitude, five bits per base-32 character. */
        fun geoHash(latitude: Double, longitude: Double, precision: Int): String {
            // Each range is halved in place on every bit, so the cell narrows as characters are
            // added.
            val lat = doubleArrayOf(-90.0, 90.0)
            val lon = doubleArrayOf(-180.0, 180.0)
            val hash = StringBuilder()
            // even starts true, so the first bit refines longitude.
            var even = true
            var bit = 0
            var ch = 0
            while (hash.length < precision) {
                val range = if (even) lon else lat
                val value = if (even) longitude else latitude
                val mid = (range[0] + range[1]) / 2
                ch = ch shl 1
                // A value exactly on the midpoint takes the upper half. For latitude 57.64911,
                // longitude 10.40744 the bits are lon≥0 1, lat≥0 1, lon≥90 0, lat≥45 1, lon≥45 0.
                // That gives 11010 = 26, so the first character is u.
                if (value >= mid) { ch = ch or 1; range[0] = mid } else range[1] = mid
                even = !even
                // Every fifth bit closes a character. The hash grows only here, so the loop ends
                // after exactly precision characters, and a precision of zero or less gives an
                // empty string.
                if (++bit == 5) { hash.append(BASE32[ch]); bit = 0; ch = 0 }
            }
            return hash.toString()
        }
    }
}
