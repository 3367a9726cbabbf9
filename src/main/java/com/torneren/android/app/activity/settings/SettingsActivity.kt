/*
 * Runs the settings screen. onCreate fills the views, wires the click listeners and sets a fixed
 * "utility/settings" Meta for ads and analytics, then reports a screen view and shows an adhesion
 * ad when that Meta has a non-blank ad category. The bug-report and news-tip buttons compose
 * emails to addresses from the app config, and the privacy, terms and CCPA links open in a
 * browser. A hidden developer path counts taps on the version row in clickedTimes and, on every
 * eighth tap, moves the stored API mode one step along a cycle; entering feature mode first asks
 * for a domain in a dialog. enableApiConfig is the one place that stores a new mode, passes it to
 * the weather data getter, posts the current API params as an event and refreshes the server
 * label.
 */
package com.torneren.android.app.activity.settings

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.appboy.Appboy
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.activity.settings.push.PushSettingsActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.HTVEventTrackingUtils
import com.torneren.android.app.data.network.ApiInitializer
import com.torneren.android.app.df_onboarding.ui.DialogFlowTestActivity
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible

import org.jetbrains.anko.browse
import org.jetbrains.anko.email
import org.jetbrains.anko.startActivity

import timber.log.Timber

class SettingsActivity : HTVMainAppbarActivity() {

    /**
     * Counts taps on the version label or value. It goes back to zero when the threshold is
     * reached and on every onStart, so the eight taps must all happen while the screen stays
     * visible.
     */
    private var clickedTimes: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupAppbar(false, true, getString(R.string.settings_appbar_title))
        populateViews()
        setClickListeners()
        // setupMeta must run before the ad check below, which reads meta.ad_cat. With the value
        // setupMeta assigns, the category is non-blank and the ad branch is the one taken.
        this.setupMeta()
        sendScreenViewAnalytics()
        AnalyticsService.getInstance().sendFacebookLogEvent("channel", "settings")
        checkModeLabel()
        val adCat = meta?.ad_cat
        val separatorLine = findViewById<LinearLayout>(R.id.ad_frag_container)
        if (adCat.isNullOrBlank()) {
            separatorLine.visibility = View.GONE
        } else {
            separatorLine.visibility = View.VISIBLE
            this.setupMobileAdhesionAd()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without this reset, taps counted before the screen left the foreground would carry over
        // toward the eight-tap threshold.
        clickedTimes = 0
    }

    private fun populateViews() {
        var privacyText = getString(R.string.settings_privacy)
        findViewById<TextView>(R.id.privacyTv).text = ViewUtils.getUnderlinedSpannable(privacyText)

        var termsText = getString(R.string.settings_terms)
        findViewById<TextView>(R.id.conditionsTv).text = ViewUtils.getUnderlinedSpannable(termsText)

        findViewById<TextView>(R.id.versionValueTv).text = "5.6.30"

        var autoplaySwitch = findViewById<SwitchCompat>(R.id.autoplaySwitch)
        // The switch state is set before setClickListeners attaches the change listener, so this
        // initial value neither writes prefs nor fires tracking.
        autoplaySwitch.isChecked = SharedPrefsUtils.isAutoplayVideoEnabled()

        val appConfig = this.getApp().getAppConfig()
        // The CCPA link is made visible only when a config exists and ccpa_nav is true. Its click
        // listener is attached later either way.
        if (appConfig != null && appConfig.ccpa_nav) {
            val ccpaTv = findViewById<TextView>(R.id.ccpaTv)
            ccpaTv.text = ViewUtils.getUnderlinedSpannable(appConfig.ccpa_navtext ?: "")
            ccpaTv.setVisible(true)
        }
        // Accessibility info for the section labels
        findViewById<TextView>(R.id.settingsScreen_configureLabelTV).setAccessibilityInfo(true)
        findViewById<TextView>(R.id.settingsScreen_contactUsLabelTV).setAccessibilityInfo(true)
        findViewById<TextView>(R.id.settingsScreen_aboutLabelTV).setAccessibilityInfo(true)
    }

    private fun setupMeta() {
        this.meta = Meta().apply {
            ad_cat = "utility/settings"
            ad_dfp_tagV2 = "utility/settings"
            analytics_screenname = "utility/settings"
        }
        // The Meta and dataType set here are passed into the bug-report and news-tip screen views.
        this.dataType = "channel"
    }

    private fun setClickListeners() {

        val appboy: Appboy = Appboy.getInstance(this)
        val deviceID: String = appboy.getDeviceId()

        // The device id is appended to the CCPA url as a query param
        val ccpaUrl: String =
            this.getApp().appConfig?.ccpa_appurldroid?.let {
                it + "?coreappand=" + deviceID
            } ?: ""

        findViewById<Button>(R.id.configPushBt).setOnClickListener {
            startActivity<PushSettingsActivity>()
        }

        findViewById<Button>(R.id.sendBugsBt).setOnClickListener {
            this.onButtonBugsClicked()
        }
        findViewById<Button>(R.id.sendTipsBt).setOnClickListener {
            this.onButtonTipsClicked()
        }
        findViewById<TextView>(R.id.privacyTv).setOnClickListener {
            // The privacy and terms URLs are read from the config at click time, unlike ccpaUrl.
            browse(this.getApp().appConfig?.connect_privacy_url ?: "")
        }
        findViewById<TextView>(R.id.conditionsTv).setOnClickListener {
            browse(this.getApp().appConfig?.connect_terms_url ?: "")
        }
        findViewById<TextView>(R.id.ccpaTv).setOnClickListener {
            browse(ccpaUrl)
        }

        findViewById<SwitchCompat>(R.id.autoplaySwitch).setOnCheckedChangeListener { _, isChecked ->
            SharedPrefsUtils.setAutoplayVideoEnabled(isChecked)
            HTVEventTrackingUtils.setEnabledAutoplayVideos(this, isChecked)
            // Once the user toggles the switch, the flag asking for an autoplay request is
            // cleared.
            SharedPrefsUtils.setShouldRequestAutoplayVideo(false)
        }

        findViewById<TextView>(R.id.serverValueTv).setOnLongClickListener {
            // A long press on the server label reopens the domain dialog only while already in
            // feature mode. In every case it returns true, which consumes the press.
            if (SharedPrefsUtils.getApiMode() == "feature") {
                showFeatureDialog()
            }
            return@setOnLongClickListener true
        }

        val listener: View.OnClickListener = View.OnClickListener {
            onVersionLabelClicked()
        }
        findViewById<TextView>(R.id.versionLabelTv).setOnClickListener(listener)
        findViewById<TextView>(R.id.versionValueTv).setOnClickListener(listener)

        val onLongClickListener: View.OnLongClickListener = View.OnLongClickListener {
            startActivity<DialogFlowTestActivity>()
            // Returning true consumes the long press, so the tap listener on the same views does
            // not also count it.
            return@OnLongClickListener true
        }
        findViewById<TextView>(R.id.versionLabelTv).setOnLongClickListener(onLongClickListener)
        findViewById<TextView>(R.id.versionValueTv).setOnLongClickListener(onLongClickListener)
    }

    private fun onVersionLabelClicked() {
        clickedTimes++
        if (clickedTimes < NUMBER_OF_CLICKS_TO_CHANGE_API_MODE)
            return

        clickedTimes = 0

        val currentApiMode = SharedPrefsUtils.getApiMode()
        // The cycle runs prod to stage, stage to qa, qa to feature and feature to prod. Starting
        // from prod, eight taps switch to stage and eight more switch to qa. The next eight open
        // the domain dialog. Any unrecognised stored value is logged and falls back to prod.
        val newApiMode = when (currentApiMode) {
            "stage" -> "qa"
            "qa" -> {
                showFeatureDialog()
                "feature"
            }
            "prod" -> "stage"
            "feature" -> "prod"
            else -> {
                val exception = Exception("Invalid API mode. One of the following is required: (" +
                        "prod" + "|" +
                        "stage" + "|" +
                        "qa" + "|" +
                        "feature" +
                        "), but got " + currentApiMode)
                // Timber.tag applies the tag to the next logging call only, which is the Timber.e
                // below.
                Timber.tag(this.LOG_TAG)
                Timber.e(exception, "error on click listener")
                "prod"
            }
        }
        // Feature mode is applied only from the dialog's OK button, so cancelling the dialog
        // leaves the mode at qa.
        if ("feature" != newApiMode) {
            enableApiConfig(newApiMode)
        }
    }

    private fun onButtonBugsClicked() {
        /* Track the bug report screen view */
        AnalyticsService.getInstance()
            .sendScreenView(meta, "/" + getString(R.string.settings_appbar_title) + "/BugReport", dataType)

        // A missing config or address gives an empty string, which leads to the no-address toast
        // further down.
        val email: String = this.getApp().appConfig?.email_feedback ?: ""
        val subject = getString(R.string.app_name) + " " + getString(R.string.settings_feedback)
        val appVersion = "5.6.30"
        val osVersion = Build.VERSION.RELEASE
        val osLevel = Build.VERSION.SDK_INT
        val appName = getString(R.string.app_name)
        val deviceModel = DataUtils.getDeviceName()
        val appboy: Appboy = Appboy.getInstance(this)
        // The push registration id goes into the body together with the OS, app and device
        // details, to help diagnose the report.
        val deviceToken = appboy.getAppboyPushMessageRegistrationId()
        val body = """
            Please describe the issue you are having:



            In addition to your description, the following system information will help us diagnose the issue.

            Operating System Name: Android
            Operating System Version: $osVersion (API $osLevel)
            App Name: $appName
            App Version: $appVersion
            Phone Model = $deviceModel
            Device Push Token: $deviceToken
        """.trimIndent()

        if (!email.isBlank()) {
            // email() returns false when the mail intent cannot be started, and that case shows
            // the no-email-app toast. The screen view above is sent before this check, so a bug
            // report is tracked whether or not mail opens.
            if (!email(email, subject, body)) {
                showHtvToast(R.string.settings_no_email_app)
            }
        } else {
            showHtvToast(R.string.settings_no_email_address)
        }
    }

    private fun onButtonTipsClicked() {
        val email: String = this.getApp().appConfig?.email_newstip ?: ""
        val subject: String = getString(R.string.settings_tip) ?: ""
        if (!email.isBlank()) {
            // Unlike the bug report, the news-tip screen view is sent only after the email intent
            // has started.
            if (email(email, subject, "")) {
                AnalyticsService.getInstance().sendScreenView(
                    meta, "/" + getString(R.string.settings_appbar_title) + "/NewsTip",
                    dataType
                )
            } else {
                showHtvToast(R.string.settings_no_email_app)
            }
        } else {
            showHtvToast(R.string.settings_no_email_address)
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The home item finishes the activity and still passes the event to super.
        return super.onOptionsItemSelected(item)
    }

    private fun checkModeLabel() {
        val apiMode = SharedPrefsUtils.getApiMode()
        val serverTv = findViewById<TextView>(R.id.serverValueTv)
        // In prod the label is INVISIBLE, so it keeps its layout space. Any other mode shows its
        // own name.
        if ("prod" == apiMode) {
            serverTv.visibility = View.INVISIBLE
        } else {
            serverTv.text = apiMode
            serverTv.visibility = View.VISIBLE
        }
    }

    private fun showFeatureDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_feature_switcher)

        val okayButton: Button = dialog.findViewById(R.id.feature_okay_button)
        val cancelButton: Button = dialog.findViewById(R.id.feature_cancel_button)
        val featureUrlText: EditText = dialog.findViewById(R.id.feature_url);
        val prevUrl = SharedPrefsUtils.getFeatureDomain();

        // When no feature domain has been stored yet, the field is prefilled with the default text
        // from resources.
        if (prevUrl.isNullOrBlank())
            featureUrlText.setText(R.string.text_feature_url)
        else
            featureUrlText.setText(prevUrl)

        okayButton.setOnClickListener {
            // The domain is stored exactly as typed, and this happens before enableApiConfig posts
            // the current API params.
            SharedPrefsUtils.setFeatureDomain(featureUrlText.text.toString())
            enableApiConfig("feature")
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun enableApiConfig(newApiMode: String) {
        // The previous mode is read before it is overwritten so the toast can be skipped when
        // nothing changed. For example, confirming the dialog again while in feature mode updates
        // the domain and reposts the params but shows no toast.
        val currentApiMode = SharedPrefsUtils.getApiMode()
        SharedPrefsUtils.setApiMode(newApiMode)
        this.getApp().getWeatherDataGetter().setApiMode(newApiMode)
        postEvent(ApiInitializer.getCurrentApiParams(this))
        checkModeLabel()
        if (currentApiMode != newApiMode) {
            showHtvToast("Enabled " + newApiMode + " mode.")
        }
    }

    companion object {

        /**
         * This is the number of version-row taps needed to move the API mode one step.
         */
        private const val NUMBER_OF_CLICKS_TO_CHANGE_API_MODE = 8

    }
}
