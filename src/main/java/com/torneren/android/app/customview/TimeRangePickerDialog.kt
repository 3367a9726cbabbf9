/*
 * A dialog fragment for choosing a start time and an end time, each on its own tab. Both are
 * pre-filled from the push start and end times in SharedPrefsUtils. The result goes to a listener
 * set through newInstance or initialize. The Set button reports both times as zero-padded 24-hour
 * "HH:mm" strings with true. Cancel, or any other removal, reports two empty strings with false
 * from onStop. isTimeRangeDone is the flag shared by onClick and onStop that decides which of the
 * two paths reports. The pickers use hour/minute from M onwards and the deprecated
 * currentHour/currentMinute before that.
 */
package com.torneren.android.app.customview

import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TabHost
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.torneren.android.app.R
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.SharedPrefsUtils
import java.util.Calendar
import java.util.Locale

class TimeRangePickerDialog : DialogFragment(), View.OnClickListener {
    /**
     * Lives in a plain field, not in the arguments, so it is null on any instance created without
     * initialize, and every report is then skipped.
     */
    private var onTimeRangeSelectedListener: OnTimeRangeSelectedListener? = null
    /**
     * Set true only by the Set button; onStop reads it to avoid a second, empty report after Set.
     */
    private var isTimeRangeDone: Boolean = false

    fun initialize(callback: OnTimeRangeSelectedListener) {
        onTimeRangeSelectedListener = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.time_picker_dialog, container, false)
        // Requested while the view is inflated, before it is placed in the dialog, because a
        // window feature must be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Both helpers use requireView, which holds only from this callback on.
        setupTimePickers()
        createTabViews()
    }

    private fun setupTimePickers() {

        val bSetTimeRange = requireView().findViewById<View>(R.id.bSetTimeRange) as Button
        val bCancelTimeRange = requireView().findViewById<View>(R.id.bCancelTimeRange) as Button
        // HOUR_OF_DAY is 0–23 whatever the 12/24-hour display chosen below, and the pickers accept
        // that range in either mode.
        val startCal = HtvDateUtils.getCalendarFromDate(SharedPrefsUtils.getStartTimePush())
        val endCal = HtvDateUtils.getCalendarFromDate(SharedPrefsUtils.getEndTimePush())
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            requireView().findViewById<TimePicker>(R.id.startTimePicker).currentHour = startCal.get(Calendar.HOUR_OF_DAY)
            @Suppress("DEPRECATION")
            requireView().findViewById<TimePicker>(R.id.startTimePicker).currentMinute = startCal.get(Calendar.MINUTE)
            @Suppress("DEPRECATION")
            requireView().findViewById<TimePicker>(R.id.endTimePicker).currentHour = endCal.get(Calendar.HOUR_OF_DAY)
            @Suppress("DEPRECATION")
            requireView().findViewById<TimePicker>(R.id.endTimePicker).currentMinute = endCal.get(Calendar.MINUTE)
        } else {
            requireView().findViewById<TimePicker>(R.id.startTimePicker).hour = startCal.get(Calendar.HOUR_OF_DAY)
            requireView().findViewById<TimePicker>(R.id.startTimePicker).minute = startCal.get(Calendar.MINUTE)
            requireView().findViewById<TimePicker>(R.id.endTimePicker).hour = endCal.get(Calendar.HOUR_OF_DAY)
            requireView().findViewById<TimePicker>(R.id.endTimePicker).minute = endCal.get(Calendar.MINUTE)
        }

        // Only the display follows the device setting, and the hour read back in onClick is always
        // 0–23.
        requireView().findViewById<TimePicker>(R.id.startTimePicker).setIs24HourView(DateFormat.is24HourFormat(context))
        requireView().findViewById<TimePicker>(R.id.endTimePicker).setIs24HourView(DateFormat.is24HourFormat(context))

        bSetTimeRange.setOnClickListener(this)
        bCancelTimeRange.setOnClickListener(this)
    }

    private fun createTabViews() {
        val tabHost = requireView().findViewById<View>(R.id.tabHost) as TabHost
        tabHost.setup()

        // Each tab shows a view group already in the inflated layout, and the tab added first is
        // selected first.
        val tabSpecStartDate = tabHost.newTabSpec(TIME_PICKER_TAG)
        tabSpecStartDate.setContent(R.id.startTimeGroup)
        tabSpecStartDate.setIndicator(getString(R.string.tab_timepicker_start_time))

        val tabSpecEndDate = tabHost.newTabSpec(TIME_PICKER_TAG)
        tabSpecEndDate.setContent(R.id.endTimeGroup)
        tabSpecEndDate.setIndicator(getString(R.string.tab_timepicker_end_time))

        tabHost.addTab(tabSpecStartDate)
        tabHost.addTab(tabSpecEndDate)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, and makes the window full width and only
        // as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStop() {
        super.onStop()

        // onStop also runs when the app goes to the background with the dialog open, so only a
        // removal of the dialog reports. After Cancel the listener is called only here, with empty
        // strings.
        if (!isTimeRangeDone && isRemoving) {
            onTimeRangeSelectedListener?.onTimeRangeSelected("", "", false)
        }
    }

    override fun onClick(v: View) {
        // All four values are read before dismiss is called, for either button, but they are used
        // only on the Set path.
        val startPickerHour: Int
        val startPickerMinute: Int
        val endPickerHour: Int
        val endPickerMinute: Int
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            startPickerHour = requireView().findViewById<TimePicker>(R.id.startTimePicker).currentHour
            @Suppress("DEPRECATION")
            startPickerMinute = requireView().findViewById<TimePicker>(R.id.startTimePicker).currentMinute
            @Suppress("DEPRECATION")
            endPickerHour = requireView().findViewById<TimePicker>(R.id.endTimePicker).currentHour
            @Suppress("DEPRECATION")
            endPickerMinute = requireView().findViewById<TimePicker>(R.id.endTimePicker).currentMinute
        } else {
            startPickerHour = requireView().findViewById<TimePicker>(R.id.startTimePicker).hour
            startPickerMinute = requireView().findViewById<TimePicker>(R.id.startTimePicker).minute
            endPickerHour = requireView().findViewById<TimePicker>(R.id.endTimePicker).hour
            endPickerMinute = requireView().findViewById<TimePicker>(R.id.endTimePicker).minute
        }
        when (v.id) {
            R.id.bSetTimeRange -> {
                isTimeRangeDone = true
                // dismiss leads to onStop with isRemoving true, and the flag set above makes
                // onStop skip its empty report, so Set gives one call.
                dismiss()
            }
            R.id.bCancelTimeRange -> {
                isTimeRangeDone = false
                dismiss()
            }
        }

        // Example: start 7:05 and end 22:00 give "07:05", "22:00" and true. Locale.US keeps ASCII
        // digits whatever the device locale.
        if (isTimeRangeDone) {
            onTimeRangeSelectedListener?.onTimeRangeSelected(
                    String.format(Locale.US, "%02d:%02d", startPickerHour, startPickerMinute),
                    String.format(Locale.US, "%02d:%02d", endPickerHour, endPickerMinute),
                    isTimeRangeDone
            )
        }
    }

    /**
     * Receives either two "HH:mm" strings with true, or two empty strings with false.
     */
    interface OnTimeRangeSelectedListener {
        fun onTimeRangeSelected(startTime: String, endTime: String, isTimeRangeDone: Boolean)
    }

    companion object {
        /**
         * The tag of both tab specs.
         */
        const val TIME_PICKER_TAG = "TIME_RANGE_PICKER"

        /**
         * Creates the dialog and sets its listener in one step, so the result has somewhere to go.
         */
        fun newInstance(callback: OnTimeRangeSelectedListener): TimeRangePickerDialog {
            val fragment = TimeRangePickerDialog()
            fragment.initialize(callback)
            return fragment
        }
    }
}
