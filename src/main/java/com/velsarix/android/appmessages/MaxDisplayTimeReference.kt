package com.velsarix.android.appmessages

import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNScheduledTimer
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MaxDisplayTimeReference(private val controller: AppMessageController) :
    FunctionReferenceImpl(1, controller, AppMessageController::class.java, "maxDisplayTimeTimerFinished", "maxDisplayTimeTimerFinished(Lcom/velsarix/android/PNScheduledTimer;)V", 0),
    (PNScheduledTimer) -> Unit {
    override fun invoke(timer: PNScheduledTimer) {
        controller.apply {
            SdkLogHolder.logger.verbose("[k] Auto dismiss")
            dismissCurrent(false)
        }
    }
}
