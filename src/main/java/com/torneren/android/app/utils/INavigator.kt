/*
 * Declares the app's navigation surface: one method per destination screen, external app or system
 * action. Each takes a Context, Activity or HTVActivity plus the ids or content models the
 * destination needs. Callers depend on this interface rather than on a concrete class, so feed
 * units, detail screens and settings can open destinations without knowing how each one launches.
 * Several destinations come as overloads taking either a full model (Author, Content,
 * DetailContent) or a lighter stub or id (AuthorStub, MediaStub, coid). A few members take no
 * context argument at all: showActivity, gotoVisaOffer, navigateToWebPage and exitApp.
 */
package com.torneren.android.app.utils

import android.app.Activity
import android.content.Context
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
import com.elnefen.magnumapi.network.model.unit.VL1BoxUnit
import com.torneren.android.app.application.HTVActivity

interface INavigator {
    fun startMainActivity(ctx: Context)

    /**
     * Defaults declared here apply to every call through INavigator; Kotlin does not let
     * overriding implementations declare their own default values.
     */
    fun startArticleDetailActivity(
        context: Context,
        coid: Int,
        fromMap: Boolean = false
    )

    fun startHurricaneActivity(context: Context, item: MediaStub)

    fun startWeatherAlertsActivity(context: Context)

    fun startWeatherAlertsActivity(context: Context, title: String, adTag: String)

    fun startAuthorDetailActivity(context: Context, author: Author)

    fun startAuthorDetailActivity(context: Context, author: AuthorStub)

    fun enlargeImage(context: Context, url: String)

    fun enlargeImage(context: Context, imageStubs: Collection<ImageStub>)

    fun openPhoneDialer(ctx: Context, number: String)

    fun startWeatherActivity(context: Context)

    fun startNowcastActivity(context: Context)

    fun startClosingsActivity(context: Context)

    /**
     * The three startBrowseDetailActivity overloads need an HTVActivity rather than a plain
     * Context, as do the other members typed that way.
     */
    fun startBrowseDetailActivity(context: HTVActivity, item: MediaStub)

    fun startBrowseDetailActivity(context: HTVActivity, content: Content)

    /**
     * Opens the content that the content API's answer (its JSON text) holds.
     */
    fun decodeAndNavigate(activity: HTVActivity, json: String)

    fun startSevereWeatherAlertsActivity(context: Context, askLocation: Boolean = false)

    /**
     * Callers may leave the id out, in which case null is passed.
     */
    fun startUtilityMapActivity(context: Context, contentIdToFocusAtStart: Int? = null)

    fun startFullScreenVideo(context: Context,  video: DetailContent)

    fun startFullScreenVideo(context: Context, coid: Int)

    fun startSearchLocationActivity(context: Context)

    fun startWebViewActivity(context: Context, title: String, url: String)

    fun startBrowseGalleryActivity(context: Context, gallery: Gallery)

    /**
     * Takes an Activity, not a Context, because a result can only come back to an activity;
     * requestCode is the value it arrives with in onActivityResult.
     */
    fun startLocationDisclaimerActivityForResult(
        context: Activity,
        requestCode: Int,
        needBgPermissionToo: Boolean
    )

    /**
     * Both launchBrowser overloads accept a null url and report a Boolean, the shorter one without
     * the newTask choice.
     */
    fun launchBrowser(ctx: Context, url: String?, newTask: Boolean): Boolean

    fun launchBrowser(ctx: Context, url: String?): Boolean

    fun startArticleHistoryTestActivity(ctx: Context)

    fun startBrowseDetailActivity(
        activity: HTVActivity,
        type: ContentType?,
        coid: Int,
        linkUrl: String?
    )

    fun startPushSettingsActivity(ctx: Context)
    fun startDebugInfoActivity(ctx: Context)

    /**
     * Twitter and Play Store launches report a Boolean to the caller, while the Facebook launch
     * returns nothing.
     */
    fun launchTwitterByIdentifier(ctx: Context, twitterUsername: String?): Boolean

    fun launchFacebookByIdentifier(ctx: Context, fbIdentifier: String?)

    fun launchPlaystoreAppPage(ctx: Context): Boolean

    fun startVersionSunsetActivity(context: Context)

    fun openAppSystemSettings(context: Context)

    /**
     * The activity is nullable, so callers without one at hand can still make the call.
     */
    fun closeApplication(activity: Activity?)

    // Feed units and detail screens name these by what was tapped.
    fun openStory(activity: HTVActivity, story: MediaStub)

    fun openStoryDetails(activity: HTVActivity, story: MediaStub)

    fun openStorySwipe(activity: HTVActivity, story: MediaStub)

    fun openAuthor(context: Context, author: AuthorStub)

    /**
     * Unlike openAuthor, which needs an AuthorStub, this takes a full Author and accepts null.
     */
    fun gotoAuthor(context: Context, author: Author?)

    fun openBranding(activity: HTVActivity, story: MediaStub)

    fun openWeatherRadar(activity: HTVActivity)

    fun openInteractiveRadar(context: Context, appConfig: AppConfig?)

    fun openWeatherAlerts(context: Context)

    fun openWeatherAlertsSettings(context: Context)

    fun openWeatherClosings(context: Context)

    fun goUrl(url: String?, activity: HTVActivity)

    /**
     * Unit-specific entry points: promo, hurricane meter and VL1 box units each get their own
     * method rather than a shared one.
     */
    fun goUnit(promoUnit: OnAirPromoUnit, activity: HTVActivity)

    fun navigate(activity: HTVActivity, unit: HurricaneThreatMeterUnit)

    fun openVL1BoxMedia(activity: HTVActivity, unit: VL1BoxUnit)

    /**
     * The VL1 box unit has separate targets for its media and its call-to-action.
     */
    fun openVL1BoxCta(activity: HTVActivity, unit: VL1BoxUnit)

    /**
     * Opens the content on the screen in front, like a tap on it there.
     */
    fun showActivity(type: ContentType?, id: Int, mediaStub: MediaStub)

    /**
     * The utility map offer; nothing to open when the tap came from the map itself.
     */
    fun gotoVisaOffer(fromMap: Boolean)

    fun goToBrowser(activity: HTVActivity, url: String)

    fun startBrowserActivity(context: Context, url: String?)

    /**
     * Both video methods take the full DetailContent; the coid overload of startFullScreenVideo
     * exists for callers holding only an id.
     */
    fun openVideo(activity: HTVActivity, video: DetailContent)

    fun startVideoActivity(activity: HTVActivity, content: DetailContent)

    /**
     * Shares the title and address of the screen shown.
     */
    fun launchShareContent(activity: Activity)

    fun navigateToWebPage(url: String)

    /**
     * Uses the fully qualified android.net.Uri because that type is not imported here.
     */
    fun openDeeplink(context: Context, uri: android.net.Uri)

    fun exitApp()
}
