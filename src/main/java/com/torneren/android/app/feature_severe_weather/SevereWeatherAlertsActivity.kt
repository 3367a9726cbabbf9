/*
 * Runs the severe weather settings screen: three alert switches, up to three zip boxes and a save
 * button. Each switch tap goes through toggleListener, which checks push and location permission
 * before WeatherAlertsEnabler is asked to subscribe. On every resume the switches are set from
 * SevereWeatherStore with their listeners detached, so setting them starts no request. Permission
 * results come back through onLocationPermissionRequestFinished, keyed by the request code of the
 * switch that was tapped. The view model's events can ask for location permission or close the
 * screen.
 */
package com.torneren.android.app.feature_severe_weather

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.databinding.ActivitySevereWeatherBinding
import com.torneren.android.app.domain.WeatherAlertsEnabler
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import com.torneren.android.app.utils.notification.isPushEnabled
import com.torneren.android.feature_location_disclaimer.presentation.Event
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sydalor.android.callbacks2.MultiCaseClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import torneren.android.feature_common.R

/**
 * Follow-me weather alerts, storm-approaching and lightning-nearby pushes. Turning one on needs
 * push on the general channel and the location permission; the switch stays off until the
 * subscription succeeded.
 */
class SevereWeatherAlertsActivity : HTVMainAppbarActivity() {
    /**
     * This screen names no appbar view, action bar tray or adhesion ad container.
     */
    override val appbarId: Int = View.NO_ID
    override val actionbarTrayId: Int? = null
    override val mobileAdhesionAdContainerId: Int? = null

    lateinit var binding: ActivitySevereWeatherBinding
    private val viewModel: SevereWeatherAlertsViewModel by viewModel()
    private val weatherAlertsEnabler: WeatherAlertsEnabler by inject()
    private val severeWeatherStore: SevereWeatherStore by inject()
    private val appConfigManager: AppConfigManager by inject()

    /**
     * Checked anew on every read, since the permission can change while the screen is open.
     */
    val hasLocationPermission: Boolean get() = hasLocationPermissions()

    /**
     * Unchecking turns follow-me alerts off directly, with no permission check; checking goes
     * through toggleListener with the follow-me request code.
     */
    private val weatherAlertsListener: CompoundButton.OnCheckedChangeListener = toggleListener(::setWeatherAlertsChecked, REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_FOLLOW_ME) {
        updateWeatherAlerts(false)
    }
    /**
     * Unchecking unsubscribes on the main dispatcher, because the enabler call suspends and the
     * switch is then updated from the result.
     */
    private val stormListener: CompoundButton.OnCheckedChangeListener = toggleListener(::setStormApproachingChecked, REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_STORM_APPROACHING) {
        launch(Dispatchers.Main) { toggleStormApproaching(false) }
    }
    private val lightningListener: CompoundButton.OnCheckedChangeListener = toggleListener(::setLightningNearbyChecked, REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_LIGHTNING_NEARBY) {
        launch(Dispatchers.Main) { toggleLightningNearby(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySevereWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
        setupAppbar(false, false, getString(R.string.severe_weather_back_label))
        // The screen type and the ad and analytics names for this screen are set before the screen
        // view is sent.
        dataType = "channel"
        meta = Meta(adCat = "utility/alerts/severe", adDfpTagV2 = "utility/alerts/severe", analyticsScreenname = "utility/alerts/severe")
        sendScreenViewAnalytics()
        // Swallows taps so nothing below the loading overlay can be used while a request runs.
        binding.severeWeatherLoadingUI.setOnClickListener { }
        // Routes the view model's events to handleEvent.
        doOnChange(this, viewModel.events, ::handleEvent)
        // With askLocation, permission is asked at once under the generic code;
        // onLocationAvailable ignores that code, so no switch turns on from it.
        if (intent.getBooleanExtra("askLocation", false)) {
            askForLocationPermissionsWithRationaleIfNeeded(REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_GENERIC, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume: the settings may have changed while the screen was away.
        setupViews()
    }

    private fun setupViews() {
        setWeatherAlertsChecked(severeWeatherStore.isFollowMeEnabled)
        setStormApproachingChecked(severeWeatherStore.isStormApproachingEnabled)
        setLightningNearbyChecked(severeWeatherStore.isLightningNearbyEnabled)
        // Missing entries become empty boxes.
        severeWeatherStore.severeWeatherZips?.let {
            binding.zipBox1.setText(it.getOrNull(0) ?: "")
            binding.zipBox2.setText(it.getOrNull(1) ?: "")
            binding.zipBox3.setText(it.getOrNull(2) ?: "")
        }
        binding.saveBt.setOnClickListener(MultiCaseClickListener(this, 2))
        val appConfig = appConfigManager.appConfig
        // A row shows only when the app config offers its alert type.
        val alerts = appConfig?.alertsStandard.orEmpty()
        // The storm row needs an app config alert of type precipitation; that alert's name becomes
        // the row title.
        val storm = alerts.find { it?.type == "precipitation" }
        binding.stormapproachingRl.setVisible(storm != null)
        binding.stormapproachingTitle.text = storm?.name.orEmpty()
        val lightning = alerts.find { it?.type == "lightning" }
        binding.lightningnearbyRl.setVisible(lightning != null)
        binding.lightningnearbyTitle.text = lightning?.name.orEmpty()
        // The warnings section shows when any alert of type weather exists.
        binding.warningsLl.setVisible(alerts.any { it?.type == "weather" })
    }

    /**
     * Saves the valid zips and closes the screen. With [showFeedBackToUser] an invalid zip shows an
     * error dialog and nothing is saved; without it invalid zips are dropped.
     */
    fun validateAndSaveZips(showFeedBackToUser: Boolean) {
        val newZips: MutableList<String> = mutableListOf()
        // Blank boxes are skipped; the rest are checked in box order, 1 to 3.
        listOf(binding.zipBox1, binding.zipBox2, binding.zipBox3).map { it.text.toString() }
            .filter { it.isNotBlank() }
            .forEach {
                if (DataUtils.isValidZip(it)) {
                    newZips.add(it)
                } else if (showFeedBackToUser) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.severe_weather_popup_error_title)
                        .setMessage(String.format(getString(R.string.severe_weather_popup_error_desc), it))
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .create().show()
                    return
                }
            }
        // An empty list is still written, which clears the zips saved before.
        severeWeatherStore.setSevereWeatherZips(newZips.toTypedArray())
        // Called only after the store write.
        brazeAnalytics.refreshUserSevereWeatherZips()
        // The toast shows only on the feedback path; both paths then close the screen.
        if (showFeedBackToUser) showHtvToast(R.string.saved)
        finish()
    }

    fun setWeatherAlertsChecked(checked: Boolean): Unit = setChecked(binding.followMeSwitch, checked, weatherAlertsListener)

    fun setStormApproachingChecked(checked: Boolean): Unit = setChecked(binding.stormapproachingSwitch, checked, stormListener)

    fun setLightningNearbyChecked(checked: Boolean): Unit = setChecked(binding.lightningnearbySwitch, checked, lightningListener)

    /** The listener is detached meanwhile, so a change made in code starts no request. */
    private fun setChecked(switch: SwitchCompat, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener(listener)
    }

    /**
     * Checking a switch turns it back off at once: it shows on only after push and the location
     * permission are there and the subscription succeeded.
     */
    private fun toggleListener(
        setChecked: (Boolean) -> Unit,
        disclaimerRequestCode: Int,
        onUnchecked: () -> Unit,
    ): CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (!isChecked) return@OnCheckedChangeListener onUnchecked()
        setChecked(false)
        when {
            // Without push on the general channel, the dialog offers the system notification
            // settings and nothing is subscribed.
            !isPushEnabled(this, "new_notif_chan_general") ->
                PushRevokedDialog(this) { NotificationChannelsHelper.openAppNotificationSettings(this) }.show()
            // With permission already granted, subscribing starts now; otherwise the permission
            // flow returns to onLocationPermissionRequestFinished with this request code.
            hasLocationPermission -> onLocationAvailable(disclaimerRequestCode)
            else -> askForLocationPermissionsWithRationaleIfNeeded(disclaimerRequestCode, false)
        }
    }

    override fun onLocationPermissionRequestFinished(requestCode: Int) {
        // Granted takes the same path as a tap with permission; a denial shows a toast, except for
        // the generic request made from onCreate.
        if (hasLocationPermission) onLocationAvailable(requestCode)
        else if (requestCode != REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_GENERIC) showHtvToast(R.string.loc_permission_denied)
    }

    /**
     * Maps a request code to the alert to turn on; any other code, such as the generic one, does
     * nothing.
     */
    fun onLocationAvailable(requestCode: Int) {
        when (requestCode) {
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_FOLLOW_ME -> updateWeatherAlerts(true)
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_STORM_APPROACHING -> launch(Dispatchers.Main) { toggleStormApproaching(true) }
            REQUEST_CALL_DISCLAIMER_ACTIVITY_FOR_LIGHTNING_NEARBY -> launch(Dispatchers.Main) { toggleLightningNearby(true) }
        }
    }

    fun updateWeatherAlerts(enabled: Boolean) {
        // Follow-me alerts give no result to wait for, so the switch takes the requested state;
        // the background worker starts only when enabling.
        weatherAlertsEnabler.toggleSevereWeatherAlerts(enabled, startBackgroundWorker = enabled)
        setWeatherAlertsChecked(enabled)
    }

    private suspend fun toggleStormApproaching(enabled: Boolean) {
        // needFreshLocation is true both ways; the background worker starts only when enabling.
        val success = withLoadingUi { weatherAlertsEnabler.toggleStormApproachingAlerts(enabled, true, enabled) }
        // On failure the switch returns to the state the subscription still has.
        setStormApproachingChecked(if (success) enabled else !enabled)
    }

    private suspend fun toggleLightningNearby(enabled: Boolean) {
        val success = withLoadingUi { weatherAlertsEnabler.toggleLightningNearbyAlerts(enabled, true, enabled) }
        setLightningNearbyChecked(if (success) enabled else !enabled)
    }

    private suspend fun withLoadingUi(request: suspend () -> Boolean): Boolean {
        // The overlay covers the screen and swallows taps while the request runs.
        binding.severeWeatherLoadingUI.visibility = View.VISIBLE
        val success = request()
        binding.severeWeatherLoadingUI.visibility = View.GONE
        // Any failure, on or off, shows the same problem toast.
        if (!success) showHtvToast(R.string.severe_weather_problem)
        return success
    }

    /**
     * RequestLocationPermission asks for fine location without a rationale, passing on whether
     * background permission is needed too; Close finishes the screen.
     */
    fun handleEvent(event: Event) {
        when (event) {
            is Event.RequestLocationPermission -> askForLocationPermissionsWithoutRationale(
                PermissionsActivity.PERMISSION_REQUEST_ACCESS_FINE_LOCATION, event.needBgPermissionToo
            )
            Event.Close -> finish()
        }
    }
}
