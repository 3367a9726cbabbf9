/*
 * Bridges ExportedQueryLocalState and its wire form, ExportedQueryLocalStateJson. Moshi reads and
 * writes the Json class, and these methods convert the flags between Int and Boolean.
 */
package com.welredor.android.core

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@StabilityInferred(parameters = 1)
class ExportedQueryLocalStateAdapter {

    @FromJson
    fun fromJson(exportedQueryLocalStateJson: ExportedQueryLocalStateJson): ExportedQueryLocalState {
        // Only 1 counts as true, so a stored 2 becomes false. The state must be a String or null,
        // or else the cast throws ClassCastException.
        return ExportedQueryLocalState(
            exportedQueryLocalStateJson.dirty == 1,
            exportedQueryLocalStateJson.result == 1,
            exportedQueryLocalStateJson.state as String?,
            exportedQueryLocalStateJson.tpdUsage
        )
    }

    @ToJson
    fun toJson(exportedQueryLocalState: ExportedQueryLocalState): ExportedQueryLocalStateJson {
        return ExportedQueryLocalStateJson(
            if (exportedQueryLocalState.dirty) 1 else 0,
            if (exportedQueryLocalState.result) 1 else 0,
            exportedQueryLocalState.state,
            exportedQueryLocalState.tpdUsage
        )
    }
}
