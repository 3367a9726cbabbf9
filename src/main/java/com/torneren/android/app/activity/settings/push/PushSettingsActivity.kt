/*
 * Runs the push notification settings screen. It shows the Appboy registration id, the Appboy
 * device id and the Firebase instance id, each copied to the clipboard on tap, and binds the
 * switches for push enabled, sound, vibrate and quiet mode. On Android O and above, taps on the
 * enabled, sound and vibrate switches open the system settings for the "notif_chan_general"
 * channel. Below O, the switch states are written to SharedPrefsUtils instead. drawElements
 * rereads the stored state and redraws every control; it runs from onStart, saveSettings and the
 * time-range callback.
 */
package com.torneren.android.app.activity.settings.push

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment

import com.appboy.Appboy
import com.google.firebase.iid.FirebaseInstanceId
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.application.Application
import com.torneren.android.app.customview.TimeRangePickerDialog
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.copyToClipboard
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import com.torneren.android.app.utils.notification.NotificationCreationHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Implements the picker listener so that the TimeRangePickerDialog opened in onQuietModeClicked
 * reports the chosen range back to onTimeRangeSelected.
 */
class PushSettingsActivity : HTVMainAppbarActivity(), TimeRangePickerDialog.OnTimeRangeSelectedListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the calls below, because each of them looks up views with
        // findViewById.
        setContentView(R.layout.activity_push_settings)

        setupAppbar(false, true, getString(R.string.push_notification_appbar_title))

        logAppboyNotificationId()
        logAppboyDeviceId()
        logTwcId()

        // Sets meta and dataType, which this class does not declare, before they are passed to the
        // analytics calls.
        setupMetaAndSendAnalytics()

        bindControls()
    }

    override fun onPause() {
        // Saves before super so the switch states are stored whenever the screen leaves the
        // foreground; saveSettings also redraws the controls.
        saveSettings()
        super.onPause()
    }

    //region Navigation
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            // The Up button finishes the activity, but super is still called and its result is
            // returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion Navigation

    // region UI / Layout
    override fun onTimeRangeSelected(startTime: String, endTime: String, isTimeRangeDone: Boolean) {
        // Start and end times are stored only when the range is complete, and a toast then shows
        // them formatted.
        if (isTimeRangeDone) {
            SharedPrefsUtils.setStartTimePush(startTime)
            SharedPrefsUtils.setEndTimePush(endTime)
            showHtvToast(getString(R.string.done_timepicker_toast)
                + HtvDateUtils.getStringTimeFormat(applicationContext, startTime, endTime))
        }

        // The quiet mode flag takes the value of isTimeRangeDone, so a picker closed without a
        // complete range turns quiet mode off, and drawElements then unchecks the switch.
        SharedPrefsUtils.setPushQuietModeEnabled(isTimeRangeDone)
        drawElements()
    }

    private fun setupMetaAndSendAnalytics() {
        meta = Meta(null,null, getString(R.string.settings_appbar_title))

        dataType = "channel"

        val tracker = AnalyticsService.getInstance()
        // The screen path is built from the settings title, for example "/<settings
        // title>/Home/Push".
        tracker.sendScreenView(
            meta, "/" + getString(R.string.settings_appbar_title) + "/Home/Push",
            dataType, null
        )
        tracker.sendFacebookLogEvent(dataType, PUSH_SETTINGS_SCREEN)
    }


    private fun logAppboyNotificationId() {
        // Without Appboy support the label gets a fixed message and no copy-on-tap listener.
        if (Application.hasAppboySupport(this)) {
            val appboyPushMessageRegistrationId = Appboy.getInstance(this).appboyPushMessageRegistrationId
            Timber.tag(this.LOG_TAG).d("Appboy's pushMessageRegistrationId: $appboyPushMessageRegistrationId")
            findViewById<TextView>(R.id.appboyNotificationIdText).text = appboyPushMessageRegistrationId
            findViewById<TextView>(R.id.appboyNotificationIdText).setOnClickListener {
                // When clicked, copy the push notification id into the clipboard.
                findViewById<TextView>(R.id.appboyNotificationIdText).copyToClipboard()
                showHtvToast("Copied to clipboard")
            }
        } else {
            findViewById<TextView>(R.id.appboyNotificationIdText).text = "Appboy push not supported by this station"
        }
    }

    private fun logAppboyDeviceId() {
        if (Application.hasAppboySupport(this)) {
            val appboyDeviceId = Appboy.getInstance(this).deviceId
            Timber.tag(this.LOG_TAG).d("Appboy's deviceId: $appboyDeviceId")
            findViewById<TextView>(R.id.appboyDeviceIdText).text = appboyDeviceId
            findViewById<TextView>(R.id.appboyDeviceIdText).setOnClickListener {
                // When clicked, copy the push notification device id into the clipboard.
                findViewById<TextView>(R.id.appboyDeviceIdText).copyToClipboard()
                showHtvToast("Copied to clipboard")
            }
        } else {
            findViewById<TextView>(R.id.appboyDeviceIdText).text = "Appboy device id not supported by this station"
        }
    }

    /**
     * Runs as a coroutine in this activity's scope, then switches to Dispatchers.Main to touch the
     * views.
     */
    private fun logTwcId() = launch {
        val twcTokenId = FirebaseInstanceId.getInstance().id
        Timber.tag(this.LOG_TAG).d("firebaseInstanceId: $twcTokenId")

        withContext(Dispatchers.Main) {
            findViewById<TextView>(R.id.firebaseInstanceIdText).text = twcTokenId
            findViewById<TextView>(R.id.firebaseInstanceIdText).setOnClickListener {
                // When clicked, copy the Firebase instance id into the clipboard.
                findViewById<TextView>(R.id.firebaseInstanceIdText).copyToClipboard()
                showHtvToast("Copied to clipboard")
            }
        }
    }

    /**
     * The push enabled switch itself is left out, so the user can still turn push back on while
     * the other controls are disabled.
     */
    private fun enableOrDisableSwitches(active: Boolean) {
        findViewById<SwitchCompat>(R.id.pushSoundSwitch).isEnabled = active
        findViewById<SwitchCompat>(R.id.pushVibrateSwitch).isEnabled = active
        findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).isEnabled = active
        findViewById<TextView>(R.id.quietModeValues).isEnabled = active
    }

    private fun bindControls() {
        // Push Enabled switch handling
        findViewById<SwitchCompat>(R.id.pushEnabledSwitch).setOnClickListener {
            // On O and above the switch only opens system settings: the channel settings if app
            // notifications are on, otherwise the app-level notification page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (NotificationChannelsHelper.isPushEnabledForApp(this@PushSettingsActivity)) {
                    // enabled, go to notification channel
                    NotificationChannelsHelper.openNotificationChannelSettings(this@PushSettingsActivity,
                        "notif_chan_general")
                } else {
                    // disabled, go to app notification
                    NotificationChannelsHelper.openAppNotificationSettings(this@PushSettingsActivity)
                }
            } else {
                // Below O, the switch's new checked state is stored and the controls are redrawn.
                saveSettings()
                drawElements()
            }
        }

        // Sound switch handling
        findViewById<SwitchCompat>(R.id.pushSoundSwitch).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The switch toggles on tap, but onStart calls drawElements when the user returns
                // from system settings, which replaces that state with the channel's real setting.
                NotificationChannelsHelper.openNotificationChannelSettings(this@PushSettingsActivity,
                    "notif_chan_general")
            } else {
                saveSettings()
            }
        }

        // Vibrate switch handling
        findViewById<SwitchCompat>(R.id.pushVibrateSwitch).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelsHelper.openNotificationChannelSettings(this@PushSettingsActivity,
                    "notif_chan_general")
            } else {
                saveSettings()
            }
        }

        // Quiet Mode switch and times handling.
        findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).setOnClickListener {
            onQuietModeClicked()
        }
        findViewById<TextView>(R.id.quietModeValues).setOnClickListener {
            onQuietModeClicked()
        }
    }

    private fun onQuietModeClicked() {
        // Keeps the dialog from being shown while the activity is finishing.
        if (isFinishing) return
        // isChecked already reflects this tap. A newly checked switch opens the picker; an
        // unchecked one just saves false below.
        if (findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).isChecked) {
            val fragment = TimeRangePickerDialog.newInstance(this)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Dialog)
            fragment.show(supportFragmentManager, "TIME_RANGE_PICKER")
        }
        // Stores the switch state right away; the picker callback later overwrites it with whether
        // a complete range was chosen.
        saveSettings()
    }

    override fun onStart() {
        super.onStart()
        // Redrawing on every start picks up changes made in system notification settings while
        // this screen was in the background.
        drawElements()
    }

    private fun drawElements() {
        val pushEnabled = NotificationCreationHelper.isPushEnabled(this, "notif_chan_general")
        // Sound, vibrate and quiet mode are greyed out whenever push is off.
        enableOrDisableSwitches(pushEnabled)
        findViewById<SwitchCompat>(R.id.pushEnabledSwitch).isChecked = pushEnabled
        findViewById<SwitchCompat>(R.id.pushSoundSwitch).isChecked = NotificationCreationHelper.isSoundEnabled(this, "notif_chan_general")
        findViewById<SwitchCompat>(R.id.pushVibrateSwitch).isChecked = NotificationCreationHelper.isVibrateEnabled(this, "notif_chan_general")
        // Quiet mode comes only from SharedPrefsUtils on every SDK level, unlike the three
        // channel-based switches.
        findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).isChecked = SharedPrefsUtils.getPushQuietModeEnabled()
        updateQuietTimeInfo()
    }

    private fun saveSettings() {
        Timber.tag(this.LOG_TAG).d("saving Push settings")
        // From O on, enabled, sound and vibrate live in the notification channel, so only quiet
        // mode is written to preferences.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SharedPrefsUtils.setPushEnabled(findViewById<SwitchCompat>(R.id.pushEnabledSwitch).isChecked)
            SharedPrefsUtils.setPushSoundEnabled(findViewById<SwitchCompat>(R.id.pushSoundSwitch).isChecked)
            SharedPrefsUtils.setPushVibrateEnabled(findViewById<SwitchCompat>(R.id.pushVibrateSwitch).isChecked)
        }
        SharedPrefsUtils.setPushQuietModeEnabled(findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).isChecked)
        // Redraws from the stored values, so the switches show what was actually saved.
        drawElements()
    }

    private fun updateQuietTimeInfo() {
        val timeStringFormat = HtvDateUtils.getStringTimeFormat(applicationContext,
            SharedPrefsUtils.getStartTimePush(), SharedPrefsUtils.getEndTimePush())
        // With quiet mode off the label is set to "" and hidden; with it on, it shows the stored
        // start and end times formatted by HtvDateUtils.
        findViewById<TextView>(R.id.quietModeValues).text =
            if (!findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).isChecked) "" else timeStringFormat
        findViewById<TextView>(R.id.quietModeValues).setVisible(findViewById<SwitchCompat>(R.id.pushQuietModeSwitch).isChecked)
    }
    // endregion

    companion object {

        /**
         * Event name passed to sendFacebookLogEvent together with dataType.
         */
        private const val PUSH_SETTINGS_SCREEN = "push_settings"
    }

}
