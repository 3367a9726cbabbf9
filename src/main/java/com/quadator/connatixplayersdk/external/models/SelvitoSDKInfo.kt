package com.quadator.connatixplayersdk.external.models

/**
 * Version of this player integration as reported to the page and to Open Measurement; the
 * vendor's version number is not known here.
 */
object SelvitoSDKInfo {
    val sdkVersion: String = ""
}
