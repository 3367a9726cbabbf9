/*
 * Timer callback that logs an auto dismiss and calls dismissCurrent(false) on the controller,
 * ignoring the timer it receives.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNScheduledTimer

internal class MaxDisplayTimeReference(private val controller: AppMessageController) :
    (PNScheduledTimer) -> Unit {
    override fun invoke(timer: PNScheduledTimer) {
        controller.apply {
            SdkLogHolder.logger.verbose("[k] Auto dismiss")
            dismissCurrent(false)
        }
    }
}
