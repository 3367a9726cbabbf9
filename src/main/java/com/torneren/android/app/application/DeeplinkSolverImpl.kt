/*
 * Routes an incoming link to a screen. handleAppLink reads the first three link segments through
 * DeeplinkUtils and checks the exact privacy and terms URLs first. It then dispatches on scheme
 * and action, and falls back to article parsing or the main activity. Native links are looked up
 * in the configured menu and passed to handleMenuItem, which maps each MenuType to a Navigator
 * call and reports whether it navigated. isDeeplink applies a related segment test to decide
 * whether a URI belongs here. The activity's app config is dereferenced with !!, so it must be
 * loaded before any link is handled.
 */
package com.torneren.android.app.application

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.elnefen.magnumapi.network.model.config.MenuItem
import com.elnefen.magnumapi.network.model.config.MenuType
import com.torneren.android.app.R
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.DeeplinkUtils
import com.torneren.android.app.utils.MenuItemFinder
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.Logger
import com.torneren.android.app.utils.kotlinextensions.addGETParam

import java.util.Locale

import timber.log.Timber

class DeeplinkSolverImpl : DeeplinkSolver {
    /**
     * Accepts a URI if segment 0 is one of four known schemes, if segment 1 is "alerts", or if
     * segments 1 and 2 are "weather" and "radar". An empty segment 0 rejects the URI even when the
     * action would match. Unlike isRadarDeeplink, the weather/radar case here accepts any scheme.
     */
    override fun isDeeplink(uri: Uri): Boolean {
        val scheme = DeeplinkUtils.getDeeplinkSegmentByIndex(uri, 0)
        val action = DeeplinkUtils.getDeeplinkSegmentByIndex(uri, 1)
        val path = DeeplinkUtils.getDeeplinkSegmentByIndex(uri, 2)
        return scheme.isNotEmpty() &&
                ("native" == scheme ||
                "content" == scheme ||
                "mainfeed" == scheme ||
                "locationpermission" == scheme ||
                "alerts" == action ||
                ("weather" == action && "radar" == path))
    }
    /**
     * Stricter than the radar test in isDeeplink because it also requires the "native" scheme. It
     * is used only by the webview menu branch to decide whether to add coordinates.
     */
    private fun isRadarDeeplink(deeplink: Uri?): Boolean {
        val scheme = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 0)
        val action = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 1)
        val path = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 2)
        return "native" == scheme &&
                "weather" == action &&
                "radar" == path
    }

    /**
     * Returns the endpoint unchanged when the fused location helper or its current location is
     * null. Otherwise it adds lat and lng GET parameters, for example 40.7 and -74.0 as their
     * Double toString forms.
     */
    private fun getRadarGeoLink(endpoint: String) : String {
        var radarLink = endpoint
        val location = Application.INSTANCE.appInstanceFusedLocationHelper?.currentLocation
        if (location != null) {
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            radarLink = radarLink.addGETParam("lat", latitude).addGETParam("lng", longitude)
        }
        return radarLink
    }

    override fun handleAppLink(activity: HTVActivity, deeplink: Uri?, extras: Intent?) {
        val scheme = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 0)
        val action = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 1)
        val path = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 2)

        val privacyUrl = activity.app.appConfig!!.connect_privacy_url
        val termsUrl = activity.app.appConfig!!.connect_terms_url

        if (deeplink == null) {
            // no link: just open application
            Navigator.startMainActivity(activity)
        } else {
            val deeplinkStr = deeplink.toString()
            // The full link string is compared case-insensitively before any segment checks, so a
            // privacy or terms URL opens in the in-app web view even if its segments would match a
            // later branch.
            if (deeplinkStr.equals(privacyUrl!!, ignoreCase = true)) {
                val privacyPolicyToolbarTitle = activity.getString(R.string.settings_privacy)
                Navigator.startWebViewActivity(
                    activity,
                    privacyPolicyToolbarTitle,
                    HtvWebViewActivity.Type.URL,
                    deeplink.toString()
                )
            } else if (deeplinkStr.equals(termsUrl!!, ignoreCase = true)) {
                val termsToolbarTitle = activity.getString(R.string.settings_terms)
                Navigator.startWebViewActivity(
                    activity,
                    termsToolbarTitle,
                    HtvWebViewActivity.Type.URL,
                    deeplink.toString()
                )
            } else if ("mainfeed" == scheme) {
                Navigator.startMainActivity(activity)
            } else if ("content" == scheme) {
                // Content links never touch the menu, and the coid is read from the link's last
                // path segment.
                handleContentDeeplink(activity, deeplink)
            } else if ("native" == scheme) {
                // The link is lowercased with Locale.US, so the lookup string does not depend on
                // the device locale.
                val menuItem = MenuItemFinder.getMenuItemWithMatchingDeeplink(
                    activity.app.appConfig!!.menu,
                    deeplink.toString().lowercase(Locale.US)
                )
                // handleMenuItem returns false for a missing item, a missing type, a feed without
                // an endpoint or an unhandled type, and each of these lands on the main screen.
                if (!handleMenuItem(activity, menuItem)) {
                    // no matching menu item: just open application
                    Navigator.startMainActivity(activity)
                }
            } else if ("locationpermission" == scheme) {
                // Only schedules a permission prompt and starts no activity.
                DeeplinkUtils.askForLocationPermissionsAfterDelay()
            } else if ("weather" == action &&
                "radar" == path) {
                    // Native weather/radar links are taken by the menu branch above, so this
                    // handles that action under any other scheme.
                    Navigator.startInteractiveRadar(activity, activity.app.appConfig!!.menu, null)
            } else if ("alerts" == action) {
                Navigator.startWeatherAlertsActivity(activity)
            } else {
                // web links
                handleContentAppLinks(activity, deeplink)
            }
        }
    }

    /**
     * Returns true once a Navigator call has been made for the item's type. The Context may be any
     * context, and it is not limited to an HTVActivity.
     */
    override fun handleMenuItem(ctx: Context, menu: MenuItem?): Boolean {
        return menu?.type?.let {
            when (it) {
                MenuType.feed -> {
                    // Static slugs map to hardcoded activities and titles, dynamic slugs (coids) load dynamic titles and activities
                    val slug = menu.endpoint?.lowercase(Locale.getDefault())
                    // A feed item with no endpoint has no slug to match and is reported as
                    // unhandled.
                    if (slug == null) {
                        Timber.tag(Logger.getLOG_TAG(this)).w("COID-based feeds not yet supported")
                        false
                    } else when (slug) {
                        "weather" -> {
                            Navigator.startWeatherActivity(ctx, menu.ad_tag)
                            true
                        }
                        "saved" -> {
                            Navigator.startSavedFeedActivity(ctx, menu.ad_tag)
                            true
                        }
                        "main" -> {
                            Navigator.startMainActivity(ctx)
                            true
                        }
                        else -> {
                            // Passes the original endpoint rather than the lowercased slug, so its
                            // case reaches the feed screen unchanged.
                            Navigator.startFeedActivity(
                                ctx,
                                menu.endpoint!!,
                                menu.ad_tag
                            )
                            true
                        }

                    }
                }
                MenuType.search -> {
                    Navigator.startSearchActivity(
                        ctx, menu.text!!, menu.ad_tag!!
                    )
                    true
                }
                MenuType.settings -> {
                    Navigator.startSettingsActivity(ctx)
                    true
                }
                MenuType.alerts -> {
                    Navigator.startWeatherAlertsActivity(ctx, menu.text!!, menu.ad_tag!!)
                    true
                }
                MenuType.closings -> {
                    Navigator.startClosingsActivity(ctx, menu.text!!, menu.ad_tag!!)
                    true
                }
                MenuType.content -> {
                    Navigator.startArticleDetailActivity(ctx, menu.coid)
                    true
                }
                MenuType.alerts_custom -> {
                    Navigator.startPushCustomizeActivity(ctx, menu.ad_tag!!)
                    true
                }
                MenuType.ccpa -> {
                    Navigator.launchBrowser(ctx, menu.endpoint)
                    true
                }
                MenuType.webview -> {
                    val endpoint = menu.endpoint
                    // A null deeplink is replaced so that Uri.parse always gets a non-null
                    // argument.
                    val uri = Uri.parse(menu.deeplink ?: "")
                    // Coordinates are added only for native weather/radar items that have an
                    // endpoint. Other webview items load their endpoint as given, which may be
                    // null.
                    val url = if (isRadarDeeplink(uri) && endpoint != null) getRadarGeoLink(endpoint) else endpoint
                    Navigator.startWebViewActivity(
                        ctx,
                        menu.text,
                        HtvWebViewActivity.Type.URL,
                        url,
                        menu.ad_tag
                    )
                    true
                }
                else -> false
            }
        } ?: run {
            // Reached only when the item or its type is null. Other unknown types already yield
            // false from the when's else without logging.
            Timber.tag(Logger.getLOG_TAG(this)).e(null as Throwable?, "Null MenuItem or MenuType.")
            false
        }
    }

    /**
     * Handles plain web links. It opens an article only when the last path segment yields a
     * positive coid, the coid is not the configured home-screen coid, and the link contains
     * "article" anywhere. Any other link opens the main screen, and a null link does nothing.
     */
    private fun handleContentAppLinks(activity: HTVActivity, deeplink: Uri?) {
        if (deeplink != null) {
            val coid = DeeplinkUtils.getCoidFromUriLastPath(deeplink)
            val deeplinkStr = deeplink.toString()
            if (deeplinkStr.isNotEmpty() && coid > 0 &&
                coid != activity.app.appConfig!!.push_homescreen_coid &&
                deeplinkStr.contains("article")
            ) {
                Navigator.startArticleDetailActivity(activity, coid)
            } else {
                Navigator.startMainActivity(activity) // just open main activity
            }
        }
    }

    /**
     * Segment 1 names the content type, which must be one of five types and is compared after
     * lowercasing with the default locale. A zero or negative coid, or one equal to
     * push_homescreen_coid, sends the user to the main screen instead of an article.
     */
    private fun handleContentDeeplink(activity: HTVActivity, deeplink: Uri) {
        val contentType = DeeplinkUtils.getDeeplinkSegmentByIndex(deeplink, 1)
        val coid = DeeplinkUtils.getCoidFromUriLastPath(deeplink)
        val isValid = contentType.isNotEmpty() &&
                coid > 0 &&
                coid != activity.app.appConfig!!.push_homescreen_coid &&
                setOf("article", "listicle", "gallery", "video", "livevideo").contains(contentType.lowercase(Locale.getDefault()))

        if (isValid) {
            Navigator.startArticleDetailActivity(activity, coid)
        } else {
            Navigator.startMainActivity(activity) // just open main activity
        }
    }
}
