/*
 * Shows the push alert customization screen and handles what its view model asks the platform to
 * do. onCreate resolves an ad tag from the intent, the menu config or a fixed default. It reuses
 * that tag as analytics screen name, ad tag and ad category, and turns the ad container and
 * screen-view analytics on only when the category is not blank. View-model events either request
 * notification permission or open the severe weather alerts screen. The permission path ends in
 * onRequestPermissionsResult, which refreshes alerts on a grant and otherwise shows
 * PushRevokedDialog. That dialog's OK action opens the app's system settings. Alerts are also
 * refreshed on every onStart.
 */
package com.torneren.android.app.feature_settings.ui.push

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.databinding.ActivityPushCustomizeBinding
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsScreenEvent
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel
import com.torneren.android.app.feature_severe_weather.PushRevokedDialog
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.MenuItemFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PushCustomizationsActivity : HTVMainAppbarActivity() {

    override val appbarId: Int = R.id.pushCustomizationsAppbar
    override val actionbarTrayId: Int = R.id.actionbar_tray_frag
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container
    private val viewModel: PushCustomizationsViewModel by viewModel()

    private lateinit var binding: ActivityPushCustomizeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushCustomizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
        setupAppbar(false, false, "")
        // Without an ad tag in the intent, fall back to the alerts menu item's tag or the default one
        val adTag = intent.getStringExtra("adTag").orEmpty().ifEmpty {
            val alertsMenuItem = MenuItemFinder.getMenuItemWithMatchingEndpoint(
                app.appConfig?.menu,
                "alerts-custom",
            )
            // A blank menu tag is mapped to null so it also falls through. For example, no
            // "alerts-custom" item or an adTag of " " both yield "utility/alerts".
            alertsMenuItem?.adTag?.ifBlank { null } ?: "utility/alerts"
        }
        val meta = Meta(analyticsScreenname = adTag, adDfpTagV2 = adTag, adCat = adTag)
        this.meta = meta
        this.dataType = "channel"
        when {
            // After the fallbacks above, adTag is blank only when the intent passed a
            // whitespace-only extra, so that is the case this check catches.
            meta.adCat.isNullOrBlank().not() -> {
                binding.adFragContainer.visibility = View.VISIBLE
                // Analytics and the adhesion ad are started only after meta and dataType have been
                // assigned on the activity.
                sendScreenViewAnalytics()
                setupMobileAdhesionAd()
            }
            else -> binding.adFragContainer.visibility = View.GONE
        }
        binding.composeView.setContent { PushCustomizationsComposable() }

        // Every event emitted by viewModel.events is routed to handleEvent.
        doOnChange(viewModel.events, ::handleEvent)
        // Back just finishes the activity. Passing this activity as the owner ties the callback to
        // its lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
    }

    private fun handleEvent(event: PushCustomizationsScreenEvent) {
        when (event) {
            PushCustomizationsScreenEvent.RequestNotificationPermission -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that there is
                // nothing to request, so the dialog pointing to system settings is shown directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The request code is not checked in onRequestPermissionsResult, which reacts
                    // to any permission result.
                    askForPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 403020)
                } else {
                    PushRevokedDialog(this, ::onPushRevokedOkButtonClicked).show()
                }
            }
            PushCustomizationsScreenEvent.OpenSevereWeatherAlerts -> {
                navigator.startSevereWeatherAlertsActivity(this)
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
        Timber.tag(LOG_TAG).d("PushCustomizationsActivity onStart")
        super.onStart()
        // This runs each time the screen becomes visible, including on return from the system
        // settings opened through the revoked dialog.
        viewModel.refreshAlerts()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val permissionResult = permissionResultMapper.map(permissions.asList(), grantResults)
        // Any result without a POST_NOTIFICATIONS grant, such as a denial or a dismissed request,
        // shows the revoked dialog again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            permissionResult.granted.contains(android.Manifest.permission.POST_NOTIFICATIONS)
        ) {
            viewModel.refreshAlerts()
        } else {
            PushRevokedDialog(this, ::onPushRevokedOkButtonClicked).show()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * This is the OK action for PushRevokedDialog on both the pre-33 path and the denied-result
     * path.
     */
    private fun onPushRevokedOkButtonClicked() {
        navigator.openAppSystemSettings(this)
    }
}
