package com.velsarix.android

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference that forwards invoke to the PushSDK passed in. The signature string must match
 * that method's JVM name and descriptor.
 */
class SdkLoadFailureHandler(sdk: PushSDK) : FunctionReferenceImpl(
        1,
        sdk,
        PushSDK::class.java,
        "handleSDKLoadFailureWithError",
        "handleSDKLoadFailureWithError\$velsarix_android_sdk_release(Ljava/lang/Throwable;)V",
        0
), Function1<Throwable, Unit> {

    override fun invoke(t: Throwable) {
        (receiver as PushSDK).handleSDKLoadFailureWithError(t)
    }

}
