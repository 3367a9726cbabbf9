/*
 * Turns nearby-lightning alerts on through the activity's alert manager. The loading view is shown
 * during the suspending register call, and the flag and switch then reflect whether it worked.
 */
package net.sydalor.android.severeweather

import android.view.View

import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.utils.LightningAlertManagerInterface

import torneren.android.feature_common.R

suspend fun EnableLightningAlertsCoroutine(activity: SevereWeatherAlertsActivity) {
  activity.binding.severeWeatherLoadingUI.visibility = View.VISIBLE

  val lami: LightningAlertManagerInterface = activity.twcAlertManager
  // The manager's boolean result is the only outcome this function reacts to.
  val success = lami.registerForNearbyLightning(true)

  activity.binding.severeWeatherLoadingUI.visibility = View.GONE

  if (!success) activity.showHtvToast(R.string.severe_weather_problem)

  // Mirrors the result directly: success true turns flag and switch on, and false leaves both off
  // after the toast.
  activity.lightningNearbyEnabled = success
  activity.setLightningNearbyChecked(success)
}
