package com.velsarix.android

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * A bound reference that forwards invoke to the PushSDK passed in.
 */
class SdkLoadFailureHandler(private val sdk: PushSDK) : Function1<Throwable, Unit> {

    override fun invoke(t: Throwable) {
        sdk.handleSDKLoadFailureWithError(t)
    }

}
