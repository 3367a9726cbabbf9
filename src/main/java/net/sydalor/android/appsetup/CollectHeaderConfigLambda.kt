/*
 * Suspends while collecting ApiConfigEventManager.events, passing each event to a
 * FlowEventDispatcher built from this HeaderLoader with kind 6.
 */
package net.sydalor.android.appsetup

import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.support.events.ApiConfigEventManager
import net.sydalor.android.activity.FlowEventDispatcher

internal suspend fun HeaderLoader.collectHeaderConfig() {
    ApiConfigEventManager
        .events
        .collect(FlowEventDispatcher(this, 6))
}
