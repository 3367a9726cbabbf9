/*
 * Dispatches a click to one of eleven explicit branches, kinds 0 to 10, or to a fallback. Kinds 0
 * to 4 and 7 start author, browse or full-screen video screens through a view holder's navigator.
 * Kinds 5, 6 and 8 pass holder, payload, extra and the clicked view straight to library static
 * helpers. Kind 9 routes an alert bar tap, and kind 10 records nowcast analytics before opening
 * the nowcast screen. Casts happen only inside onClick, so a kind paired with wrongly typed
 * arguments is accepted at construction and throws ClassCastException on the first click.
 */
package net.sydalor.android.clicks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.appbar.carousel.AlertCarouselFragment
import com.torneren.android.app.customview.appbar.nowcast.NowcastViewsManager
import com.torneren.android.app.feed.views.StoryViewHolder
import com.torneren.android.app.feed.views.TopStoryViewHolder
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_gallery.ui.recycler.GalleryImageSlideViewHolder
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injector.NtvVideoAdInjector

// Shared click listener: [kind] selects the action and how the other arguments are cast.
class e_2(
    val holder: Any?,
    val payload: Any,
    val kind: Int,
    val extra: Any
) : View.OnClickListener {

    /**
     * The view parameter is used only by kinds 5, 6 and 8; kind 10 declares its own view, a
     * Context, that shadows it.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 ->
                with(holder as StoryViewHolder) {
                    navigator.value.startAuthorDetailActivity(
                        payload as HTVActivity, extra as AuthorStub
                    )
                }


            // Kind 1 uses the same holder type as kind 0 but opens browse detail, so extra must be
            // a MediaStub instead of an AuthorStub.
            1 ->
                with(holder as StoryViewHolder) {
                    navigator.value.startBrowseDetailActivity(
                        payload as HTVActivity, extra as MediaStub
                    )

                }

            2 ->
                with(holder as TopStoryViewHolder) {
                    // TopStoryViewHolder exposes its navigator as navigatorLazy, while the other
                    // holders use navigator.
                    navigatorLazy.value.startBrowseDetailActivity(
                        payload as HTVActivity, extra as MediaStub
                    )
                }

            3 ->
                with(holder as TopStoryViewHolder) {
                    // Unlike the other navigator kinds, payload here is a TextView and only its
                    // context is used, so no HTVActivity is required.
                    navigatorLazy.value.startAuthorDetailActivity(
                        (payload as TextView).context, extra as AuthorStub
                    )
                }

            4 ->
                with(holder as WeatherHomeViewHolder) {
                    navigator.value.startBrowseDetailActivity(
                        payload as HTVActivity, extra as MediaStub
                    )
                }

            // Arguments are passed in the order holder, payload, extra, clicked view.
            5 ->
                BaseContentCardView.f(
                    holder as BaseContentCardView, payload as Card, extra as UriAction, view
                )

            6 ->
                DefaultInAppMessageViewWrapper.c(
                    holder as DefaultInAppMessageViewWrapper,
                    payload as MessageButton,
                    extra as IInAppMessageImmersive,
                    view
                )

            7 ->
                with(holder as GalleryImageSlideViewHolder) {
                    // This holder's navigator is used directly, without unwrapping a .value.
                    navigator.startFullScreenVideo(
                        payload as HTVActivity, extra as DetailContent
                    )
                }

            8 ->
                NtvVideoAdInjector.a(
                    holder as NtvAdData, payload as NtvVideoAdInjector,
                    extra as NtvInjectable, view
                )

            9 ->
                with(holder as AlertCarouselFragment) {
                    val clicked = payload as String
                    val linkKey = extra as ContentType
                    // When activity is null nothing runs, not even the analytics event.
                    activity?.apply {

                        // The event is sent on every click with an activity, even when clicked is
                        // blank or matches no branch.
                        firebaseAnalytics.value.sendEvent(FirebaseEvent.UserClickedAlertBar())
                        if (clicked.isNotBlank()) {
                            // The link content type is checked first, so clicked is then treated
                            // as a URL; for example, "weather" with ContentType.link opens the
                            // browser and not weather alerts.
                            if (linkKey == ContentType.link) {
                                navigator.value.launchBrowser(this, clicked)
                            } else if (clicked == "detail") {
                                brazeAnalytics.value.clickedBreakingNewsBar()
                                // The article to open comes from the fragment's alertData.coid,
                                // not from clicked.
                                navigator.value.startArticleDetailActivity(
                                    this,
                                    alertData.coid
                                )
                            } else if (clicked == "closings") {
                                navigator.value.startClosingsActivity(this)
                            } else if (clicked == "weather") {
                                navigator.value.startWeatherAlertsActivity(this)
                            }
                        }
                    }
                }

            10 ->
                with(holder as NowcastViewsManager) {
                    val nowcast = payload as NowcastData
                    // Despite its name, this is the Context used to start the nowcast activity.
                    val view = extra as Context
                    // News attached to this nowcast Clicked
                    val userPropertiesCoordinator = this@with.userPropertiesCoordinator
                    val firebaseAnalytics = this@with.firebaseAnalytics
                    val brazeAnalytics = this@with.brazeAnalytics

                    // This Braze call runs for every nowcast click, before the split between live
                    // and VOD.
                    brazeAnalytics.watchedANewcast()
                    // For example, a null programTitle with title "Evening" gives "Evening", and
                    // both null give an empty string.
                    val pageTitle = nowcast.programTitle ?: nowcast.title.orEmpty()
                    // Upcoming counts as live together with live; every other mode is reported as
                    // VOD.
                    val dimension =
                        if (nowcast.mode == NowcastMode.upcoming || nowcast.mode == NowcastMode.live) {
                            "Nowcast Live"
                        } else {
                            "Nowcast VOD"
                        }
                    val dimensionBundle = Bundle().apply {
                        putString(FirebaseAnalyticsDimension.VideoType.name, dimension)
                        putString(FirebaseAnalyticsDimension.PageTitle.name, pageTitle)
                    }
                    firebaseAnalytics.sendEvent(FirebaseEvent.VideoClicked(dimensionBundle))
                    // The same live check as above decides which Braze and user-property
                    // first-content calls run.
                    if (nowcast.mode == NowcastMode.upcoming || nowcast.mode == NowcastMode.live) {
                        brazeAnalytics.watchedLiveNews()
                        userPropertiesCoordinator.trackFirstContentLiveNews()
                    } else {
                        brazeAnalytics.watchedVodNews()
                        userPropertiesCoordinator.trackFirstContentVodNews()
                    }
                    // The screen view uses programTitle alone, with an empty fallback and no
                    // fallback to title, and sends "livevideo" even for VOD.
                    analyticsService.sendScreenView(
                        nowcast.metadata, nowcast.programTitle.orEmpty(),
                        "livevideo", nowcast.coid.toString()
                    )

                    // Navigation happens only after all analytics calls, so an exception in one of
                    // them keeps the screen from opening.
                    navigator.startNowcastActivity(view)
                }

            else -> {
                // Here holder carries the nullable Author and payload the view holder, the reverse
                // of the other kinds. Every kind above 10, such as 42, also lands here, and a null
                // author makes the click do nothing.
                val author = holder as Author?
                with(payload as HeaderViewHolder) {
                    val context = extra as Context
                    if (author != null) {
                        navigator.startAuthorDetailActivity(context, author)
                    }
                }
            }
        }
    }
}
