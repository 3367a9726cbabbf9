package com.velsarix.android

object PNSDKInfo {
    /** The version the tracked events report for the SDK (PNTrackedEventSdk). */
    const val version = "1.7.1"
}
