/*
 * Models an outcome as a success carrying a string or a failure carrying one SegmentationError
 * kind. Because the class is sealed, a when over it can be exhaustive.
 */
package com.welredor.android.core

sealed class SegmentationResult {
    data class Success(val result: String) : SegmentationResult()
    data class Failure(val error: SegmentationError) : SegmentationResult()
    enum class SegmentationError {
        FailedToParseQueries,
        Json,
        RuntimeError,
        InvalidEffects,
        InvalidEventArray,
        InvalidExternalStates,
        InvalidUserId,
        InvalidQueryId,
        InvalidUserState,
        InvalidLookalikeModels,
        InvalidThirdPartyData
    }
}
