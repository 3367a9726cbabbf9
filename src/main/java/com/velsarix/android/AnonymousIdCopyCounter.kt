package com.velsarix.android

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Counts quick resumes of one screen; the [threshold]th within [window] runs [action]. */
internal class AnonymousIdCopyCounter(
    val action: Runnable,
    val threshold: Int = 3,
    val window: Duration = 5.seconds,
) {
    var lastScreen: String? = null
    var count = 0
    var lastTime: Date? = null
}
