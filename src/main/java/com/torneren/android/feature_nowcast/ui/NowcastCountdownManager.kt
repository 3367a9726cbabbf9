/*
 * Shows a five-step countdown in an optional text view and finishes the activity when it runs out.
 * start shows the view with 5 and starts CountdownHelper, whose ticks update the text; stop
 * cancels the helper and hides the view. Text changes are posted to the main dispatcher.
 */
package com.torneren.android.feature_nowcast.ui

import android.view.View
import android.widget.TextView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.utils.CountdownHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NowcastCountdownManager(
  private val activity: HTVActivity,
  private val countdownTextView: TextView?,
  private val headerLoader: IHeaderLoader
) {
  private val countdownHelper = CountdownHelper(
    repetitions = 5,
    onTickAction = ::onCountdownTick
  )

  /**
   * Tick 0 finishes the activity instead of displaying 0; any other value, such as 3, is shown as
   * text.
   */
  private fun onCountdownTick(num: Int) {
    when (num) {
      0    -> activity.finish(false)
      else -> activity.launch(Dispatchers.Main) { countdownTextView?.text = num.toString() }
    }
  }

  fun start() {
    countdownTextView?.bringToFront()
    countdownTextView?.visibility = View.VISIBLE
    // 5 matches the helper's repetitions, so the first value shown lines up with the countdown.
    activity.launch(Dispatchers.Main) { countdownTextView?.text = 5.toString() }
    countdownHelper.start()
  }

  fun stop() {
    countdownHelper.stop()
    countdownTextView?.visibility = View.GONE
  }
}
