package com.velsarix.android.appmessages

import com.velsarix.android.LoggerHolder
import com.velsarix.android.TimerScheduler
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MaxDisplayTimeReference(private val controller: AppMessageController) :
    FunctionReferenceImpl(1, controller, AppMessageController::class.java, "maxDisplayTimeTimerFinished", "maxDisplayTimeTimerFinished(Lcom/velsarix/android/PNScheduledTimer;)V", 0),
    (TimerScheduler) -> Unit {
    override fun invoke(timer: TimerScheduler) {
        controller.apply {
            LoggerHolder.logger.verbose("[k] Auto dismiss")
            dismissCurrent(false)
        }
    }
}
