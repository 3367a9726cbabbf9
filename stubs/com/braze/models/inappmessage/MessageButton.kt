package com.braze.models.inappmessage

import android.net.Uri
import com.braze.enums.inappmessage.ClickAction

/** Stand-in for the Braze SDK's in-app message button (com.braze:android-sdk-base, not served). */
class MessageButton(val uri: Uri?, val clickAction: ClickAction)
