package com.velsarix.android.badge

import android.content.Context
import com.velsarix.android.SettingsManagerFactory
import com.velsarix.android.enums.PNSettingsKey

/** The app icon badge count the SDK keeps; INCREMENT badges of later notifications add to it. */
object PNBadge {
    fun setBadge(context: Context, count: UInt) = setBadge(context, count.toInt())

    fun setBadge(context: Context, count: Int) {
        SettingsManagerFactory.instance(context).storage.putValue(PNSettingsKey.BADGE_COUNT.key, count)
    }
}
