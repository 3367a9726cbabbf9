package com.braze.models.inappmessage

/** Stand-in for the Braze SDK's in-app message (com.braze:android-sdk-base, not served). */
interface IInAppMessage {
    val message: String?
    var animateOut: Boolean
}
