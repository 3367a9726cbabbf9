/*
 * Builds a nested event payload from one ad impression and sends it as a server-side tracking
 * event. Creative and tag IDs arrive as strings and are parsed to Int. If parsing fails, the
 * failure is reported and the field becomes null, so the event is still sent. The payload holds an
 * "ad" map and a "slot" map, and the slot carries the targeting pairs as a list of key/value maps.
 */
package com.welredor.android.internal.appnexusadimpression

import com.welredor.android.ContextualEventTracker
import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.errorreporting.ErrorReporter

internal class AppNexusAdImpressionTracker(
    private val contextualEventTracker: ContextualEventTracker,
    private val clientContextProvider: ClientContextProvider,
    private val errorReporter: ErrorReporter
) {
    internal fun trackAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    ) {
        // A null creativeId stays null and nothing is reported. Only a string that is not a valid
        // Int, such as "12a" or one too large for Int, throws. It is then reported and replaced by
        // null.
        val creativeIdInt = try {
            creativeId?.toInt()
        } catch (e: NumberFormatException) {
            null.also {
                errorReporter.report(
                    "AppNexusAdImpression creative ID string to Int conversion failed",
                    e
                )
            }
        }

        // Tag IDs are parsed and reported on failure in the same way as creative IDs, so a bad tag
        // ID never stops the event from being tracked.
        val tagIdInt = try {
            tagId?.toInt()
        } catch (e: NumberFormatException) {
            null.also {
                errorReporter.report(
                    "AppNexusAdImpression tag ID string to Int conversion failed",
                    e
                )
            }
        }

        val ad = EventProperties.from(
            "auction_id" to auctionId,
            "buyer_member_id" to buyerMemberId,
            "creative_id" to creativeIdInt,
            "source" to source,
            "type" to type
        )

        // Each pair becomes its own map, so ("pos", "top") turns into {key: pos, value: top}. An
        // empty targeting list gives an empty list in the slot.
        val targetingList = targeting.map {
            EventProperties.from(
                "key" to it.first,
                "value" to it.second
            )
        }

        val slot = EventProperties.from(
            "height" to height,
            "tag_id" to tagIdInt,
            "targeting" to targetingList
        )

        val eventProperties = EventProperties.from(
            "ad" to ad,
            "slot" to slot
        )

        // Client info and view ID are read from the provider at send time, not when the tracker is
        // built.
        contextualEventTracker.track(
            "AppNexusAdImpression",
            eventProperties,
            clientContextProvider.clientInfo(),
            clientContextProvider.viewId(),
            EventType.SERVER_SIDE
        )
    }
}
