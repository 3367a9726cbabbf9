/*
 * Shows the push notification settings screen and turns its view-model events into platform
 * actions. onCreate sets the appbar title and builds a Meta with the settings title as screen
 * name. It then sends a screen view directly through analyticsService instead of the ad-driven
 * path used by the customizations screen. Events open either the app's notification settings or
 * one notification channel's settings, or show a toast. onStart tells the view model that the
 * screen is visible again.
 */
package com.torneren.android.app.feature_settings.ui.push

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.databinding.ActivityPushSettingsBinding
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsScreenEvent
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushSettingsActivity : HTVMainAppbarActivity() {

    override val appbarId: Int = R.id.pushSettingsAppbar
    override val actionbarTrayId: Int = R.id.actionbar_tray_frag
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container
    private val viewModel: PushSettingsViewModel by viewModel()

    private lateinit var binding: ActivityPushSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
        setupAppbar(
            false,
            true,
            getString(torneren.android.feature_common.R.string.push_notification_appbar_title),
        )
        // Only the screen name is set here, and meta has no ad tag or ad category.
        meta = Meta(
            analyticsScreenname = getString(torneren.android.feature_common.R.string.settings_appbar_title),
        )
        dataType = "channel"
        // The screen path is built from the localized settings title. For example, a title of
        // "Settings" gives "/Settings/Home/Push".
        analyticsService.sendScreenView(
            meta,
            "/" + getString(torneren.android.feature_common.R.string.settings_appbar_title) + "/Home/Push",
            dataType,
            null,
        )
        binding.composeView.setContent { PushSettingsComposable(viewModel) }

        // Every event emitted by viewModel.events is routed to handleEvent.
        doOnChange(viewModel.events, ::handleEvent)
        // Back just finishes the activity. Passing this activity as the owner ties the callback to
        // its lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
    }

    private fun handleEvent(event: PushSettingsScreenEvent) {
        when (event) {
            is PushSettingsScreenEvent.OpenAppNotificationSettings -> {
                NotificationChannelsHelper.openAppNotificationSettings(this)
            }
            is PushSettingsScreenEvent.OpenNotificationChannelSettings -> {
                // The channel id travels with the event, so the view model decides which channel's
                // system page opens.
                NotificationChannelsHelper.openNotificationChannelSettings(this, event.channelId)
            }
            is PushSettingsScreenEvent.ShowToast -> {
                // The message text comes ready-made from the view model and is shown as it is.
                showHtvToast(event.message)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including on return from the system notification pages opened
        // by handleEvent.
        viewModel.onScreenStarted()
    }
}
