/*
 * Four singleton events, each carrying its matching ForegroundEventType, so listeners can match on
 * the object or switch on its type.
 */
package com.torneren.android.app.support.events

import com.torneren.android.app.support.events.ForegroundEvents.ForegroundEventType

sealed class ForegroundEvent(val type: ForegroundEventType) {
    object AppForegrounded : ForegroundEvent(ForegroundEventType.FOREGROUND)
    object AppBackgrounded : ForegroundEvent(ForegroundEventType.BACKGROUND)
    object LeftForPermissions : ForegroundEvent(ForegroundEventType.LEFT_FOR_PERMISSIONS)
    object ReturnedFromPermissions : ForegroundEvent(ForegroundEventType.RETURNED_FROM_PERMISSIONS)
}

/**
 * The enum is nested in an object, so code refers to it as ForegroundEvents.ForegroundEventType.
 */
object ForegroundEvents {
    enum class ForegroundEventType {
        FOREGROUND,
        BACKGROUND,
        LEFT_FOR_PERMISSIONS,
        RETURNED_FROM_PERMISSIONS,
    }
}
