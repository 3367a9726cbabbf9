/*
 * Implements AdTracker for one video ad by pairing every call with two effects: a log line and
 * activity mark through the syntax object, and the matching call on an inner AdTrackerImpl. Each
 * public method runs inside metricTracker.trackApiCall under its own ApiFunction tag, so API usage
 * is recorded around both effects. The view ID is fixed per instance and appears in every log
 * line. Construction itself logs VideoAdView with the ad and custom properties merged.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.AdTrackerImpl
import com.welredor.android.EventProperties
import com.welredor.android.ViewId
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.metrics.ApiFunction

internal class VideoAdTracker(
    private val viewId: ViewId,
    private val syntax: VideoAdTrackerSyntax,
    durationMs: Long,
    private val adProperties: AdTracker.AdProperties?,
    eventProperties: EventProperties?,
    private val customEventProperties: EventProperties?
) : AdTracker {

    /**
     * Inner tracker doing the event work; it gets the fixed Video* event names, the page-level
     * event properties, a 500 ms default engagement time and the system clock as its time source.
     */
    private val tracker: AdTrackerImpl =
        AdTrackerImpl(
            durationMs = durationMs,
            viewId = viewId,
            clientContextProvider = syntax.clientContextProvider,
            adProperties = adProperties,
            contextualEventTracker = syntax.eventTrackerSyntax.contextualEventTracker(),
            adVideoEventProperties = eventProperties,
            adStartEvent = "VideoAdView",
            adClickEvent = "VideoAdClicked",
            adEngagedEvent = "VideoAdEngagement",
            adCompletedEvent = "VideoAdCompletion",
            configProvider = syntax.configProvider,
            defaultEngagementTimeMs = 500L,
            { System.currentTimeMillis() }
        )

    init {
        // Logs and marks activity only; the inner tracker is not called here.
        trackView(viewId, "VideoAdView", EventProperties.merge(adProperties?.toEventProperties(), customEventProperties))
    }

    /**
     * The properties feed only the log message; the call itself just marks activity through
     * syntax.
     */
    private fun trackView(viewId: ViewId, eventName: String, properties: EventProperties?) {
        syntax.logger.i { "trackView($viewId, $eventName, $properties)" }
        syntax.trackActivity()
    }

    override fun track(eventName: String) =
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
            trackView(viewId, eventName, null)
            tracker.track(eventName)
        }

    override fun trackWithAdProperties(eventName: String) =
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
            trackView(viewId, eventName, adProperties?.toEventProperties())
            tracker.trackWithAdProperties(eventName)
        }

    override fun clicked() =
        syntax.metricTracker.trackApiCall(ApiFunction.CLICKED_AD_TRACKER) {
            // Logs the same merged ad and custom properties as the initial view, while the inner
            // clicked call takes no properties.
            trackView(
                viewId,
                "VideoAdClicked",
                EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
            )
            tracker.clicked()
        }

    override fun completion() =
        syntax.metricTracker.trackApiCall(ApiFunction.COMPLETION_AD_TRACKER) {
            trackView(viewId, "VideoAdCompletion", null)
            tracker.completion()
        }

    override fun pause() =
        syntax.metricTracker.trackApiCall(ApiFunction.PAUSE_AD_TRACKER) {
            trackView(viewId, "pause", null)
            tracker.pause()
        }

    override fun play(positionMs: Long?) =
        syntax.metricTracker.trackApiCall(ApiFunction.PLAY_AD_TRACKER) {
            trackView(viewId, "play", null)
            tracker.play(positionMs)
        }

    override fun track(eventName: String, properties: EventProperties?) =
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
            trackView(viewId, eventName, properties)
            tracker.track(eventName, properties)
        }

    override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) =
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
            // The log line shows the merged ad and custom properties; the inner tracker receives
            // customProperties alone.
            trackView(viewId, eventName, EventProperties.merge(adProperties?.toEventProperties(), customProperties))
            tracker.trackWithAdProperties(eventName, customProperties)
        }

}
