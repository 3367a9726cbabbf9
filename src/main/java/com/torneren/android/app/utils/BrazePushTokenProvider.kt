/*
 * Returns the Braze SDK's registered push token for the context, which may be null.
 */
package com.torneren.android.app.utils

import android.content.Context
import com.braze.Braze

class BrazePushTokenProvider : PushTokenProvider {
    override fun getPushToken(context: Context): String? = Braze.getInstance(context).registeredPushToken
}
