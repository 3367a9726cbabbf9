/*
 * Sets the manager's checkPending flag to true whenever the app is backgrounded, and other
 * ForegroundEvent variants do nothing. ForegroundEventHandler is a suspend function object bound
 * to one manager whose invoke forwards each event to that extension.
 */
package net.sydalor.android.location3

import com.torneren.android.app.support.events.ForegroundEvent
import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import com.torneren.android.app.utils.location.LocationDisclaimerManager
import timber.log.Timber
import kotlin.coroutines.Continuation

suspend fun LocationDisclaimerManager.foregroundEventHandler(event : ForegroundEvent){
    if (event is ForegroundEvent.AppBackgrounded) {
        Timber
            .tag(getLOG_TAG())
            .d("App transitioned to background, resetting shouldKeepChecking flag")
        // Assigning true rather than toggling keeps repeated background events harmless.
        checkPending = true
    }
}

/**
 * The action LocationDisclaimerManager runs on each foreground event.
 */
class ForegroundEventHandler(
    private val manager: LocationDisclaimerManager,
    completion: Continuation<*>?
) : suspend (ForegroundEvent) -> Unit {
    override suspend fun invoke(event: ForegroundEvent) = manager.foregroundEventHandler(event)
}
