/*
 * Debug record of an identity being stored, with its optional expiry and priority.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class Identification(
    override val tag: String,
    override val alias: String,
    val expiry: Date?,
    override val priority: Int?,
    override val time: Date,
    val insertionResult: InsertionResult,
) : Identify {

    /**
     * Outcome recorded for the insertion, either success or already expired.
     */
    enum class InsertionResult {
        Success,
        AlreadyExpired
    }
}
