/*
 * Debug record of an ad request: its provider, attached cohorts and time.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class AdRequest(
    val provider: String,
    val cohortsAttached: List<String>,
    override val time: Date
) : DebugAction
