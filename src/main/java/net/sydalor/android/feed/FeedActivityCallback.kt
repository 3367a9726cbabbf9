/*
 * Routes observed values to the feed activity, with kind choosing how args is cast and handled.
 * The cases are view state, toast ids, resolvable Play services errors, feed list changes and meta
 * updates, and any other kind passes utility map info to the list adapter. Each branch casts args
 * without checking, so a kind paired with the wrong value type throws ClassCastException.
 */
package net.sydalor.android.feed

import com.google.android.gms.common.api.ResolvableApiException
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.feed.BaseFeedActivity
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.feed.FeedViewModel
import com.torneren.android.app.feed.ViewState
import kotlinx.coroutines.launch
import timber.log.Timber

// One observer class for several activity callbacks, selected by [kind].
internal class FeedActivityCallback(
    private val activity: BaseFeedActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(args: Any?) {
        when (kind) {
            0 -> activity.renderView(args as ViewState)
            1 -> {
                val id = args as Int
                // Zero or negative ids show no toast.
                if (id > 0) activity.showHtvToast(id)
            }
            2 -> {
                // A null throwable, or one whose cause is not a ResolvableApiException, is
                // ignored.
                val cause = (args as Throwable?)?.cause
                if (cause is ResolvableApiException) {
                    // Request code 8 identifies this resolution when its result comes back to the
                    // activity.
                    cause.startResolutionForResult(activity, 8)
                }
            }
            3 -> activity.onFeedListChanged(args as FeedViewModel.FeedRenderData)
            4 -> {
                val meta = args as Meta
                Timber.tag(activity.LOG_TAG).d("onMetaChanged")
                activity.meta = meta
                // Screen analytics are sent once, when both feed units and nav context are available.
                if (!activity.analyticsDispatched) {
                    val units = activity.feedViewModel.feedRenderingData.value?.units
                    if (units?.isNotEmpty() == true && meta.navContext?.isNotEmpty() == true) {
                        // The flag is set before launching, so later meta updates and
                        // AnalyticsResumeCheck do not send analytics a second time.
                        activity.analyticsDispatched = true
                        activity.launch { DelayedAnalyticsSender(activity) }
                    }
                }
            }
            else -> (activity.feedListAdapter.value as FeedListAdapter)
                .onUtilityMapInfoUpdated(args as String)
        }
    }
}
