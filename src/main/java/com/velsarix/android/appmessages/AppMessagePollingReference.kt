package com.velsarix.android.appmessages

import com.velsarix.android.TimerScheduler
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppMessagePollingReference(private val controller: AppMessageController) :
    FunctionReferenceImpl(1, controller, AppMessageController::class.java, "runAppMessagePolling", "runAppMessagePolling(Lcom/velsarix/android/PNScheduledTimer;)V", 0),
    (TimerScheduler) -> Unit {
    override fun invoke(timer: TimerScheduler) {
        controller.loadAppMessages(null)
    }
}
