package com.braze.ui.inappmessage

import android.app.Activity
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Stand-in for the Braze SDK's in-app message manager (com.braze:android-sdk-ui, not served). It keeps
 * the app's listener in memory; no message ever arrives to be shown.
 */
class BrazeInAppMessageManager private constructor() {
    private var listener: IInAppMessageManagerListener? = null

    val inAppMessageManagerListener: IInAppMessageManagerListener? get() = listener

    fun setCustomInAppMessageManagerListener(listener: IInAppMessageManagerListener?) {
        this.listener = listener
    }

    fun registerInAppMessageManager(activity: Activity) {}

    fun unregisterInAppMessageManager(activity: Activity) {}

    fun hideCurrentlyDisplayingInAppMessage(dismissed: Boolean) {}

    companion object {
        private val instance = BrazeInAppMessageManager()

        @JvmStatic
        fun getInstance(): BrazeInAppMessageManager = instance
    }
}
