package net.sydalor.android.location3

import com.torneren.android.app.utils.location.LocationDisclaimerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation
import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import timber.log.Timber

suspend fun LocationDisclaimerManager.configFlowCollector(){
    // This suspends for as long as the flow emits, and null configs never reach the collector.
    appConfigManager.appConfigFlow
        .filterNotNull()
        .collect {
            Timber.tag(getLOG_TAG()).d("AppConfig received, resetting shouldKeepChecking flag")
            checkPending = true
        }
}

/**
 * The block LocationDisclaimerManager launches to collect its config flow.
 */
class ConfigFlowCollector(
    private val manager: LocationDisclaimerManager,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.configFlowCollector()
}
