package com.torneren.android.app.feature_settings.domain.push

import android.content.Context
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.QuietModePushSettings

/** The stored quiet hours as the settings screens show them ("10:00 PM - 06:00 AM"). */
class GetFormattedQuietModeTimeRange(
    private val context: Context,
    private val quietModePushSettings: QuietModePushSettings,
) {
    fun execute(): String = HtvDateUtils.getStringTimeFormat(
        context, quietModePushSettings.startTimePush, quietModePushSettings.endTimePush
    )
}
