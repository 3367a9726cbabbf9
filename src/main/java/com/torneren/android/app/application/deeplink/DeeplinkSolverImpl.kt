/*
 * Routes incoming app links and configured menu items to app screens. The Bundle overload of
 * handleAppLink first checks an external-open flag and otherwise hands off to the Intent overload.
 * That overload logs and reports campaign parameters, then tests the URI against the privacy and
 * terms URLs and against its path segments in a fixed order: the first match navigates and
 * returns, and anything unmatched opens the main activity. The native route resolves a menu item
 * from the app config and delegates to handleMenuItem, whose Boolean result decides whether the
 * main activity is opened instead. isDeeplink applies most of the same segment tests without
 * navigating.
 */
package com.torneren.android.app.application.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.elnefen.magnumapi.network.model.config.MenuType
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.MenuItemFinder
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.getCoidFromUriLastPath
import com.torneren.android.app.utils.getDeeplinkSegmentByIndex
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG as MENU_LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.addGETParam
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import torneren.android.feature_common.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * appConfigProvider is a function, so the config is read at each call and may be null; every
 * handler that needs it has a main-activity fallback.
 */
class DeeplinkSolverImpl(
    val locationHelper: FusedLocationApiHelper,
    val appConfigProvider: () -> AppConfig?,
    val analyticsManager: FirebaseAnalyticsManager,
    val brazeAnalytics: BrazeAnalytics,
    val ketchManager: KetchManager,
    val userPropertiesCoordinator: FirebaseUserPropertiesCoordinator,
    val foreground: IForeground,
    val locationDisclaimerManager: ILocationDisclaimerManager,
    val locationDisclaimerInfo: GetLocationDisclaimerInfo,
) : DeeplinkSolver {

    /**
     * Handles app links by potentially opening them in an external browser.
     *
     * @param context The Android context.
     * @param uri The URI to handle.
     * @param extras The bundle containing extras, potentially including the `abExternalOpen` flag.
     */
    override fun handleAppLink(context: Context, uri: Uri?, extras: Bundle?) {
        // The external flag takes precedence over all routing, but only with a non-null uri; a
        // flagged null uri falls through to the Intent overload, which then opens the main
        // activity.
        if (shouldOpenExternally(uri, extras) && uri != null) {
            Navigator.launchBrowser(context, uri.toString())
            return
        }
        // The cast selects the Intent overload; a bare null would match both overloads and not
        // compile.
        handleAppLink(context, uri, null as Intent?)
    }

    /**
     * Records the current disclaimer version as accepted, so the location permission request that
     * follows counts as coming after disclaimer acceptance.
     */
    private fun acceptDisclaimerFromOnboarding() {
        val disclaimerVersion = locationDisclaimerInfo.execute().disclaimerVersion
        locationDisclaimerManager.onUserAcceptedLocationDisclaimer(disclaimerVersion)
    }

    /**
     * Shown when the location permission is already granted; its only button just dismisses it.
     */
    private fun showAlreadyGotPermissionDialog(activity: HTVActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.has_permission_dialog_title)
            .setMessage(R.string.has_permission_dialog_text)
            .setCancelable(true)
            .setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun handleAppLink(context: Context, uri: Uri?, intent: Intent?) {
        // If either the uri or the config is null, no analytics are sent and the else branch opens
        // the main activity.
        val appConfig = appConfigProvider()
        if (uri != null && appConfig != null) {
            val sourceParam = uri.getQueryParameter("utm_source")
            val mediumParam = uri.getQueryParameter("utm_medium")
            val campaignParam = uri.getQueryParameter("utm_campaign")
            val message = "getCampaignParamsAndSendToFirebase. source:$sourceParam - medium:$mediumParam - campaign:$campaignParam"
            Timber.tag(LOG_TAG).d(message)

            // Events fire when at least one UTM value is non-blank; missing ones go into the
            // bundle as null, e.g. ?utm_source=push yields source "push", medium null, campaign
            // null, sent to both CampaignDetails and AppOpen.
            if (!sourceParam.isNullOrBlank() || !mediumParam.isNullOrBlank() || !campaignParam.isNullOrBlank()) {
                val params = bundleOf(
                    "source" to sourceParam,
                    "medium" to mediumParam,
                    "campaign" to campaignParam
                )
                analyticsManager.sendEvent(FirebaseEvent.CampaignDetails(params))
                analyticsManager.sendEvent(FirebaseEvent.AppOpen(params))
            } else {
                Timber.tag(LOG_TAG).d("No campaign parameters available in deeplink.")
            }

            val firstSegment = getDeeplinkSegmentByIndex(uri, 0)
            val secondSegment = getDeeplinkSegmentByIndex(uri, 1)
            val thirdSegment = getDeeplinkSegmentByIndex(uri, 2)
            val pushMessage = "push handleAppLink. firstSegment:$firstSegment - secondSegment:$secondSegment - thirdSegment:$thirdSegment"
            Timber.tag(LOG_TAG).d(pushMessage)

            val privacyUrl = appConfig.connectPrivacyUrl
            val termsUrl = appConfig.connectTermsUrl

            // The comparison is on the whole URI string, ignoring case only, so the privacy URL
            // with an added query such as ?utm_source=x no longer matches and falls through to
            // segment routing.
            if (privacyUrl != null && uri.toString().equals(privacyUrl, ignoreCase = true)) {
                val title = context.getString(com.torneren.android.app.feature_settings.R.string.settings_privacy)
                Navigator.startWebViewActivity(context, title, HtvWebViewActivity.Type.URL, uri.toString())
                return
            }
            if (termsUrl != null && uri.toString().equals(termsUrl, ignoreCase = true)) {
                val title = context.getString(com.torneren.android.app.feature_settings.R.string.settings_terms)
                Navigator.startWebViewActivity(context, title, HtvWebViewActivity.Type.URL, uri.toString())
                return
            }
            // Branch order matters: the second-segment checks below run before the native check,
            // so a native/weather/radar link opens the interactive radar, not a menu lookup.
            if ("mainfeed" == firstSegment) {
                Navigator.startMainActivity(context)
                return
            }
            if ("content" == firstSegment) {
                // type is the second segment and the config is read again here, rather than
                // reusing appConfig.
                val type = getDeeplinkSegmentByIndex(uri, 1)
                val coid = getCoidFromUriLastPath(uri)
                val config = appConfigProvider()
                val contentMessage = "handleContentDeeplink. type:$type - coid:$coid - appConfig:$config"
                Timber.tag(LOG_TAG).d(contentMessage)
                // Opens the article only for the five listed types (matched case-insensitively)
                // with a positive coid other than the home-screen push coid; e.g. content/VIDEO/…
                // with coid 12345 opens article 12345, while content/podcast/… opens the main
                // activity.
                if (type.isNotEmpty() && coid > 0 && config != null && coid != config.push_homescreen_coid &&
                    setOf("article", "listicle", "gallery", "video", "livevideo").contains(type.lowercase())
                ) {
                    Navigator.startArticleDetailActivity(context, coid)
                    return
                }
                Navigator.startMainActivity(context)
                return
            }
            if ("locationpermission" == firstSegment) {
                // Waits for an activity in the foreground before handling the location permission flow
                GlobalScope.launch {
                    val activity = foreground.activeActivity ?: return@launch
                    // Switches to the main thread because the dialog and permission request touch
                    // UI.
                    withContext(Dispatchers.Main) {
                        if (hasLocationPermissions(activity)) {
                            showAlreadyGotPermissionDialog(activity)
                        } else {
                            acceptDisclaimerFromOnboarding()
                            // The disclaimer is recorded as accepted just before the permission
                            // request is made.
                            activity.requestLocationPermission(95)
                        }
                    }
                }
                return
            }
            // Reached only when the first segment was not locationpermission, since that case
            // returned above.
            if ("locationpermission" == secondSegment) {
                Navigator.startSevereWeatherAlertsActivity(context, true)
                return
            }
            if ("weather" == secondSegment && "radar" == thirdSegment) {
                // Passes the whole config menu rather than a single item.
                val weatherMenu = appConfig.menu
                Navigator.startInteractiveRadar(context, weatherMenu, null)
                return
            }
            if ("alerts" == secondSegment) {
                Navigator.startWeatherAlertsActivity(context)
                return
            }
            if ("native" == firstSegment) {
                // content-map is handled before any menu lookup.
                if ("content-map" == secondSegment) {
                    Navigator.startUtilityMapActivity(context)
                    return
                }
                val deeplink = uri.toString()
                val menuItem = MenuItemFinder.getMenuItemWithMatchingDeeplink(appConfig.menu, deeplink.lowercase(Locale.US))
                if (!handleMenuItem(context, menuItem)) {
                    Navigator.startMainActivity(context)
                }
                return
            }
            // Fallback for links matching no route: an article opens only if the full URI string
            // contains "article" anywhere (host, path or query) and the coid is positive and not
            // the home-screen push coid; otherwise the main activity opens.
            val coid = getCoidFromUriLastPath(uri)
            val data = uri.toString()
            val contentPushMessage = "handleContentAppLinks push. coid:$coid - data:$data"
            Timber.tag(LOG_TAG).d(contentPushMessage)
            if (data.isNotEmpty() && coid > 0 && coid != appConfig.push_homescreen_coid && data.contains("article")) {
                val pushArticleMessage = "handleContentAppLinks push startArticleDetailActivity. coid:$coid - data:$data"
                Timber.tag(LOG_TAG).d(pushArticleMessage)
                Navigator.startArticleDetailActivity(context, coid)
                return
            }
            Timber.tag(LOG_TAG).d("handleContentAppLinks push startMainActivity")
            Navigator.startMainActivity(context)
            return
        } else {
            Navigator.startMainActivity(context)
            return
        }
    }

    /**
     * Returns true only when it has started navigation or shown preferences; a null item or type,
     * a missing required field, or a type not listed returns false so callers can fall back.
     */
    override fun handleMenuItem(ctx: Context, menu: MenuItem?): Boolean {
        val type = menu?.type
        if (menu == null || type == null) {
            Timber.tag(MENU_LOG_TAG).e("Null MenuItem or MenuType.")
            return false
        }
        when (type) {
            // Search, alerts and closings each require both text and adTag; if either is null,
            // only a warning is logged.
            MenuType.search -> {
                val searchText = menu.text
                if (searchText == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing text for search menu item")
                    return false
                }
                val searchAdTag = menu.adTag
                if (searchAdTag == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing adTag for search menu item")
                    return false
                }
                Navigator.startSearchActivity(ctx, searchText, searchAdTag)
                return true
            }
            MenuType.feed -> {
                // The lowercased endpoint is used only for the comparisons; the original-case
                // endpoint is what reaches startFeedActivity.
                val endpoint = menu.endpoint?.lowercase()
                if (endpoint == null) {
                    Timber.tag(MENU_LOG_TAG).w("COID-based feeds not yet supported")
                    return false
                }
                if ("weather" == endpoint) {
                    // Unlike search, the weather feed accepts a null adTag.
                    Navigator.startWeatherActivity(ctx, menu.adTag)
                    return true
                }
                if ("main" == endpoint) {
                    Navigator.startMainActivity(ctx)
                    return true
                }
                val feedEndpoint = menu.endpoint
                if (feedEndpoint == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing endpoint for feed menu item")
                    return false
                }
                Navigator.startFeedActivity(ctx, feedEndpoint, menu.adTag)
                return true
            }
            MenuType.settings -> {
                Navigator.startSettingsActivity(ctx)
                return true
            }
            MenuType.alerts -> {
                val alertsText = menu.text
                if (alertsText == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing text for alerts menu item")
                    return false
                }
                val alertsAdTag = menu.adTag
                if (alertsAdTag == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing adTag for alerts menu item")
                    return false
                }
                Navigator.startWeatherAlertsActivity(ctx, alertsText, alertsAdTag)
                return true
            }
            MenuType.closings -> {
                val closingsText = menu.text
                if (closingsText == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing text for closings menu item")
                    return false
                }
                val closingsAdTag = menu.adTag
                if (closingsAdTag == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing adTag for closings menu item")
                    return false
                }
                Navigator.startClosingsActivity(ctx, closingsText, closingsAdTag)
                return true
            }
            MenuType.content -> {
                // The coid is passed without the positivity or home-screen checks that the
                // deeplink routes apply.
                Navigator.startArticleDetailActivity(ctx, menu.coid)
                return true
            }
            MenuType.alerts_custom -> {
                val pushAdTag = menu.adTag
                if (pushAdTag == null) {
                    Timber.tag(MENU_LOG_TAG).w("Missing adTag for alerts_custom menu item")
                    return false
                }
                Navigator.startPushCustomizeActivity(ctx, pushAdTag)
                return true
            }
            MenuType.ccpa -> {
                ketchManager.showPreferences()
                return true
            }
            MenuType.webview -> {
                // var because the radar case may append location parameters.
                var webUrl = menu.endpoint
                val webAdTag = menu.adTag
                val deeplink = menu.deeplink
                val link = Uri.parse(deeplink ?: "")
                // The item's own deeplink, not its endpoint, decides whether this webview is the
                // radar.
                val firstSegment = getDeeplinkSegmentByIndex(link, 0)
                val secondSegment = getDeeplinkSegmentByIndex(link, 1)
                val thirdSegment = getDeeplinkSegmentByIndex(link, 2)
                val isWeatherRadar = "native" == firstSegment && "weather" == secondSegment && "radar" == thirdSegment
                if (isWeatherRadar) {
                    // Radar analytics and location parameters apply only when an endpoint exists;
                    // with no current location the URL stays unchanged. For example, latitude 40.7
                    // and longitude -74.0 become GET params lat=40.7 and lng=-74.0.
                    if (webUrl != null) {
                        brazeAnalytics.checkedRadar()
                        userPropertiesCoordinator.trackFirstContentRadar()
                        val currentLocation = locationHelper.getCurrentLocation()
                        if (currentLocation != null) {
                            webUrl = webUrl.addGETParam("lat", currentLocation.latitude.toString())
                                .addGETParam("lng", currentLocation.longitude.toString())
                        }
                    }
                } else if (webAdTag != null && webAdTag.contains("News/Traffic", ignoreCase = true)) {
                    // Traffic is detected only from the adTag containing News/Traffic in any case,
                    // and only when the item is not the radar.
                    brazeAnalytics.checkedTrafficMap()
                    userPropertiesCoordinator.trackFirstContentTraffic()
                }
                // The webview is started even when webUrl is null.
                Navigator.startWebViewActivity(ctx, menu.text, HtvWebViewActivity.Type.URL, webUrl, menu.adTag)
                return true
            }
            else -> return false
        }
    }

    // Whether the uri's segments match one of the routes handled as a deeplink
    override fun isDeeplink(uri: Uri): Boolean {
        // Covers the first-segment routes plus the alerts and weather/radar second-segment routes.
        // It does not cover the privacy and terms URLs, the locationpermission second segment or
        // the article fallback. A non-empty first segment is required even for the second-segment
        // cases.
        val firstSegment = getDeeplinkSegmentByIndex(uri, 0)
        val secondSegment = getDeeplinkSegmentByIndex(uri, 1)
        val thirdSegment = getDeeplinkSegmentByIndex(uri, 2)
        return !firstSegment.isNullOrEmpty() &&
                ("native" == firstSegment ||
                        "content" == firstSegment ||
                        "mainfeed" == firstSegment ||
                        "locationpermission" == firstSegment ||
                        "alerts" == secondSegment ||
                        "weather" == secondSegment && "radar" == thirdSegment)
    }

    /**
     * The flag is true if the query parameter abExternalOpen equals "true" in any case, or the
     * extras hold it as a boolean true or as the string "true". Any exception yields false.
     */
    internal fun shouldOpenExternally(uri: Uri?, extras: Bundle?): Boolean {
        return try {
            val fromUri = uri?.getQueryParameter("abExternalOpen")?.equals("true", ignoreCase = true) ?: false
            val fromExtras = extras?.let { ext ->
                if (ext.getBoolean("abExternalOpen", false)) {
                    true
                } else {
                    ext.getString("abExternalOpen")?.equals("true", ignoreCase = true)
                } == true
            } ?: false
            val shouldOpenExternally = fromUri || fromExtras
            Timber.tag(LOG_TAG).d("handleAppLink: fromUri=$fromUri, fromExtras=$fromExtras")
            shouldOpenExternally
        } catch (e: Exception) {
            val message = "handleAppLink: Exception checking external flag: ${e.message}"
            Timber.tag(LOG_TAG).d(message)
            false
        }
    }
}
