/*
 * Entry activity for push notifications and deeplinks that never shows a screen. When the intent
 * carries a non-empty "cid" extra, it logs the notification open to Appboy with that campaign id.
 * It then hands the intent data and the whole intent to the app's deeplink solver and finishes. A
 * new intent that arrives while it is alive is only logged before the activity finishes.
 */
package com.torneren.android.app.activity

import android.content.Intent
import android.os.Bundle
import com.appboy.Appboy
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class NotificationRouterActivity : HTVActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag(LOG_TAG).i("onCreate")

        val deeplinkUri = intent.data
        val appboyCampaignId = intent.getStringExtra("cid")
        if(appboyCampaignId.isNullOrEmpty().not())
        {
            Appboy.getInstance(this).logPushNotificationOpened(appboyCampaignId)
        }
        Timber.tag(LOG_TAG).i("deeplink data: $deeplinkUri")
        Timber.tag(LOG_TAG).i("appboy campaign id: $appboyCampaignId")
        // Routing happens before finish, so the solver gets this activity as its context while it
        // is still alive.
        app.deeplinkSolver.handleAppLink(this, deeplinkUri, this.intent)
        finish(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag(LOG_TAG).i("onNewIntent")
        finish(false)
    }
}
