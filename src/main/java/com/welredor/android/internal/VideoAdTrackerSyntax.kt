/*
 * Bundles what VideoAdTracker needs: providers, logger and the event-tracker syntax, plus the
 * queue, metric, activity, instance and transition capabilities the interface extends.
 * Implementers supply the properties, and createVideoAdTracker is a ready default factory.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.ViewId
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable
import java.util.UUID

internal interface VideoAdTrackerSyntax : FunctionQueueSyntax, MetricTrackerSyntax, ActivityTrackerSyntax,
    TrackerInstanceSyntax<AdTracker>, TransitionEventPublishingSyntax, Closeable {

    val clientContextProvider: ClientContextProvider
    val clientContextRecorder: ClientContextRecorder
    val configProvider: ConfigProvider
    val eventTrackerSyntax: EventTrackerSyntax
    val logger: Logger

    fun createVideoAdTracker(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker =
        trackApiCall(ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER) {
            // Each call builds a tracker with a new random UUID view ID and page properties
            // converted to event properties, inside trackApiCall under
            // TRACK_AD_VIEW_MEDIA_TRACKER; construction logs the start view at once.
            VideoAdTracker(
                ViewId(UUID.randomUUID().toString()),
                this,
                durationMs,
                adProperties,
                pageProperties?.toEventProperties(),
                customEventProperties
            )
        }
}
