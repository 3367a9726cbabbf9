/*
 * Handles the severe-weather screen's three alert switches, chosen by toggleType. Turning a switch
 * on first shows it as unchecked. It then goes on only if push is enabled on the general
 * notification channel. With location permission it passes a per-switch code to
 * onLocationAvailable; without it, it asks for permission with a different code. With push
 * disabled it shows PushRevokedDialog holding a per-switch AppConfigFunctionReference. Turning
 * storm or lightning off launches the matching disable coroutine, while weather alerts go straight
 * to updateWeatherAlerts(false).
 */
package net.sydalor.android.severeweather

import android.widget.CompoundButton

import com.torneren.android.app.feature_severe_weather.PushRevokedDialog
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.utils.notification.isPushEnabled

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.sydalor.android.callbacks.AppConfigFunctionReference

// toggleType 0: weather alerts toggle, 1: storm approaching toggle, any other value: lightning nearby toggle
class AlertToggleListener(val activity: SevereWeatherAlertsActivity, val toggleType: Int) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
    button: CompoundButton,
    isChecked: Boolean
  ) {
    when (toggleType) {
      1 -> {
        if (isChecked) {
          // The switch is shown as off here and reads on only if a later step checks it again.
          activity.setStormApproachingChecked(false)
          if (isPushEnabled(activity, "new_notif_chan_general")) {
            if (activity.hasLocationPermission) {
              activity.onLocationAvailable(93)
            } else {
              // The false argument is passed unchanged in all three branches; only the code
              // differs per switch.
              activity.askForLocationPermissionsWithRationaleIfNeeded(
                65,
                false
              )
            }
          } else {
            PushRevokedDialog(
              activity,
              AppConfigFunctionReference(activity, 24)
            ).show()
          }
        } else {
          // Runs on the main dispatcher because the disable coroutine changes views and switch
          // state.
          activity.launch(Dispatchers.Main) {
            DisableStormApproachingCoroutine(activity)
          }
        }
      }
      0 -> {
        if (isChecked) {
          activity.setWeatherAlertsChecked(false)
          if (isPushEnabled(activity, "new_notif_chan_general")) {
            if (activity.hasLocationPermission) {
              activity.onLocationAvailable(94)
            } else {
              activity.askForLocationPermissionsWithRationaleIfNeeded(
                75,
                false
              )
            }
          } else {
            PushRevokedDialog(
              activity,
              AppConfigFunctionReference(activity, 21)
            ).show()
          }
        } else {
          // Weather alerts are switched off directly, without launching a coroutine from this
          // listener.
          activity.updateWeatherAlerts(false)
        }
      }
      else -> {
        if (isChecked) {
          activity.setLightningNearbyChecked(false)
          if (isPushEnabled(activity, "new_notif_chan_general")) {
            if (activity.hasLocationPermission) {
              activity.onLocationAvailable(92)
            } else {
              activity.askForLocationPermissionsWithRationaleIfNeeded(
                55,
                false
              )
            }
          } else {
            // Same dialog as the other branches, but with this switch's own reference code.
            PushRevokedDialog(activity, AppConfigFunctionReference(activity, 22)).show()
          }
        } else {
          activity.launch(Dispatchers.Main) {
            DisableLightningAlertsCoroutine(activity)
          }
        }
      }
    }
  }
}
