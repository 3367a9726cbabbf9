package com.velsarix.android.appmessages

import com.velsarix.android.models.PNAppMessage

/** What happens when a shown message goes away by itself (tap outside, swipe, activity pause). */
internal interface AppMessageDismissAction : AppMessageDismissHandler

internal class DefaultDismissHandler(val manager: AppMessageController, val message: PNAppMessage) : AppMessageDismissAction
