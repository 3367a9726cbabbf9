/*
 * Turns nearby-lightning alerts off through the activity's alert manager. The loading view is
 * shown during the suspending unregister call, and the stored flag and switch are then set to
 * match the outcome.
 */
package net.sydalor.android.severeweather

import android.view.View

import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.utils.LightningAlertManagerInterface

import torneren.android.feature_common.R

suspend fun DisableLightningAlertsCoroutine(activity: SevereWeatherAlertsActivity) {
  activity.binding.severeWeatherLoadingUI.visibility = View.VISIBLE

  val lami: LightningAlertManagerInterface = activity.twcAlertManager
  val success = lami.unregisterForNearbyLightning()

  // Hidden whether the call succeeded or failed, before any toast is shown.
  activity.binding.severeWeatherLoadingUI.visibility = View.GONE

  if (!success) activity.showHtvToast(R.string.severe_weather_problem)

  // A failed unregister leaves alerts on: success true sets flag and switch to false, and false
  // keeps both true.
  activity.lightningNearbyEnabled = !success
  activity.setLightningNearbyChecked(!success)
}
