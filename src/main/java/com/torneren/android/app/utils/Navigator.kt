/*
 * Navigator is a singleton that turns user actions into Android intents and starts the matching
 * screen or outside link. These actions include taps on stories, menu items, weather units and
 * links. Its collaborators come lazily from Koin and are resolved on first use. Content routing
 * converges on the four-argument startBrowseDetailActivity, which picks a screen by ContentType.
 * Menu-driven screens search the current app config menu for a MenuItem and either hand it to the
 * deeplink solver or fall back to defaults or the browser. Methods that receive no context use the
 * foreground tracker's active activity.
 */
package com.torneren.android.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.net.toUri
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.dewy.ContentDataResponse
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.elnefen.magnumapi.network.model.config.MenuType
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
import com.elnefen.magnumapi.network.model.unit.VL1BoxUnit
import com.google.gson.reflect.TypeToken
import com.torneren.android.api_utils.HTVServerResponse
import com.torneren.android.app.activity.FullScreenVideoActivity
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.activity.HurricaneImageActivity
import com.torneren.android.app.activity.UtilityMapActivity
import com.torneren.android.app.activity.ZoomImageActivity
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.feature_settings.ui.debug.DebugInfoActivity
import com.torneren.android.app.feature_settings.ui.push.PushCustomizationsActivity
import com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.feature_sunset.SunsetActivity
import com.torneren.android.app.feed.custom.CustomFeedActivity
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.feed.weather.WeatherActivity
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.feature_article_details.ui.historyDebug.ArticleHistoryTestActivity
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import com.torneren.android.feature_author_details.ui.AuthorDetailActivity
import com.torneren.android.feature_closings.ui.ClosingsActivity
import com.torneren.android.feature_gallery.ui.BrowseGalleryActivity
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerActivity
import com.torneren.android.feature_nowcast.ui.NowcastActivity
import com.torneren.android.feature_search.ui.SearchActivity
import com.torneren.android.feature_search_location.ui.SearchLocationActivity
import com.torneren.android.feature_weather_alerts.ui.AlertsActivity
import net.sydalor.android.a3.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import kotlin.jvm.JvmStatic

/**
 * Central place for launching the app's screens and external links.
 */

object Navigator : INavigator, KoinComponent {
    /**
     * Each `by inject()` field is looked up in Koin on first access, not when the object loads, so
     * the Koin graph must be started before any method using these fields runs.
     */
    private val deeplinkSolver: DeeplinkSolver by inject()
    private val authorDetailsMapper: AuthorDetailsMapper by inject()
    private val appConfigManager: AppConfigManager by inject()

    /**
     * Both analytics fields are used only in startInteractiveRadar, on the path that opens the
     * radar url in the browser.
     */
    private val brazeAnalytics: BrazeAnalytics by inject()
    private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator by inject()
    /**
     * Used by both startFullScreenVideo overloads, which call closePipIfActive before building
     * their intent.
     */
    private val pipStateManager: PipStateManager by inject()
    /**
     * Supplies the current activity to methods that get no context. When it is null, most of them
     * do nothing; navigateToWebPage falls back to the Koin Context, and exitApp passes null into
     * closeApplication.
     */
    private val foreground: IForeground by inject()
    private val shareContent: ShareContent by inject()

    fun startSettingsActivity(context: Context) = context.startActivity(SettingsActivity.createIntent(context))

    /**
     * A null adTag becomes "", so an intent started here always carries a String under "adTag".
     */
    fun startWeatherActivity(context: Context, adTag: String?) {
        val weatherActivityIntent = Intent(context, WeatherActivity::class.java)
        weatherActivityIntent.putExtra("adTag", adTag ?: "")
        context.startActivity(weatherActivityIntent)
    }

    @JvmStatic fun startPushCustomizeActivity(context: Context, adTag: String) {
        val pushCustomizationsIntent = Intent(context, PushCustomizationsActivity::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing PushCustomizationsActivity in the task has the
        // activities above it finished rather than gaining a second copy on top.
        pushCustomizationsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        pushCustomizationsIntent.putExtra("adTag", adTag)
        context.startActivity(pushCustomizationsIntent)
    }

    /**
     * The endpoint travels under the "feedType" key, not under a key named for the endpoint.
     */
    @JvmStatic fun startFeedActivity(context: Context, endpoint: String, adTag: String?) {
        val feedIntent = Intent(context, CustomFeedActivity::class.java)
        feedIntent.putExtra("feedType", endpoint)
        feedIntent.putExtra("adTag", adTag ?: "")
        context.startActivity(feedIntent)
    }

    @JvmStatic fun startSearchActivity(context: Context, title: String, adTag: String) {
        val searchIntent = Intent(context, SearchActivity::class.java)
        searchIntent.putExtra("appBarTitle", title)
        searchIntent.putExtra("adTag", adTag)
        context.startActivity(searchIntent)
    }

    /**
     * This overload passes only the content id under "itemId"; the DetailContent overload passes
     * the whole object instead.
     */
    override fun startFullScreenVideo(context: Context, coid: Int) {
        pipStateManager.closePipIfActive()
        val intent = Intent(context, FullScreenVideoActivity::class.java)
        intent.putExtra("itemId", coid)
        context.startActivity(intent)
    }

    override fun startArticleDetailActivity(context: Context, coid: Int, fromMap: Boolean) {
        context.startActivity(ArticleDetailActivity.createIntent(context, coid, fromMap))
    }

    override fun startArticleHistoryTestActivity(ctx: Context) = ctx.startActivity(Intent(ctx, ArticleHistoryTestActivity::class.java))

    /**
     * Unlike the adTag overload, this one goes through the menu. It tries endpoint
     * "alerts-custom", then adTag "utility/alerts", then deeplink "native/alerts-custom", and the
     * first match is handed to deeplinkSolver. If all three lookups return null, the call does
     * nothing.
     */
    fun startPushCustomizeActivity(context: Context) {
        val menu = appConfigManager.appConfig?.menu
        val pushCustomizationsMenuItem = MenuItemFinder.getMenuItemWithMatchingEndpoint(
                menu, "alerts-custom")
                ?: MenuItemFinder.getMenuItemWithMatchingAdtag(menu,
                        "utility/alerts")
                ?: MenuItemFinder.getMenuItemWithMatchingDeeplink(menu,
                        "native/alerts-custom")
        pushCustomizationsMenuItem?.let {
            deeplinkSolver.handleMenuItem(context, it)
        }
    }
    override fun startDebugInfoActivity(ctx: Context) = ctx.startActivity(DebugInfoActivity.createIntent(ctx))

    override fun launchPlaystoreAppPage(ctx: Context) =
            launchBrowser(ctx, "https://play.google.com/store/apps/details?id=com.example.newsapp")

    /**
     * The number is trimmed so surrounding spaces stay out of the tel: URI. ACTION_DIAL only fills
     * the dialer and does not place the call.
     */
    override fun openPhoneDialer(ctx: Context, number: String) {
        val intent = Intent(Intent.ACTION_DIAL, "tel:${number.trim()}".toUri())
        ctx.startActivity(intent)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, finishing the screens
     * above it, instead of stacking a new one. NEW_TASK is added for non-Activity contexts because
     * Android requires it when starting from them.
     */
    override fun startMainActivity(ctx: Context) {
        val intent = Intent(ctx, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task first, so SunsetActivity becomes its only screen
     * and Back cannot return to earlier ones.
     */
    override fun startVersionSunsetActivity(context: Context) {
        context.startActivity(Intent(context, SunsetActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
    }

    /**
     * The lookup order is the menu endpoint equal to url, then adTag "weather/radar", then
     * deeplink "native/weather/radar". For example, openInteractiveRadar passes url null, so only
     * the last two lookups can match. With no match and a non-null url, the radar events are
     * recorded and the url is browsed. With no match and a null url, nothing happens.
     */
    fun startInteractiveRadar(context: Context, menu: List<MenuItem>?, url: String?) {
        val matchingMenuItem = MenuItemFinder.getMenuItemWithMatchingEndpoint(menu, url)
                ?: MenuItemFinder.getMenuItemWithMatchingAdtag(menu, "weather/radar")
                ?: MenuItemFinder.getMenuItemWithMatchingDeeplink(menu, "native/weather/radar")
        if (matchingMenuItem == null) {
            url?.let {
                brazeAnalytics.checkedRadar()
                firebaseUserPropertiesCoordinator.trackFirstContentRadar()
                context.browse(it)
            }
            return
        }
        deeplinkSolver.handleMenuItem(context, matchingMenuItem)
    }

    /**
     * The Gallery object is put whole into the intent under "serializableGallery" for
     * BrowseGalleryActivity to read back.
     */
    override fun startBrowseGalleryActivity(context: Context, gallery: Gallery) =
            context.startActivity(Intent(context, BrowseGalleryActivity::class.java).apply { putExtra("serializableGallery", gallery) } )

    override fun startWeatherActivity(context: Context) {
        startWeatherActivity(context, null)
    }

    /**
     * The HOME intent sends the user to the launcher, and the given activity is finished.
     * System.exit(0) then ends the process even when activity is null and the first two steps were
     * skipped.
     */
    override fun closeApplication(activity: Activity?) {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(startMain)
        activity?.finish()
        System.exit(0)
    }

    /**
     * A package: URI makes ACTION_APPLICATION_DETAILS_SETTINGS open the system's details page for
     * that package.
     */
    override fun openAppSystemSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.newsapp")))
    }

    override fun startBrowseDetailActivity(context: HTVActivity, item: MediaStub) {
        startBrowseDetailActivity(context, item.type, item.coid, item.linkUrl)
    }

    /**
     * Only HtmlContent carries a url. Any other Content passes "" as linkUrl, which is not null,
     * so a link-typed item still goes through the menu lookup with an empty string.
     */
    override fun startBrowseDetailActivity(context: HTVActivity, content: Content) {
        if (content is HtmlContent) {
            startBrowseDetailActivity(context, content.type, content.coid, content.url)
        } else {
            startBrowseDetailActivity(context, content.type, content.coid, "")
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
     * ContentDataResponse inside the response instead of a generic map.
     */
    override fun decodeAndNavigate(activity: HTVActivity, json: String) {
        // The answer's data is null when the API reports an error; then nothing opens.
        val response: HTVServerResponse<ContentDataResponse?> =
            AppGson.CUSTOM.fromJson(json, object : TypeToken<HTVServerResponse<ContentDataResponse?>>() {}.type)
        response.data?.content?.let { startBrowseDetailActivity(activity, it) }
    }

    /**
     * This method dispatches on type. A null type shows a toast. html goes to the browser with
     * linkUrl. The media and article kinds open ArticleDetailActivity by coid and ignore linkUrl.
     * link checks the menu first. Any other type shows a "not yet supported" toast.
     */
    override fun startBrowseDetailActivity(activity: HTVActivity, type: ContentType?, coid: Int, linkUrl: String?) {
        when (type) {
            null -> Toast.makeText(activity, "null content type", Toast.LENGTH_SHORT).show()
            ContentType.html -> launchBrowser(activity, linkUrl)
            ContentType.gallery, ContentType.article,
            ContentType.listicle, ContentType.video,
            ContentType.livevideo, ContentType.image, ContentType.dataviz -> startArticleDetailActivity(activity, coid)
            ContentType.link -> {
                // A null link returns silently, with no toast, unlike a null type.
                if (linkUrl == null) {
                    return
                }

                // This branch reads the config from activity.app, not from appConfigManager. A
                // missing config or menu leaves matchingMenuItem null, and the link opens in the
                // browser.
                val matchingMenuItem = activity.app.appConfig?.menu?.let {
                    MenuItemFinder.getMenuItemWithMatchingEndpoint(it, linkUrl)
                }
                if (matchingMenuItem == null) {
                    launchBrowser(activity, linkUrl)
                } else {
                    val webviewType = if (matchingMenuItem.type == MenuType.webview) HtvWebViewActivity.Type.URL else HtvWebViewActivity.Type.COID
                    val content = if (matchingMenuItem.type == MenuType.webview) matchingMenuItem.endpoint else matchingMenuItem.coid.toString()

                    startWebViewActivity(activity, matchingMenuItem.text, webviewType, content, matchingMenuItem.adTag)
                }
            }
            else -> Toast.makeText(activity, "$type not yet supported", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The whole DetailContent goes under "serializableVideo", whereas the Int overload sets only
     * "itemId".
     */
    override fun startFullScreenVideo(context: Context, video: DetailContent) {
        pipStateManager.closePipIfActive()
        val intent = Intent(context, FullScreenVideoActivity::class.java)
        intent.putExtra("serializableVideo", video)
        context.startActivity(intent)
    }

    override fun startUtilityMapActivity(context: Context, contentIdToFocusAtStart: Int?) =
        context.startActivity(
            UtilityMapActivity.createIntent(context, contentIdToFocusAtStart)
        )

    /**
     * This overload needs an Activity because startActivityForResult returns the outcome to that
     * activity's onActivityResult with requestCode. The map state may be null.
     */
    fun startUtilityMapActivity(activity: Activity, utilityMapState: UtilityMapState?, requestCode: Int) {
        activity.startActivityForResult(
            UtilityMapActivity.createIntent(activity, utilityMapState),
            requestCode
        )
    }

    override fun startPushSettingsActivity(ctx: Context) =
        ctx.startActivity(
            Intent(ctx, PushSettingsActivity::class.java)
        )

    /**
     * When NetworkUtils reports no connection, a toast is shown and NowcastActivity is not
     * started.
     */
    override fun startNowcastActivity(context: Context) {
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context, "Connection offline", Toast.LENGTH_SHORT).show()
        } else {
            context.startActivity(Intent(context, NowcastActivity::class.java))
        }
    }

    override fun startSevereWeatherAlertsActivity(context: Context, askLocation: Boolean) {
        context.startActivity(Intent(context, SevereWeatherAlertsActivity::class.java).apply { putExtra("askLocation", askLocation) })
    }

    /**
     * A null identifier opens nothing. Otherwise the identifier is appended to the base URL as
     * given, without encoding.
     */
    override fun launchFacebookByIdentifier(ctx: Context, fbIdentifier: String?) {
        if (fbIdentifier == null) { return }

        val facebookUrl = "https://facebook.com/$fbIdentifier"
        launchBrowser(ctx, facebookUrl)
    }

    /**
     * This is the default form: it does not request a new task and returns whatever ctx.browse
     * reports.
     */
    override fun launchBrowser(ctx: Context, url: String?): Boolean {
        return launchBrowser(ctx, url, false)
    }

    /**
     * A null url is turned into "" before it reaches browse.
     */
    override fun launchBrowser(ctx: Context, url: String?, newTask: Boolean): Boolean {
        return ctx.browse(url ?: "", newTask)
    }

    override fun enlargeImage(context: Context, url: String) {
        context.startActivity(ZoomImageActivity.createIntent(context, url))
    }

    /**
     * CropSelectionUtils picks the highest-quality crop. If there is no crop, or the crop has no
     * url, the method returns silently. The chosen crop is logged, and an empty url also opens
     * nothing.
     */
    override fun enlargeImage(context: Context, imageStubs: Collection<ImageStub>) {
        val image = CropSelectionUtils.getHighestQualityCrop(imageStubs)
        val url = image?.url ?: return
        println(StringHelpers.p(LOG_TAG, " D: ", "highest resolution crop: $image"))
        if (url.isNotEmpty()) {
            enlargeImage(context, url)
        }
    }

    override fun startWeatherAlertsActivity(context: Context, title: String, adTag: String) {
        context.startActivity(AlertsActivity.createIntent(context, title, adTag))
    }

    /**
     * Every nullable String becomes "", so HtvWebViewActivity always finds all four extras.
     * contentType tells it whether "webLinkContent" is a URL or a coid string.
     */
    fun startWebViewActivity(context: Context, title: String? = null, contentType: HtvWebViewActivity.Type, content: String?, adTag: String? = null) {
        val intent = Intent(context, HtvWebViewActivity::class.java)
        intent.putExtra("appBarTitle", title ?: "")
        intent.putExtra("arg_type", contentType)
        intent.putExtra("webLinkContent", content ?: "")
        intent.putExtra("adTag", adTag ?: "")
        context.startActivity(intent)
    }

    /**
     * This is a shorthand for a URL-type web view with no ad tag.
     */
    override fun startWebViewActivity(context: Context, title: String, url: String) {
        startWebViewActivity(context, title, HtvWebViewActivity.Type.URL, url)
    }

    fun startClosingsActivity(context: Context, title: String, adTag: String) {
        context.startActivity(ClosingsActivity.createIntent(context, title, adTag))
    }

    /**
     * The first menu item of type closings supplies the title and ad tag. If the config, the menu
     * or the item is missing, the defaults "Closings" and "weather/closings" are used.
     */
    override fun startClosingsActivity(context: Context) {
        val appConfig = appConfigManager.appConfig
        val menuItem = MenuItemFinder.getFirstMenuItemOfType(appConfig?.menu, MenuType.closings)
        startClosingsActivity(context, menuItem?.text ?: "Closings", menuItem?.adTag ?: "weather/closings")
    }

    /**
     * This works like startClosingsActivity(context), but for MenuType.alerts, with the defaults
     * "Alerts" and "weather/alerts".
     */
    override fun startWeatherAlertsActivity(context: Context) {
        val appConfig = appConfigManager.appConfig
        val menuItem = MenuItemFinder.getFirstMenuItemOfType(appConfig?.menu, MenuType.alerts)
        startWeatherAlertsActivity(context, menuItem?.text ?: "Alerts", menuItem?.adTag ?: "weather/alerts")
    }

    override fun startHurricaneActivity(context: Context, item: MediaStub) {
        context.startActivity(HurricaneImageActivity.createIntent(context, item))
    }

    /**
     * Both author overloads convert their input through authorDetailsMapper into the one details
     * model that AuthorDetailActivity takes.
     */
    override fun startAuthorDetailActivity(context: Context, author: AuthorStub) {
        val authorDetails = authorDetailsMapper.map(author)
        context.startActivity(AuthorDetailActivity.createIntent(context, authorDetails))
    }

    override fun startAuthorDetailActivity(context: Context, author: Author) {
        val authorDetails = authorDetailsMapper.map(author)
        context.startActivity(AuthorDetailActivity.createIntent(context, authorDetails))
    }

    override fun launchTwitterByIdentifier(ctx: Context, twitterUsername: String?): Boolean {
        if (twitterUsername == null) { return false }

        val twitterDeepLink = "twitter://user?screen_name=$twitterUsername"
        val wasDeepLinked = launchBrowser(ctx, twitterDeepLink, true) // Start a new Task.

        return if (!wasDeepLinked) {
            val twitterBrowserUrl = "https://twitter.com/$twitterUsername"
            launchBrowser(ctx, twitterBrowserUrl)
        } else wasDeepLinked
    }

    /**
     * Assigning flags replaces any earlier ones. NEW_TASK lets this start from a non-Activity
     * context.
     */
    fun startLocationDisclaimerActivity(context: Context) {
        val intent = Intent(context, LocationDisclaimerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * needBgPermissionToo is passed to the screen through createIntent. The outcome comes back to
     * the caller under requestCode.
     */
    override fun startLocationDisclaimerActivityForResult(context: Activity, requestCode: Int, needBgPermissionToo: Boolean) {
        context.startActivityForResult(
            LocationDisclaimerActivity.createIntent(context, needBgPermissionToo),
            requestCode
        )
    }

    override fun startSearchLocationActivity(context: Context) {
        context.startActivity(SearchLocationActivity.createIntent(context))
    }

    /**
     * openStory, openStoryDetails and openStorySwipe all take the same MediaStub route through
     * startBrowseDetailActivity.
     */
    override fun openStory(activity: HTVActivity, story: MediaStub) = startBrowseDetailActivity(activity, story)

    override fun openStoryDetails(activity: HTVActivity, story: MediaStub) = startBrowseDetailActivity(activity, story)

    override fun openStorySwipe(activity: HTVActivity, story: MediaStub) = startBrowseDetailActivity(activity, story)

    override fun openAuthor(context: Context, author: AuthorStub) = startAuthorDetailActivity(context, author)

    /**
     * A null author opens nothing.
     */
    override fun gotoAuthor(context: Context, author: Author?) {
        author?.let { startAuthorDetailActivity(context, it) }
    }

    // Branding has no page of its own: the branded story opens.
    override fun openBranding(activity: HTVActivity, story: MediaStub) = startBrowseDetailActivity(activity, story)

    /**
     * This passes appConfigManager's config. Because openInteractiveRadar supplies no url, the
     * radar opens only when a menu lookup matches.
     */
    override fun openWeatherRadar(activity: HTVActivity) = openInteractiveRadar(activity, appConfigManager.appConfig)

    override fun openInteractiveRadar(context: Context, appConfig: AppConfig?) = startInteractiveRadar(context, appConfig?.menu, null)

    override fun openWeatherAlerts(context: Context) = startWeatherAlertsActivity(context)

    override fun openWeatherAlertsSettings(context: Context) = startSevereWeatherAlertsActivity(context)

    override fun openWeatherClosings(context: Context) = startClosingsActivity(context)

    override fun goUrl(url: String?, activity: HTVActivity) {
        launchBrowser(activity, url)
    }

    /**
     * A promo unit without media opens nothing.
     */
    override fun goUnit(promoUnit: OnAirPromoUnit, activity: HTVActivity) {
        promoUnit.media?.let { startBrowseDetailActivity(activity, it) }
    }

    // The threat meter links to an outside page when it has one, else to its article.
    override fun navigate(activity: HTVActivity, unit: HurricaneThreatMeterUnit) {
        // isNotBlank treats an empty or whitespace-only externalUrl as absent, so the unit's
        // article opens instead.
        if (unit.externalUrl.isNotBlank()) launchBrowser(activity, unit.externalUrl)
        else startArticleDetailActivity(activity, unit.articleCoid)
    }

    /**
     * A box unit without media opens nothing.
     */
    override fun openVL1BoxMedia(activity: HTVActivity, unit: VL1BoxUnit) {
        unit.media?.let { startBrowseDetailActivity(activity, it) }
    }

    /**
     * A null verylocalboxUrl is still passed on and becomes "" inside launchBrowser.
     */
    override fun openVL1BoxCta(activity: HTVActivity, unit: VL1BoxUnit) {
        launchBrowser(activity, unit.verylocalboxUrl)
    }

    /**
     * The type and id come from the caller, and only linkUrl is taken from mediaStub. Without an
     * active activity, nothing opens.
     */
    override fun showActivity(type: ContentType?, id: Int, mediaStub: MediaStub) {
        foreground.activeActivity?.let { startBrowseDetailActivity(it, type, id, mediaStub.linkUrl) }
    }

    override fun gotoVisaOffer(fromMap: Boolean) {
        // When fromMap is true, it returns without opening anything. Otherwise it opens
        // UtilityMapActivity with no content id to focus.
        if (fromMap) return
        foreground.activeActivity?.let { startUtilityMapActivity(it, null) }
    }

    /**
     * No originating Intent is passed to handleAppLink.
     */
    override fun openDeeplink(context: Context, uri: Uri) = deeplinkSolver.handleAppLink(context, uri, null as Intent?)

    override fun goToBrowser(activity: HTVActivity, url: String) {
        launchBrowser(activity, url)
    }

    override fun startBrowserActivity(context: Context, url: String?) {
        launchBrowser(context, url)
    }

    override fun openVideo(activity: HTVActivity, video: DetailContent) = startFullScreenVideo(activity, video)

    override fun startVideoActivity(activity: HTVActivity, content: DetailContent) = startFullScreenVideo(activity, content)

    /**
     * The share uses the activity title. A url is added only when the activity is an HTVActivity
     * with meta; otherwise null is passed.
     */
    override fun launchShareContent(activity: Activity) =
        shareContent.execute(activity, activity.title?.toString(), (activity as? HTVActivity)?.meta?.url)

    /**
     * With an active activity, the browser launches from it in the same task. Without one, it
     * falls back to the Context bound in Koin and asks for a new task, which Android requires for
     * non-Activity contexts.
     */
    override fun navigateToWebPage(url: String) {
        val activity = foreground.activeActivity
        launchBrowser(activity ?: get<Context>(), url, activity == null)
    }

    /**
     * With no active activity, closeApplication receives null, skips the HOME launch and finish,
     * and still exits the process.
     */
    override fun exitApp() = closeApplication(foreground.activeActivity)
}
