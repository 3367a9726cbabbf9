/*
 * Feeds every event from the shared ApiConfigEventManager stream into an EventCollector built from
 * the given scope and this map view model, suspending for as long as collection runs.
 */
package net.sydalor.android.map

import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.support.events.ApiConfigEventManager
import kotlinx.coroutines.CoroutineScope
import net.sydalor.android.events.EventCollector

class ApiConfigEventObserver(private val viewModel: UtilityMapViewModel) {

    suspend fun observe(coroutineScope: CoroutineScope) {
        ApiConfigEventManager.events
            .collect(
                EventCollector(
                    coroutineScope,
                    viewModel,
                    1,
                ),
            )
    }
}
