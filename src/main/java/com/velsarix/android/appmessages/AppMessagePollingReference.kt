package com.velsarix.android.appmessages

import com.velsarix.android.PNScheduledTimer
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppMessagePollingReference(private val controller: AppMessageController) :
    FunctionReferenceImpl(1, controller, AppMessageController::class.java, "runAppMessagePolling", "runAppMessagePolling(Lcom/velsarix/android/PNScheduledTimer;)V", 0),
    (PNScheduledTimer) -> Unit {
    override fun invoke(timer: PNScheduledTimer) {
        controller.loadAppMessages(null)
    }
}
