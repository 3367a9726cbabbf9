/*
 * Wraps a PushSDK as a one-argument function, so each PNScheduledTimer tick calls the SDK's
 * subscriberStateEvaluationTimerDidAdvance.
 */
package com.velsarix.android

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class SubscriberTimerHandler(sdk: PushSDK) : FunctionReferenceImpl(
        1,
        sdk,
        PushSDK::class.java,
        "subscriberStateEvaluationTimerDidAdvance",
        "subscriberStateEvaluationTimerDidAdvance(Lcom/velsarix/android/PNScheduledTimer;)V",
        0
), Function1<PNScheduledTimer, Unit> {

    /**
     * The receiver is the sdk passed to the constructor.
     */
    override fun invoke(timer: PNScheduledTimer) {
        (receiver as PushSDK).subscriberStateEvaluationTimerDidAdvance(timer)
    }

}
