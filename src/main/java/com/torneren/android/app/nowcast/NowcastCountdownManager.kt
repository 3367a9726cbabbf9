/*
 * Shows a countdown over the player and finishes the activity when it reaches zero. start makes
 * the TextView visible, writes the starting value and starts CountdownHelper. CountdownHelper then
 * reports each tick to onCountdownTick. stop cancels the helper and hides the view.
 */
package com.torneren.android.app.nowcast

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.CountdownHelper
import com.torneren.android.app.utils.content.getNowcastMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NowcastCountdownManager(val activity: HTVActivity?, val countdownTextView: TextView?) {

    private val secondsToCount = 5
    private val countdownHelper = CountdownHelper(
        durationInSeconds = secondsToCount,
        onTickEach = this::onCountdownTick
    )

    fun start() {
        countdownTextView?.bringToFront()
        countdownTextView?.visibility = View.VISIBLE
        // Writes the starting value, 5, right away so the text is set as soon as the view appears.
        updateCountdownTextView(secondsToCount)
        countdownHelper.start()
    }

    fun stop() {
        countdownHelper.stop()
        countdownTextView?.visibility = View.GONE
    }

    private fun onCountdownTick(counter: Int) {
        // A tick of 0 finishes the activity without a transition instead of showing 0.
        if (counter == 0) {
            activity?.finish(false)
        }  else {
            updateCountdownTextView(counter)
        }
    }

    private fun updateCountdownTextView(counter: Int) {
        // Runs on the main dispatcher so the TextView is updated on the main thread, whatever
        // thread the tick arrives on.
        GlobalScope.launch(Dispatchers.Main) {
            val resources: Resources? = activity?.resources
            // The plural form follows the counter, for example the "one" form for 1 and "other"
            // for 3 in English.
            var quantityString: String? = resources?.getQuantityString(R.plurals.nowcast_countdown, counter, counter)
            // In live mode, the live-stream-over text is prefixed to the countdown text.
            if (getNowcastMode() == NowcastMode.live) {
                quantityString = resources?.getString(R.string.nowcast_countdown_live_stream_over) + quantityString
            }
            countdownTextView?.text = quantityString
        }
    }
}
