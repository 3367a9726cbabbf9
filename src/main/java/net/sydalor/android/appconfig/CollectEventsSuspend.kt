/*
 * Collects ApiConfigEventManager.events in the calling coroutine, handing every emitted value to
 * one FlowEventDispatcher that wraps the given config manager; returns only when collection ends.
 */
package net.sydalor.android.appconfig

import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.support.events.ApiConfigEventManager
import net.sydalor.android.activity.FlowEventDispatcher

suspend fun CollectEventsSuspend(appConfigManagerImpl: AppConfigManagerImpl) {
        // 7 selects which collector behaviour FlowEventDispatcher applies
        ApiConfigEventManager.events.collect(
            FlowEventDispatcher(
                appConfigManagerImpl, 7
            )
        )
    }
