/*
 * Lets the user turn on follow-me, approaching-storm and nearby-lightning alerts, and enter up to
 * three ZIP codes for severe weather alerts. When a switch is turned on, its listener first puts
 * it back to off and checks that push is allowed on the general channel. It then asks for location
 * permissions with a request code, and onLocationPermissionRequestFinished routes that code to the
 * matching enable step, which turns the switch on only once that step succeeds. Every onResume
 * reloads the switch states and ZIPs from SharedPrefsUtils and shows or hides the alert rows from
 * app.appConfig. The save button or the appbar home item validates and stores the ZIPs, and the
 * screen then finishes.
 */
package com.torneren.android.app.activity.settings

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import com.elnefen.android.hub.androidutils.permissions.hasLocationAndBackgroundLocationPermissions
import com.torneren.android.app.R
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.HTVEventTrackingUtils
import com.torneren.android.app.customview.PushRevokedDialog
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.HTVBackgroundLocationWorker
import com.torneren.android.app.utils.HtmlListTagHandler
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.TwcUtils
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.app.utils.kotlinextensions.visible
import com.torneren.android.app.utils.notification.NotificationCreationHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SevereWeatherAlertsActivity: HTVMainAppbarActivity(){
    /**
     * Turning the switch on does not enable follow-me directly. The switch is reset to off, and
     * only onLocationPermissionsGranted with request code 75 sets it on, so disabled push or a
     * denied permission leaves it off. Turning it off disables follow-me at once, with no server
     * call.
     */
    private val followMeListener = CompoundButton.OnCheckedChangeListener{ _, isChecked ->
        if (isChecked){
            // setFollowMeSwitchState detaches this listener while changing the switch, so this
            // reset does not re-enter the else branch below.
            setFollowMeSwitchState(false)

            if (NotificationCreationHelper.isPushEnabled(this, "notif_chan_general")) {
                askForLocationPermissionsWithRationaleIfNeeded(47, 75, true)
            }
            else{
                // When push is off for the channel, only the dialog is shown and no permission
                // request is made, so the switch stays off.
                PushRevokedDialog(this).show()
            }

        } else {
            setFollowMeEnabled(false)
        }
    }

    /**
     * Same flow as followMeListener with request code 65. Turning the switch off starts the
     * asynchronous unregister, which turns the switch back on if that call fails.
     */
    private val stormListener = CompoundButton.OnCheckedChangeListener{ _, isChecked ->
        if (isChecked){
            setStormApproachingSwitchState(false)

            if (NotificationCreationHelper.isPushEnabled(this, "notif_chan_general")) {
                askForLocationPermissionsWithRationaleIfNeeded(47, 65, true)
            }
            else{
                PushRevokedDialog(this).show()
            }

        } else {
            unregisterForStormApproaching()
        }
    }

    /**
     * Same flow as followMeListener with request code 55, which leads to
     * registerForNearbyLightning.
     */
    private val lightningListener = CompoundButton.OnCheckedChangeListener{ _, isChecked ->
        if (isChecked){
            setLightningNearbySwitchState(false)

            if (NotificationCreationHelper.isPushEnabled(this, "notif_chan_general")) {
                askForLocationPermissionsWithRationaleIfNeeded(47, 55, true)
            }
            else{
                PushRevokedDialog(this).show()
            }

        } else {
            unregisterForLightningNearby()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_severe_weather)

        setupAppbar(false, false, getString(R.string.severe_weather_back_label))

        // Sets dataType and meta before the analytics and ad calls that follow.
        setupMeta()
        sendScreenViewAnalytics()
        AnalyticsService.getInstance().sendFacebookLogEvent("channel", "severe_weather")
        setupMobileAdhesionAd()
        // Swallows clicks so the views below the loading overlay can't be used
        findViewById<FrameLayout>(R.id.severeWeather_loadingUI).setOnClickListener {  }
    }

    /**
     * The listener is detached before isChecked changes so that setting state from code does not
     * trigger followMeListener. Without this, setting false would disable follow-me and setting
     * true would start a new permission request.
     */
    private fun setFollowMeSwitchState(enabled: Boolean) {
        findViewById<SwitchCompat>(R.id.followMeSwitch).setOnCheckedChangeListener(null)
        findViewById<SwitchCompat>(R.id.followMeSwitch).isChecked = enabled
        findViewById<SwitchCompat>(R.id.followMeSwitch).setOnCheckedChangeListener(followMeListener)
    }

    /**
     * Same detach, set and reattach pattern. Reattaching stormListener is what lets the switch
     * respond to the user again.
     */
    private fun setStormApproachingSwitchState(enabled: Boolean) {
        findViewById<SwitchCompat>(R.id.stormapproaching_Switch).setOnCheckedChangeListener(null)
        findViewById<SwitchCompat>(R.id.stormapproaching_Switch).isChecked = enabled
        findViewById<SwitchCompat>(R.id.stormapproaching_Switch).setOnCheckedChangeListener(stormListener)
    }

    private fun setLightningNearbySwitchState(enabled: Boolean) {
        findViewById<SwitchCompat>(R.id.lightningnearby_switch).setOnCheckedChangeListener(null)
        findViewById<SwitchCompat>(R.id.lightningnearby_switch).isChecked = enabled
        findViewById<SwitchCompat>(R.id.lightningnearby_switch).setOnCheckedChangeListener(lightningListener)
    }

    /**
     * Both foreground and background location permissions are required. Otherwise only a toast is
     * shown, and the switch, which its listener already reset to off, stays off.
     */
    override fun onLocationPermissionRequestFinished(requestCode: Int) {
        if (this.hasLocationAndBackgroundLocationPermissions())
        {
            onLocationPermissionsGranted(requestCode)
        }
        else{
            showHtvToast(R.string.loc_permission_denied)
        }
    }

    private fun onLocationPermissionsGranted(requestCode: Int){
        // These codes match the ones the listeners pass: 55 is lightning, 65 is storm and 75 is
        // follow-me. Any other code does nothing here.
        when (requestCode){
            55 -> registerForNearbyLightning()
            65 -> registerForStormApproaching()
            // Follow-me has no registration call, so the switch and the stored flag are both set
            // at once.
            75 -> {
                setFollowMeSwitchState(true)
                setFollowMeEnabled(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the switches and ZIP boxes are re-read from
        // preferences each time, and this replaces any unsaved text in the boxes.
        setupViews()
    }

    private fun setupViews() {
        setFollowMeSwitchState(SharedPrefsUtils.isFollowMeEnabled())
        setStormApproachingSwitchState(SharedPrefsUtils.isStormApproachingEnabled())
        setLightningNearbySwitchState(SharedPrefsUtils.isLightningNearbyEnabled())

        // Stored ZIPs fill the boxes by position. With two stored ZIPs, box 3 is set to empty. If
        // getSevereWeatherZips returns null, the boxes keep their current text.
        SharedPrefsUtils.getSevereWeatherZips()?.let {
            findViewById<EditText>(R.id.zipBox1).setText(it.getOrNull(0) ?: "")
            findViewById<EditText>(R.id.zipBox2).setText(it.getOrNull(1) ?: "")
            findViewById<EditText>(R.id.zipBox3).setText(it.getOrNull(2) ?: "")
        }

        // With feedback on, an invalid ZIP shows an error dialog and keeps the screen open instead
        // of saving.
        findViewById<Button>(R.id.saveBt).setOnClickListener { validateAndSaveZips(true) }

        app.appConfig?.alerts_weather_explainer?.let {
            // Newlines become <br /> because HTML parsing would otherwise collapse them. On API 24
            // and later the text also passes through replaceBrokenHtmlListTags and is parsed with
            // FROM_HTML_MODE_LEGACY. Both branches use HtmlListTagHandler for list tags.
            findViewById<TextView>(R.id.severeWeatherDescriptionTv).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               val sanitizedAlertDescriptionHtml=it.replace("\n", "<br />").replaceBrokenHtmlListTags()

                Html.fromHtml(sanitizedAlertDescriptionHtml,Html.FROM_HTML_MODE_LEGACY,null, HtmlListTagHandler())
            } else {
                Html.fromHtml(it.replace("\n", "<br />"),null,HtmlListTagHandler())
            }
            // LinkMovementMethod makes links in the parsed text clickable. If a VerifyError is
            // thrown, it is printed and the text stays shown without link handling.
            try {
                findViewById<TextView>(R.id.severeWeatherDescriptionTv)?.apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }catch (t: VerifyError){
                t.printStackTrace()
            }
        }

        // The row is driven by a standard alert of type "precipitation". Plain let, not ?.let,
        // runs even on null, so a missing alert or config hides the row and clears its title.
        // Otherwise the title is set to the alert's name.
        app.appConfig?.alerts_standard?.find {
            it?.type == "precipitation"
        }.let {
            findViewById<RelativeLayout>(R.id.stormapproaching_Rl).visible = it != null
            findViewById<TextView>(R.id.stormapproaching_title).text = it?.name ?: ""
        }

        // Same rule for the lightning row, keyed on type "lightning".
        app.appConfig?.alerts_standard?.find {
            it?.type == "lightning"
        }.let {
            findViewById<RelativeLayout>(R.id.lightningnearby_Rl).visible = it != null
            findViewById<TextView>(R.id.lightningnearby_title).text = it?.name ?: ""
        }

        // A "weather" alert only controls whether the warnings section is visible.
        app.appConfig?.alerts_standard?.find {
            it?.type == "weather"
        }.let {
            findViewById<LinearLayout>(R.id.warnings_ll).visible = it != null
        }

        findViewById<TextView>(R.id.severeWeatherHeaderTV).setAccessibilityInfo(true)

    }

    private fun setupMeta() {
        dataType = "channel"
        meta = Meta().apply {
            ad_cat = "utility/alerts/severe"
            ad_dfp_tagV2 = "utility/alerts/severe"
            analytics_screenname = "utility/alerts/severe"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button saves without feedback, so invalid ZIPs are dropped instead of
            // blocking. validateAndSaveZips also finishes the activity, and the super call still
            // runs afterwards.
            android.R.id.home -> validateAndSaveZips(false)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unlike the home button, the back button leaves without saving the ZIPs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The coroutine runs on the main dispatcher, so the overlay and switch can be changed around
     * the TwcUtils call. On failure a toast is shown and both the stored flag and the switch are
     * set to false.
     */
    private fun registerForStormApproaching(){
        launch(Dispatchers.Main) {
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.VISIBLE
            val success = TwcUtils.registerForStormApproaching(true)
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.GONE

            if (!success){
                showHtvToast(R.string.severe_weather_problem)
            }

            setStormApproachingEnabled(success)
            setStormApproachingSwitchState(success)
        }
    }

    /**
     * Unregistering successfully means the alerts are off, hence !success. A failed call leaves
     * the stored flag and the switch on and shows a toast.
     */
    private fun unregisterForStormApproaching(){
        launch(Dispatchers.Main) {
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.VISIBLE
            val success = TwcUtils.unregisterForStormApproaching()
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.GONE

            if (!success){
                showHtvToast(R.string.severe_weather_problem)
            }

            setStormApproachingEnabled(!success)
            setStormApproachingSwitchState(!success)
        }
    }

    /**
     * Same flow as registerForStormApproaching, for the lightning flag and switch.
     */
    private fun registerForNearbyLightning(){
        launch(Dispatchers.Main) {
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.VISIBLE
            val success = TwcUtils.registerForNearbyLightning(true)
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.GONE

            if (!success){
                showHtvToast(R.string.severe_weather_problem)
            }

            setLightningNearbyEnabled(success)
            setLightningNearbySwitchState(success)
        }
    }

    /**
     * Same inverted result as unregisterForStormApproaching: a failed call leaves lightning alerts
     * on.
     */
    private fun unregisterForLightningNearby(){
        launch(Dispatchers.Main) {
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.VISIBLE
            val success = TwcUtils.unregisterForNearbyLightning()
            findViewById<FrameLayout>(R.id.severeWeather_loadingUI).visibility = View.GONE

            if (!success){
                showHtvToast(R.string.severe_weather_problem)
            }

            setLightningNearbyEnabled(!success)
            setLightningNearbySwitchState(!success)
        }
    }

    /**
     * Saves the valid ZIPs and closes the screen. A "saved" Toast is shown only when
     * [showFeedBackToUser] is true; in that case an invalid ZIP shows an error dialog instead
     * and nothing is saved. Without feedback, invalid ZIPs are silently dropped.
     * */
    private fun validateAndSaveZips(showFeedBackToUser : Boolean) {
        val newZips: MutableList<String> = mutableListOf()
        val allEditTexts = listOf(
            findViewById<EditText>(R.id.zipBox1),
            findViewById<EditText>(R.id.zipBox2),
            findViewById<EditText>(R.id.zipBox3)
        )
        // Example: with boxes "12345", "" and "abc", where isValidZip accepts only the first,
        // "12345" is kept and the blank is skipped. With feedback, "abc" opens the dialog and the
        // return happens before anything is stored. Without feedback, only ["12345"] is stored.
        allEditTexts.map { it.text.toString() }
            .filter { it.isNotBlank() } //Blanks are not considered
            .forEach {
                if (DataUtils.isValidZip(it)) { //Only valid ZIPs are saved
                    newZips.add(it)
                } else if (showFeedBackToUser) { //If ZIP has wrong format, shows an error dialog and returns
                    AlertDialog.Builder(this)
                        .setTitle(R.string.severe_weather_popup_error_title)
                        .setMessage(String.format(getString(R.string.severe_weather_popup_error_desc), it))
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .create().show()
                    return
                }
            }
        // Reached only when every non-blank entry was valid or, without feedback, was dropped. An
        // empty array is stored when all boxes are blank or rejected.
        SharedPrefsUtils.setSevereWeatherZips(newZips.toTypedArray())
        HTVEventTrackingUtils.refreshUserSevereWeatherZips(this)
        if (showFeedBackToUser) showHtvToast(R.string.saved)
        finish()
    }

    /**
     * Stores the flag, reports it to tracking, and schedules the background location jobs only
     * when enabling. Disabling schedules nothing here. Unlike the storm and lightning setters,
     * this one also refreshes the tracked ZIPs.
     */
    private fun setFollowMeEnabled(enabled : Boolean) {
        SharedPrefsUtils.setFollowMeEnabled(enabled)
        HTVEventTrackingUtils.setFollowMeWeatherOn(this, enabled)
        if(enabled) HTVBackgroundLocationWorker.scheduleJobs(this)
        HTVEventTrackingUtils.refreshUserSevereWeatherZips(this)
    }

    /**
     * Same as setFollowMeEnabled but without the ZIP refresh. It is called with the result of the
     * register or unregister call, not with the switch's raw value.
     */
    private fun setStormApproachingEnabled(enabled: Boolean) {
        SharedPrefsUtils.setStormApproachingEnabled(enabled)
        HTVEventTrackingUtils.setStormApproachingOn(enabled)
        if(enabled) HTVBackgroundLocationWorker.scheduleJobs(this)
    }

    /**
     * Same as setStormApproachingEnabled, for the lightning flag and its tracking value.
     */
    private fun setLightningNearbyEnabled(enabled: Boolean) {
        SharedPrefsUtils.setLightningNearbyEnabled(enabled)
        HTVEventTrackingUtils.setLightningNearbyOn(enabled)
        if(enabled) HTVBackgroundLocationWorker.scheduleJobs(this)
    }
}
