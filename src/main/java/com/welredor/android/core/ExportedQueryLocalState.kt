/*
 * Holds a query's local dirty and result flags, optional state text and tpdUsage sets.
 */
package com.welredor.android.core

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ExportedQueryLocalState(
    val dirty: Boolean,
    val result: Boolean,
    val state: String?,
    val tpdUsage: Map<String, Set<String>>?
)
