/*
 * Routes a view click by caseIndex. Index 0 forwards a video header click to the holder's
 * activity. Index 1 sends a related-content tap analytics event and then opens that item's detail
 * screen. Every other index saves the severe-weather zips. Each branch casts target to the type it
 * expects, so a mismatched pair fails with ClassCastException when clicked.
 */
package net.sydalor.android.callbacks2

import android.view.View
import androidx.core.os.bundleOf
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.feature_article_details.ui.viewholders.header.VideoHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedViewHolder

/** Click listener whose behaviour is chosen by [caseIndex]; [target] is the value the chosen case works on. */
class MultiCaseClickListener(val target: Any?, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val holder: VideoHeaderViewHolder = target as VideoHeaderViewHolder
                // bindingAdapterPosition is read when the click happens, not when the holder was
                // bound.
                holder.activity.onVideoHeaderClick(holder.bindingAdapterPosition, holder.currentItem)
            }
            1 -> {
                val holder: RelatedViewHolder = target as RelatedViewHolder
                // Each analytics key's name becomes a Bundle key, and the pairs are spread into
                // bundleOf as varargs.
                val pairs = holder.relatedContentAnalytics.createAnalyticsParams(holder.currentItem)
                    .map { entry ->
                        entry.key.name to entry.value
                    }
                    .toTypedArray()
                val event = FirebaseEvent.UserTappedRelatedEmbedInArticle(bundleOf(*pairs))
                holder.firebaseAnalyticsManager.sendEvent(event)
                holder.navigator.startBrowseDetailActivity(holder.activity, holder.currentItem.contentType, holder.currentItem.coid, null)
            }
            else -> {
                val activity: SevereWeatherAlertsActivity = target as SevereWeatherAlertsActivity
                // The severe-weather save button: saves the zips with feedback to the user.
                activity.validateAndSaveZips(true)
            }
        }
    }
}
