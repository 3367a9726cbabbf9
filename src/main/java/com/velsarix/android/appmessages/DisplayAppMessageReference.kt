/*
 * Timer callback that shows the next selected message, but only when no message is displayed. It
 * picks only among messages whose scope is not SESSION_START. It extends FunctionReferenceImpl
 * naming displayAppMessage, so it behaves as a reference to that controller method.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.PNScheduledTimer
import com.velsarix.android.enums.PNSessionScope
import com.velsarix.android.models.PNAppMessage
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DisplayAppMessageReference(private val controller: AppMessageController) :
    FunctionReferenceImpl(1, controller, AppMessageController::class.java, "displayAppMessage", "displayAppMessage(Lcom/velsarix/android/PNScheduledTimer;)V", 0),
    (PNScheduledTimer) -> Unit {
    override fun invoke(timer: PNScheduledTimer) {
        controller.apply {
            // Holding lock keeps the displayedMessage check and showMessageById together with
            // respect to other code holding the same lock.
            synchronized(lock) {
                if (displayedMessage == null) {
                    selectNextMessage(messages.filter { it.scope != PNSessionScope.SESSION_START } as MutableList<PNAppMessage>)?.let {
                        controller.showMessageById(it)
                    }
                }
            }
        }
    }
}
