/*
 * Models each analytics event as a subclass of one sealed type, so a caller picks an event by
 * class and reads back a fixed event name plus an optional Bundle of parameters. Subclasses come
 * in three shapes. Some build their own Bundle from FirebaseAnalyticsDimension keys with fixed
 * category and action text. Others take a Bundle from the caller, and the rest send no parameters.
 * Because the hierarchy is sealed, a `when` used as an expression over FirebaseEvent must cover
 * every subclass.
 */
package com.torneren.android.app.ads_analytics.firebase

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Both name and params are fixed at construction and exposed read-only; params may be null. Keys
 * in the built-in bundles are the `name` of FirebaseAnalyticsDimension entries, so renaming such
 * an entry changes the key that is sent.
 */
sealed class FirebaseEvent(val name: String, val params: Bundle? = null) {
    /**
     * bundleOf runs in the superclass constructor call, so each instance of these fixed events
     * gets its own new Bundle holding two String entries, category and action.
     */
    class UserClickedHomeTopStoryCell : FirebaseEvent("home_topstory_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "Top Story Cell"))
    class UserClickedHomeStoryCell : FirebaseEvent("home_story_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "Story Cell Home"))
    class UserClickedHomeListCell : FirebaseEvent("home_list_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "List Cell Home"))
    class UserClickedHomeFilmStripCell : FirebaseEvent("home_filmstrip_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "Film Strip Cell"))
    class UserClickedHomeOnAirPromoCell : FirebaseEvent("home_onairpromo_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "On Air Promo Cell"))
    class UserClickedHomeWeatherCell : FirebaseEvent("home_weather_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "Weather Cell"))
    class UserClickedWeatherListCell : FirebaseEvent("weather_list_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "List Cell Weather"))
    class UserClickedWeatherStoryCell : FirebaseEvent("weather_story_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "Story Cell Weather"))
    class UserClickedVL1BoxCell : FirebaseEvent("vl1box_cell", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "VL Box Cell"))
    class UserClickedAlertBar : FirebaseEvent("alert_bar", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Tapthrough", FirebaseAnalyticsDimension.EventAction.name to "Alert Bar"))
    class UserInteractedWithStationLogo : FirebaseEvent("station_icon", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Header Nav", FirebaseAnalyticsDimension.EventAction.name to "Station Icon"))
    class UserInteractedWithWeatherIcon : FirebaseEvent("weather_icon", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Header Nav", FirebaseAnalyticsDimension.EventAction.name to "Weather Icon"))
    /**
     * Unlike the other header-nav events, this one takes its Bundle from the caller, who may pass
     * null to send the event without parameters.
     */
    class UserInteractedWithAlertIcon(params: Bundle?) : FirebaseEvent("alert_icon", params)
    class UserInteractedWithHamburgerMenu : FirebaseEvent("hamburger_icon", bundleOf(FirebaseAnalyticsDimension.EventCategory.name to "Header Nav", FirebaseAnalyticsDimension.EventAction.name to "Hamburger Icon"))
    /**
     * No params argument is given, so the default null applies; these two events differ only by
     * name.
     */
    class UserEnabledLocationServicesOnboarding : FirebaseEvent("locserv_true")
    class UserBypassedLocationServicesOnboarding : FirebaseEvent("locserv_false")
    /**
     * The video events carry whatever Bundle the caller builds; nothing here checks its keys or
     * that q1 through q4 arrive in order.
     */
    class UserInteractedWithPlayerStartButton(params: Bundle?) : FirebaseEvent("video_play", params)
    class VideoContentBegins(params: Bundle?) : FirebaseEvent("video_play_start", params)
    class VideoContentPlayedFirstQuarter(params: Bundle?) : FirebaseEvent("video_play_q1", params)
    class VideoContentPlayedSecondQuarter(params: Bundle?) : FirebaseEvent("video_play_q2", params)
    class VideoContentPlayedThirdQuarter(params: Bundle?) : FirebaseEvent("video_play_q3", params)
    class VideoContentCompleted(params: Bundle?) : FirebaseEvent("video_play_q4", params)
    class UserScrubsVideoPlayerBackward(params: Bundle?) : FirebaseEvent("video_rw", params)
    class UserScrubsVideoPlayerForward(params: Bundle?) : FirebaseEvent("video_ff", params)
    class VideoPlayerPaused(params: Bundle?) : FirebaseEvent("video_pause", params)
    class UserScrolledNearMeIntoView(params: Bundle?) : FirebaseEvent("nearme_map", params) // Custom
    class UserScrolledNearMeCarousel(params: Bundle?) : FirebaseEvent("nearme_carousel_scroll", params) // Custom
    class UserTappedNearMeCarousel(params: Bundle?) : FirebaseEvent("nearme_carousel_tap", params) // Custom
    class UserTappedNearMePin(params: Bundle?) : FirebaseEvent("nearme_pin_tap", params) // Custom
    class UserTappedRelatedEmbedInArticle(params: Bundle?) : FirebaseEvent("article_open", params) // Custom
    class UserTappedNearMeMapInArticle(params: Bundle?) : FirebaseEvent("nearme_map_return", params) // Custom
    /**
     * The position is built into the event name, so position 3 yields "article_scroll_3" and each
     * distinct position becomes a separate event name with no Bundle.
     */
    class UserScrolledToNewArticleViaEndlessScroll(val position: Int) : FirebaseEvent("article_scroll_$position") // Custom
    /**
     * These four require a non-null Bundle, which the compiler enforces, unlike the nullable-param
     * events above.
     */
    class AppOpen(params: Bundle) : FirebaseEvent("app_open", params)
    class ScreenView(params: Bundle) : FirebaseEvent("screen_view", params)
    class CampaignDetails(params: Bundle) : FirebaseEvent("campaign_details", params)
    class BannerRefresh(params: Bundle) : FirebaseEvent("banner_refresh", params)
    class EnterPip : FirebaseEvent("enter_pip")
    /**
     * The duration is stored as a Long under the PipSec dimension name; for example, ExitPip(42)
     * yields a Bundle mapping that key to 42L.
     */
    class ExitPip(pipSeconds: Long) : FirebaseEvent("exit_pip", bundleOf(FirebaseAnalyticsDimension.PipSec.name to pipSeconds))
}
