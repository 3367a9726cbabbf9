package com.torneren.android.app.notification_router

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Routes notification deeplinks into the app, resolving click-tracking links first.
 */
class NotificationRouterActivity : HTVActivity() {

    // region HTVActivity Implementation
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container

    override val shouldRegisterToInAppMessages: Boolean = false
    // endregion

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No content view is set here, so the view tree owners that HTVActivity's CCPA ComposeView needs are set by hand.
        initializeViewTreeOwners()

        Timber.tag(LOG_TAG).i("onCreate")

        // intent.data may be null; the view model then emits null as the deeplink.
        val factory = NotificationRouterViewModelFactory(intent.data)
        // ViewModelProvider keeps this view model across configuration changes, so its init
        // routing runs once per activity instance rather than on every rotation.
        val viewModel = ViewModelProvider(this, factory).get(NotificationRouterViewModel::class.java)

        doOnChange(viewModel.openDeepLinkScreenEvent) { deeplinkUrl ->
            homeMainActivityDeeplinkVMFactory.createOpenDeepLinkScreenIntent(deeplinkUrl).also { intent ->
                startActivity(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Timber.tag(LOG_TAG).i("onNewIntent")

        // A later intent delivered to this running instance is not routed; the activity finishes
        // instead.
        finish(false)
    }
    // endregion

    companion object
}
