/*
 * Keeps a process-wide registry of ad sections keyed by section URL. Each section's cache holds
 * placements keyed by location and container, a queue of prefetched ads, pending ad requests, and
 * id lists used for filtering. A section must be registered with addSection before the other calls
 * can find it; with an unknown URL they return null, log, or do nothing. setAdFor puts an incoming
 * ad straight into an empty or placeholder placement and otherwise queues it, and
 * getAndDequeueAdDataFor later takes the oldest fresh queued ad and starts the next pending
 * request. Section UI calls such as placeAd and setFilling are launched in MainScope.
 */
package com.sydalor.core

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.section.NtvSectionConfig

object CoreCache {

    /**
     * Keyed by section URL. Registering the same URL again replaces the earlier entry.
     */
    val sections = LinkedHashMap<String, CoreSectionWrapper>()

    fun getSection(sectionUrl: String?) : CoreSectionWrapper? {
        return sections[sectionUrl]
    }

    /**
     * Only reads the placement map and never touches the queue, so it returns null when no ad has
     * been assigned to this exact location and container pair.
     */
    fun getAd(locationIdentifier2: Any, container2: Any, sectionUrl: String): CoreAdDataWrapper? {
        val positionKey = PlacementKey(locationIdentifier2, container2)
        val cache = sections[sectionUrl]?.cache
        return cache?.placements?.get(positionKey)
    }

    fun addSection(sectionUrl: String, config: NtvSectionConfig, targeting: Map<String,String>?, extras: Map<String,Any>?) {
        // A new cache is created on every call, so re-adding a URL drops its placements, queue and
        // filter ids.
        config.cache = CoreSectionCache(sectionUrl)
        config.cache.targeting = targeting
        config.cache.extras = extras
        sections[sectionUrl] = config
    }

    fun trackAdFilter(ad: CoreAdData, sectionUrl: String) {
        val cache = sections[sectionUrl]?.cache ?: return
        // The ad's numeric filter type is matched against enum ordinals, and any unmatched value
        // falls back to AD. For example, 99 is treated as a per-ad filter.
        val filterType = CoreAdFilterType.values().find { it.ordinal == ad.filterType } ?: CoreAdFilterType.AD

        when (filterType) {
            CoreAdFilterType.ADVERTISER -> {
                // A null advertiser id records nothing.
                ad.advertiserId?.toInt()?.let {
                    cache.advertiserIds.add(it)
                    cache.recentIds.add(it)
                }
            }
            CoreAdFilterType.CAMPAIGN -> {
                cache.campaignIds.add(ad.campaignId)
                cache.recentIds.add(ad.campaignId)
            }
            CoreAdFilterType.AD -> {
                cache.adIds.add(ad.id)
                cache.recentIds.add(ad.id)
            }
            else -> {}
        }

        // Only the last five filtered ids are kept.
        if (cache.recentIds.size > 5) {
            // Trims the oldest entry. Adding a sixth id removes the first one from recentIds and
            // from all three id lists, whichever list actually held it.
            val id = cache.recentIds.removeAt(0)
            cache.adIds.remove(id)
            cache.advertiserIds.remove(id)
            cache.campaignIds.remove(id)
        }
    }

    fun failAdIn(sectionUrl: String, locationIdentifier: Int?, view: View?, container: ViewGroup?, extras: Any?) {
        sections[sectionUrl]?.let {
            var oldAd: CoreAdDataWrapper? = null
            // The failed ad can only be looked up when both the location and the container are
            // known.
            if (locationIdentifier != null && container != null) {
                val key = PlacementKey(locationIdentifier, container)
                oldAd = it.cache.placements[key]
            }

            // By default the retry targets the location stored on the failed ad. Either setting
            // below makes it use the requested placement instead.
            var locationIdentifier2: Any? = oldAd?.getCoreAdData()?.locationIdentifier2
            var container2: Any? = oldAd?.getCoreAdData()?.container2

            if (CoreSettings.useRequestedPlacement() || CoreSettings.forceRequestedPlacement.value) {
                locationIdentifier2 = locationIdentifier
                container2 = container
            }

            MainScope().launch {
                // Waits 100 ms on the main thread before doing anything.
                delay(100)

                // With no ad at the placement there is no state to reset, so the section just
                // retries.
                if (oldAd == null) {
                    // Just try again immediately.
                    it.retryAdIn(locationIdentifier2, view, container2, extras)
                    return@launch
                }

                // An ad that is already invalid ends the attempt without a retry, so the same
                // failure does not trigger repeated retries.
                if (oldAd?.getCoreAdData() == null || oldAd?.getCoreAdData()?.isInvalid() == true) {
                    return@launch
                }

                // Reset the failed ad's state and mark it invalid.
                oldAd?.getCoreAdData()?.let { adData ->
                    adData.setDisplayed(false)
                    adData.setRendered(false)
                    adData.resetState()
                    // Marking the ad invalid means a later failure report for it stops at the
                    // check above.
                    adData.setInvalid(true)
                }

                // Try to place a new ad at this location.
                it.retryAdIn(locationIdentifier2, view, container2, extras)
            }
        }
    }

    fun setAdFor(ad: NtvAdData, sectionUrl: String, locationIdentifier2: Any?, container2: Any?) {
        try {
            val section = sections[sectionUrl]
            val cache = section?.cache

            if (section == null || cache == null) {
                Log.error("Could not find section: $sectionUrl. Failed to set ad.")
                return
            }

            var oldAd: CoreAdDataWrapper? = null

            // The ad goes straight to a placement only when both keys are given and the slot is
            // empty or holds a placeholder. Otherwise it falls through to the queue.
            if (locationIdentifier2 != null && container2 != null) {
                val key = PlacementKey(locationIdentifier2,container2)
                oldAd = cache.placements[key]
                if (oldAd == null || oldAd.isPlaceholder()) {
                    cache.placements[key] = ad
                    Log.debug("assigned ad to: $locationIdentifier2 in section: $sectionUrl")

                    MainScope().launch {
                        // Filling is switched on even for placeholder or invalid ads, but those
                        // are never passed to placeAd.
                        section.setFilling(true)

                        if (ad.isPlaceholder() || ad.isInvalid()) {
                            return@launch
                        }

                        section.placeAd(ad, locationIdentifier2, container2)
                    }

                    return
                }
            }

            // put in queue.
            cache.queue.add(ad)
            Log.debug("Set ad in prefetch queue ($sectionUrl)")

            MainScope().launch {
                section.setFilling(true)
            }
        } catch (e: Throwable) {
            // Any throwable is logged and swallowed, so callers cannot tell that the ad was not
            // set.
            Log.error("Failed to set ad. $e")
        }
    }

    fun getAndDequeueAdDataFor(locationIdentifier2: Any, container2: Any, sectionUrl: String): CoreAdDataWrapper? {
        val section = sections[sectionUrl]
        section?.let {
            val positionKey = PlacementKey(locationIdentifier2,container2)
            val currentAd = section.cache.placements[positionKey]
            // An ad already at the placement is returned without consuming the queue or starting a
            // request.
            if (currentAd != null && !currentAd.isPlaceholder()) {
                // Ad already set at this placement
                return currentAd
            }

            var assignedAd: CoreAdDataWrapper? = null
            // The queue is first-in first-out. Entries without ad data are skipped, and stale ads
            // are cleaned up and dropped. For example, an ad loaded 5000 ms ago with a 3000 ms
            // timeout is discarded and the next one is tried.
            while (section.cache.queue.isNotEmpty()) {
                val ad = section.cache.queue.removeAt(0)
                val adData = ad.getCoreAdData() ?: continue
                val time = System.currentTimeMillis() - adData.loadTime

                if (time > CoreConfigService.getConfig().adCacheTimeout) {
                    Log.warning("Ad cache timeout. Removing ad from cache.")
                    ad.cleanup()
                    continue
                }

                assignedAd = ad
                break
            }

            assignedAd?.let { wrapper ->
                section.cache.placements[positionKey] = wrapper
                // Records the placement on the ad data so later lookups, such as the one in
                // failAdIn, can find where it was shown.
                wrapper.getCoreAdData()?.container = container2
                wrapper.getCoreAdData()?.locationIdentifier = locationIdentifier2
                Log.debug("dequeued ad to: $locationIdentifier2 in section: $sectionUrl")
                MainScope().launch {
                    section.placeAd(wrapper, locationIdentifier2, container2)
                }
            }

            // Starts at most one pending request per call. The section is cleared only when no
            // request is waiting, the setting allows it and the queue is empty.
            val item = section.cache.adRequests.removeFirstOrNull()
            if (item != null) {
                CoreRequestService.requestAd(item)
            } else if (CoreSettings.clearSectionWhenQueueEmpty && section.cache.queue.size == 0) {
                section.clearSection()
            }

            return assignedAd
        } ?: run {
            return null
        }
    }

    fun setUnfilled(locationIdentifier2: Any, container2: Any, sectionUrl: String) {
        // The unfilled marker replaces whatever ad was at the placement. If the section is
        // missing, nothing is stored but the message is still logged.
        val wrapper = CoreUnfilledAdWrapper()
        val section = sections[sectionUrl]
        val cache = section?.cache
        val positionKey = PlacementKey(locationIdentifier2,container2)
        cache?.let {
            it.placements[positionKey] = wrapper
        }

        Log.debug("Section($sectionUrl) set unfilled at: $locationIdentifier2")
    }
}
