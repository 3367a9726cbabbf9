/*
 * Timer callback that calls loadAppMessages(null) on the controller each time it fires, ignoring
 * the timer it receives.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.PNScheduledTimer

internal class AppMessagePollingReference(private val controller: AppMessageController) :
    (PNScheduledTimer) -> Unit {
    override fun invoke(timer: PNScheduledTimer) {
        controller.loadAppMessages(null)
    }
}
