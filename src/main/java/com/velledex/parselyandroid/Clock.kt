package com.velledex.parselyandroid

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Provider for the current time, as the time since the epoch. */
public open class Clock {
    public open val now: Duration
        get() = System.currentTimeMillis().milliseconds
}
