/*
 * Shows an upcoming nowcast's title and headline, and turns its call-to-action into a "Watch in
 * m:ss" countdown to the start time. If the start is missing or less than a second away, it shows
 * the watch-now label instead. updateView may be called again for new data, and each call cancels
 * the previous timer so that only one countdown writes to the binding.
 */
package com.torneren.android.app.customview.appbar.nowcast

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.torneren.android.app.databinding.NowcastComingUpBinding
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import torneren.android.feature_common.R
import java.util.Locale
import timber.log.Timber

class NowcastUpcomingHolder(
    val binding: NowcastComingUpBinding,
) {

    var countdownTimer: CountDownTimer? = null

    fun updateView(nowcast: NowcastData) {
        val b = binding
        b.nowcastTitle.text = nowcast.title
        b.nowcastHeadline.text = nowcast.headline

        // The cancel runs before either early return, so a timer left from an earlier nowcast
        // cannot overwrite the text set for this one.
        countdownTimer?.cancel()
        countdownTimer = null

        val startDate = nowcast.start
        if (startDate == null) {
            Timber.tag(LOG_TAG)
            Timber.w("updateUpcomingView() null start time for upcoming nowcast.")
            b.nowcastCta.setText(R.string.nowcast_watch_now)
            return
        }

        val countdownMilliseconds = startDate.time - System.currentTimeMillis()

        // For example, a start 800 ms away fails this check and shows watch-now rather than a
        // "0:00" countdown.
        if (countdownMilliseconds < 1000) {
            Timber.tag(LOG_TAG)
            Timber.d("updateUpcomingView() invalid start time for upcoming nowcast.")
            b.nowcastCta.setText(R.string.nowcast_watch_now)
            return
        }

        b.nowcastCta.text = getCountdownTimeFormatted(countdownMilliseconds)

        // Updates the call to action every second until the nowcast starts
        countdownTimer =
            object : CountDownTimer(countdownMilliseconds, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    b.nowcastCta.text = getCountdownTimeFormatted(millisUntilFinished)
                }

                override fun onFinish() {
                    b.nowcastCta.setText(R.string.nowcast_watch_now)
                }
            }.apply { start() }
    }

    private fun getCountdownTimeFormatted(ms: Long): String {
        // Minutes are not capped at 60. For example, 125,500 ms gives 2 minutes and 5,500 / 1000 =
        // 5 seconds, so the text is "Watch in 2:05", and 90 minutes shows "90:00".
        val min = ms / (60 * 1000)
        val sec = (ms % (60 * 1000)) / 1000
        return String.format(Locale.US, "Watch in %d:%02d", min, sec)
    }

    companion object {
        fun create(parentView: ViewGroup): NowcastUpcomingHolder {
            val inflater = LayoutInflater.from(parentView.context)
            // The view is inflated with the parent's layout params but not attached; the caller
            // decides where the root goes.
            val binding = NowcastComingUpBinding.inflate(inflater, parentView, false)
            return NowcastUpcomingHolder(binding)
        }
    }
}
