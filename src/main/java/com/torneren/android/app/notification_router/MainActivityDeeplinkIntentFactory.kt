package com.torneren.android.app.notification_router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Builds the intent that opens the main screen with the deeplink it should route to. */
class MainActivityDeeplinkIntentFactory(private val context: Context) {
    fun createOpenDeepLinkScreenIntent(deeplink: Uri?): Intent =
        Intent().setClassName(context, "com.torneren.android.app.feed.main.MainActivity")
            .setData(deeplink)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}

internal val Activity.homeMainActivityDeeplinkVMFactory: MainActivityDeeplinkIntentFactory
    get() = MainActivityDeeplinkIntentFactory(this)
