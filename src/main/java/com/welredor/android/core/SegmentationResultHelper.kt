/*
 * Decodes the core client's JSON envelopes into CoreResult objects using the injected "core" Moshi
 * instance. map builds a fresh adapter on each call for CoreResult parameterized by the caller's
 * type, and throws when the JSON decodes to null. parseExportUserStateResult handles the export
 * reply and returns null for every failure instead of throwing.
 */
package com.welredor.android.core

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named

internal class SegmentationResultHelper @Inject constructor(
    @Named("core") val moshi: Moshi,
) {

    // Parses a CoreResult whose result has the given type
    inline fun <T> map(json: String, adapterType: Type): CoreResult<T> = moshi.adapter<CoreResult<T>>(
        Types.newParameterizedType(CoreResult::class.java, adapterType),
    ).fromJson(json) ?: throw IllegalArgumentException("Invalid JSON")

    /**
     * Helper to parse the response from exportUserState
     */
    fun parseExportUserStateResult(jsonResult: String): ExportedUserState? {
        return try {
            // The literal text "null" and blank input both mean "no state" and are rejected before
            // the adapter is built.
            if (jsonResult == "null" || jsonResult.isBlank()) {
                Log.e("CoreEngine", "exportUserState returned null or empty string")
                return null
            }

            Log.d("CoreEngine", "exportUserState jsonResult: $jsonResult")

            // Parse as CoreResult<ExportedUserState>
            val exportedUserStateAdapter = moshi.adapter<CoreResult<ExportedUserState>>(
                Types.newParameterizedType(CoreResult::class.java, ExportedUserState::class.java),
            )

            // This throw is caught below, where it becomes a null return like every other failure.
            val coreResult = exportedUserStateAdapter.fromJson(jsonResult) ?: throw IllegalArgumentException("Invalid JSON")
            // A present result is returned even if the envelope also carries an error. Only an
            // absent result logs the error and yields null.
            coreResult.result?.let {
                Log.d("CoreEngine", "Successfully parsed user state with queries: ${it.queries.keys}")
                Log.d("CoreEngine", "Effects: ${it.effects}")
                return it
            } ?: run {
                Log.e("CoreEngine", "Failed to parse user state: ${coreResult.error}")
                return null
            }
        } catch (e: Exception) {
            Log.e("CoreEngine", "Error parsing exportUserState result: $e")
            return null
        }
    }
}
