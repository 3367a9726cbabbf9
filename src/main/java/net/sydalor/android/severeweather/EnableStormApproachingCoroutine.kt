/*
 * Turns storm-approaching alerts on via the activity's alert manager. The loading view covers the
 * suspending register call, and the flag and switch are then set to the result.
 */
package net.sydalor.android.severeweather

import android.view.View

import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.utils.StormAlertManagerInterface

import torneren.android.feature_common.R

suspend fun EnableStormApproachingCoroutine(activity: SevereWeatherAlertsActivity) {
  activity.binding.severeWeatherLoadingUI.visibility = View.VISIBLE

  val sami: StormAlertManagerInterface = activity.twcAlertManager
  val success = sami.registerForStormApproaching(true)

  // Hidden on both outcomes, before the failure toast.
  activity.binding.severeWeatherLoadingUI.visibility = View.GONE

  if (!success) activity.showHtvToast(R.string.severe_weather_problem)

  // Mirrors the result: true turns flag and switch on, and false leaves both off.
  activity.stormApproachingEnabled = success
  activity.setStormApproachingChecked(success)
}
