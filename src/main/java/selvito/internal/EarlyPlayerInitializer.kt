/*
 * Runs once on a background handler thread to look up the device's advertising ID and then either
 * report lost connectivity or start loading the player. run stores the ID in player.environment
 * and checks the network through BasePlayerView.isNetworkConnected. When offline, it caches the
 * current config and posts onConnectionChange(false) to the main thread. When online, it builds a
 * signal URL from the player and customer IDs and runs InitSignalTask with that URL on its own new
 * thread. It also posts applyStoredSettings to the web view, which fills appSettings from package
 * info and default shared preferences, serializes the config by its runtime type, and passes it to
 * loadPlayerHtml.
 */
package selvito.internal

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.preference.PreferenceManager
import app.settings.PlayerType
import com.quadator.connatixplayersdk.external.models.SelvitoSDKInfo
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.PlayspaceConfig
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.MalformedURLException
import java.net.URL
import kotlinx.serialization.json.Json
import selvito.internal.LogOutput

class EarlyPlayerInitializer(
    private val player: BasePlayerView,
    private val initThread: HandlerThread,
) : Runnable {
    override fun run() {
        val appContext: Context = player.context.applicationContext
        var advertisingId = ""
        try {
            // This lookup blocks, which is one reason run executes off the main thread.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            advertisingId = adInfo.id ?: ""
            // An all-zero ID is stored as an empty string, the same as a failed lookup.
            if (advertisingId == "00000000-0000-0000-0000-000000000000") {
                advertisingId = ""
            }
        } catch (e: Exception) {
            val level = LogLevel.ERROR
            val message = "Could not get advertising ID: ${e.message}"
            // A failed lookup is only logged, and only when LogConfig is enabled. Nothing is
            // rethrown, so run carries on with an empty ID.
            if (LogConfig.isEnabled) {
                LogOutput.write(level, ' ', message, "InternalSelvitoPlayer")
            }
        }
        // This is set before either branch runs, so applyStoredSettings later reads it as
        // deviceID.
        player.environment = advertisingId

        val networkStatus = BasePlayerView.isNetworkConnected(player)

        if (!networkStatus) {
            player.cachedPlayerConfig = player.playerConfig
            Handler(Looper.getMainLooper()).post {
                notifyConnectionLost(player)
            }
            // The main-thread post does not depend on initThread, so quitting it right after
            // posting does not drop the notification.
            initThread.quit()
        } else {
            val playerId = player.playerConfig.playerId
            val customerId = player.playerConfig.customerId
            // A null setting counts as false, and this flag alone picks which of the two base URLs
            // is used.
            val useContentOnlyDomain = player.playerConfig.appSettings.useContentOnlyDomain ?: false
            val baseUrl = if (useContentOnlyDomain) {
                "https://tr.thecontentserver.com/tr/si?token="
            } else {
                "https://capi.selvito.com/tr/si?token="
            }
            // For example, playerId "p1" and customerId "c9" are appended as "…token=p1&cid=c9".
            // Neither value is URL-encoded.
            val url = "$baseUrl$playerId&cid=$customerId"

            try {
                val urlObject = URL(url)
                // The signal request gets its own thread, so it does not block initThread, which
                // is quit right after.
                val preloadThread = HandlerThread("EarliestPlayerInitThread")
                preloadThread.start()
                Handler(preloadThread.looper).post(
                    InitSignalTask(
                        urlObject,
                        preloadThread,
                    ),
                )
            } catch (ignored: MalformedURLException) {
                // An invalid URL only skips the preload.
            }

            val webView = player.playerWebView
            // Posting runs the settings and HTML load on the web view's UI thread, after
            // environment has already been written above.
            webView.post {
                applyStoredSettings(player)
            }
            initThread.quit()
        }
    }

    companion object {
        @JvmStatic
        private fun notifyConnectionLost(player: BasePlayerView) {
            // The listener is held weakly, so if it is missing or has been collected, nothing is
            // reported.
            val listener = player.weakListener?.get() ?: return
            listener.onConnectionChange(false)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        private fun applyStoredSettings(player: BasePlayerView) {
            // After appSettings is filled, the config is serialized according to whether it is an
            // ElementsConfig or a PlayspaceConfig. A config of neither type loads no HTML.
            val config = player.playerConfig
            val prefs = PreferenceManager.getDefaultSharedPreferences(player.context)
            val appVersion =
                player.context.packageManager.getPackageInfo(
                    player.context.packageName,
                    0,
                ).versionName

            config.appSettings.run {
                // An explicit bundleId takes precedence; otherwise the app's package name is used.
                bundleID = player.bundleId ?: player.context.packageName
                deviceID = player.environment
                this.appVersion = appVersion
                sdkVersion = SelvitoSDKInfo.sdkVersion
                // Any preference key that is absent yields null, or false for isPresent.
                reactNativeSdkVersion = prefs.getString("CnxReactNativeSdkVersion", null)
                flutterSdkVersion = prefs.getString("CnxFlutterSdkVersion", null)
                connectionType = player.connectivityHelper.connectionType
                usPrivacyString = prefs.getString("IABUSPrivacy_String", null)
                cmp.run {
                    isPresent = prefs.getBoolean("IABConsent_CMPPresent", false)
                    subjectToGDPR = prefs.getString("IABConsent_SubjectToGDPR", null)
                    consentString = prefs.getString("IABConsent_ConsentString", null)
                    consentPurposes = prefs.getString("IABConsent_ParsedPurposeConsents", null)
                    consentVendors = prefs.getString("IABConsent_ParsedVendorConsents", null)
                }
                tcf.run {
                    tcString = prefs.getString("IABTCF_TCString", null)
                    tcfVendors = prefs.getString("IABTCF_VendorConsents", null)
                    vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", null)
                    purposes = prefs.getString("IABTCF_PurposeConsents", null)
                    purposesLI = prefs.getString("IABTCF_PurposeLegitimateInterests", null)
                    specialFeaturesOptIn = prefs.getString("IABTCF_SpecialFeaturesOptIns", null)
                }
                gpp.run {
                    gppString = prefs.getString("IABGPP_HDR_GppString", null)
                    // Section ids come as an underscore-separated list
                    prefs.getString("IABGPP_GppSID", null)?.also { value ->
                        val intArray = value
                            .split("_")
                            .mapNotNull { it.toIntOrNull() }
                        // For example, "2_7_x" splits to [2, 7], because the non-numeric part is
                        // dropped. toString then gives "[2, 7]", and removing spaces stores
                        // "[2,7]".
                        gppSid = intArray
                            .toString()
                            .replace(" ", "")
                    }
                }
            }

            (config as? ElementsConfig)?.let { elementsConfig ->
                BasePlayerView.loadPlayerHtml(
                    player,
                    PlayerType.ELEMENTS,
                    Json.encodeToString(ElementsConfig.serializer(), elementsConfig),
                    elementsConfig.customerId,
                    elementsConfig.playerId,
                    elementsConfig.appSettings.useContentOnlyDomain ?: false,
                )
            }
            (config as? PlayspaceConfig)?.let { playspaceConfig ->
                BasePlayerView.loadPlayerHtml(
                    player,
                    PlayerType.PLAYSPACE,
                    Json.encodeToString(PlayspaceConfig.serializer(), playspaceConfig),
                    playspaceConfig.customerId,
                    playspaceConfig.playerId,
                    playspaceConfig.appSettings.useContentOnlyDomain ?: false,
                )
            }
        }
    }
}
