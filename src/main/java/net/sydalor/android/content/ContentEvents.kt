package net.sydalor.android.content

import com.braze.models.outgoing.BrazeProperties
import com.elnefen.android.hub.getOrNull
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.BrazeAnalyticsImpl

/** The given meta, or the content's own meta looked up by its id; null when neither is there. */
private suspend fun BrazeAnalyticsImpl.metaOf(meta: Meta?, coid: Int): Meta? =
    meta ?: if (coid != 0) contentMeta.execute(coid).getOrNull() else null

/**
 * Logs "Shared Content" with the first four nav-context entries (value1..value4, absent ones left out)
 * and the content id, then adds the content's last category to the user's "Story Shared Categories".
 */
suspend fun logSharedContent(meta: Meta?, analytics: BrazeAnalyticsImpl, coid: Int) {
    val contentMeta = analytics.metaOf(meta, coid) ?: return
    val navContext = contentMeta.navContext.orEmpty()
    val properties = BrazeProperties()
    for (i in 0 until 4) navContext.getOrNull(i)?.let { properties.addProperty("value${i + 1}", it) }
    properties.addProperty("COID", coid.toString())
    analytics.logEvent("Shared Content", properties)

    val lastCategory = contentMeta.lastNavContext()
    if (lastCategory.isNotBlank()) {
        analytics.braze.currentUser?.addToCustomAttributeArray("Story Shared Categories", lastCategory)
    }
}

/** Logs "Category_<last nav-context entry>" (spaces as underscores) with the content id. */
suspend fun logStoryViewedCategories(meta: Meta?, analytics: BrazeAnalyticsImpl, coid: Int) {
    val lastCategory = analytics.metaOf(meta, coid)?.lastNavContext() ?: return
    if (lastCategory.isBlank()) return
    analytics.logEvent("Category_" + lastCategory.trim { it <= ' ' }.replace(' ', '_'), BrazeProperties().addProperty("COID", coid.toString()))
}
