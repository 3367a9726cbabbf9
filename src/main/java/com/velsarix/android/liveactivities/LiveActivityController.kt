package com.velsarix.android.liveactivities

import com.velsarix.android.models.ContentState
import com.velsarix.android.models.PNLiveActivityType
import java.util.Date

/** Posts, updates and ends the notifications of live activities. */
internal interface LiveActivityController {
    fun updateActivity(activityId: String, state: ContentState, type: PNLiveActivityType, dismissalDate: Date?)

    fun endActivity(activityId: String)
}
