package com.braze.ui.inappmessage.listeners

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageOperation

/** Stand-in for the Braze SDK's in-app message listener (com.braze:android-sdk-ui, not served). */
interface IInAppMessageManagerListener {
    fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation = InAppMessageOperation.DISPLAY_NOW
    fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {}
    fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {}
    fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {}
    fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {}
    fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean = false
    fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean = false
    fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {}
}
