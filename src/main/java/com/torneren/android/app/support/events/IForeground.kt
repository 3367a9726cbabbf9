package com.torneren.android.app.support.events

import android.app.Application
import com.torneren.android.app.application.HTVActivity
import kotlinx.coroutines.flow.SharedFlow

/**
 * Whether the app is in the foreground, the resumed screen, and the transitions between them.
 */
interface IForeground {
    val activeActivity: HTVActivity?

    val events: SharedFlow<ForegroundEvent>

    fun init(application: Application)

    fun isForeground(): Boolean

    /** A system permission dialog is about to cover the app. */
    fun onLeftForPermissions()

    fun onReturnedFromPermissions()
}
