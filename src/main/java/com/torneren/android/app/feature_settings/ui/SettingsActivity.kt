/*
 * Hosts the settings screen. onCreate inflates a view-binding layout that holds a Compose view,
 * then sets up the appbar, analytics metadata and a banner ad, and renders SettingsScreen, which
 * forwards user actions to the view model. The activity collects the view model's events and turns
 * them into toasts, phone dialer, browser and email intents, and navigation to other screens. The
 * feature environment dialog state lives in two activity fields that setupComposeContent reads, so
 * the Compose content is rebuilt whenever those fields change or touch exploration is toggled.
 */
package com.torneren.android.app.feature_settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.databinding.ActivitySettingsBinding
import com.torneren.android.app.feature_settings.presentation.SettingsScreenEvent
import com.torneren.android.app.feature_settings.presentation.SettingsViewModel
import com.torneren.android.app.feature_settings.ui.compose.SettingsScreen
import com.torneren.android.app.utils.browse
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.email
import torneren.android.feature_common.R as CommonR
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : HTVMainAppbarActivity() {
    private lateinit var binding: ActivitySettingsBinding

    private val viewModel: SettingsViewModel by viewModel()

    /**
     * These are plain fields, not Compose state, so changing them has no visible effect until
     * setupComposeContent runs again.
     */
    private var showFeatureEnvDialog = false
    private var featureDomain = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)

        setupAppbar(
            allowTrayAnimation = false,
            hideProfiles = true,
            appbarTitle = getString(CommonR.string.settings_appbar_title)
        )

        // This must run before handleBannerAds, which reads meta. If meta were still null, adCat
        // would be null, isNullOrBlank would be true, and the ad container would be hidden.
        configureAnalytics()
        handleBannerAds()

        setupComposeContent()

        doOnChange(viewModel.events) { event ->
            when (event) {
                is SettingsScreenEvent.ShowToast -> showHtvToast(event.message)
                is SettingsScreenEvent.DialNumber ->
                    navigator.openPhoneDialer(this, event.phoneNumber)
                is SettingsScreenEvent.SendBugReportEmail -> {
                    val emailDraft = event.emailDraft

                    // The bug report screen view is sent before the address and email app checks,
                    // so it is recorded even when a toast is shown instead. The tip branch below
                    // records its view only after email returns true.
                    analyticsService.sendScreenView(
                        meta = meta,
                        screenName = "/${getString(CommonR.string.settings_appbar_title)}/BugReport",
                        dataType = dataType
                    )

                    // A blank address shows the no-address toast. A false result from email shows
                    // the no-email-app toast.
                    if (emailDraft.emailAddress.isNotBlank()) {
                        if (
                            !email(
                                context = this,
                                address = emailDraft.emailAddress,
                                subject = emailDraft.emailSubject,
                                body = emailDraft.emailBody
                            )
                        ) {
                            showHtvToast(R.string.settings_no_email_app)
                        }
                    } else {
                        showHtvToast(R.string.settings_no_email_address)
                    }
                }
                is SettingsScreenEvent.SendTipEmail -> {
                    val emailDraft = event.emailDraft

                    if (emailDraft.emailAddress.isNotBlank()) {
                        if (
                            email(
                                context = this,
                                address = emailDraft.emailAddress,
                                subject = emailDraft.emailSubject,
                                body = emailDraft.emailBody
                            )
                        ) {
                            analyticsService.sendScreenView(
                                meta = meta,
                                screenName = "/${getString(CommonR.string.settings_appbar_title)}/NewsTip",
                                dataType = dataType
                            )
                        } else {
                            showHtvToast(R.string.settings_no_email_app)
                        }
                    } else {
                        showHtvToast(R.string.settings_no_email_address)
                    }
                }
                is SettingsScreenEvent.LaunchExternalBrowser -> browse(url = event.url)
                is SettingsScreenEvent.OpenFeatureEnvInputDialog -> {
                    // Both fields are set before the rebuild so the new composition reads the
                    // requested domain and shows the dialog.
                    featureDomain = event.featureDomain
                    showFeatureEnvDialog = true

                    setupComposeContent()
                }
                is SettingsScreenEvent.OpenPushConfigScreen -> navigator.startPushSettingsActivity(this)
                is SettingsScreenEvent.OpenArticleHistoryTestScreen -> navigator.startArticleHistoryTestActivity(this)
                is SettingsScreenEvent.OpenDebugInfoScreen -> navigator.startDebugInfoActivity(this)
            }
        }

        // The as? cast gives null if the service is not an AccessibilityManager, and registration
        // is then skipped.
        val am = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        am?.addTouchExplorationStateChangeListener(touchExplorationListener)

        // The callback is enabled from the start, so back always finishes this activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * setContent replaces the current composition. The lambda reads the two dialog fields at
     * composition time, which is why callers update those fields first.
     */
    private fun setupComposeContent() {
        binding.composeView.setContent {
            SettingsScreen(
                showFeatureEnvDialog = showFeatureEnvDialog,
                defaultFeatureDomain = featureDomain,
                sendEvent = viewModel::onEvent
            )
        }
    }

    private fun configureAnalytics() {
        // The same "utility/settings" path is used for the ad category, the ad tag and the
        // analytics screen name. dataType is also used by the email screen views.
        meta = Meta().apply {
            adCat = "utility/settings"
            adDfpTagV2 = "utility/settings"
            analyticsScreenname = "utility/settings"
        }
        dataType = "channel"

        sendScreenViewAnalytics()
    }

    private fun handleBannerAds() {
        // After configureAnalytics, adCat is "utility/settings", so this branch shows the
        // container and sets up the adhesion ad.
        if (!meta?.adCat.isNullOrBlank()) {
            binding.adFragContainer.visibility = VISIBLE
            setupMobileAdhesionAd()
        } else {
            binding.adFragContainer.visibility = GONE
        }
    }

    override fun onDestroy() {
        // This unregisters the listener that onCreate added, before the base class tears down.
        val am = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        am?.removeTouchExplorationStateChangeListener(touchExplorationListener)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item finishes the activity, but the result still comes from the base
        // implementation.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // This runs every time the activity becomes visible, including on return from the push,
        // history or debug screens it starts.
        viewModel.onScreenWentToForeground()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }

    /**
     * These base-class settings disable the tray and the CCPA button. The two ids must match views
     * in the settings layout.
     */
    override val actionbarTrayId: Int? = null
    override val shouldHaveCCPAButton = false
    override val appbarId = R.id.settingsAppbar
    override val mobileAdhesionAdContainerId = R.id.ad_frag_container

    // Rebuilds the Compose content when touch exploration is toggled
    private val touchExplorationListener = AccessibilityManager.TouchExplorationStateChangeListener {
        // Property initializers run at construction, so this listener already exists when onCreate
        // registers it, even though it is declared later.
        setupComposeContent()
    }
}
