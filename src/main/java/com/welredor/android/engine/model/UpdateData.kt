/*
 * Holds the user, third-party, lookalike and segment data for an update, without a session ID.
 */
package com.welredor.android.engine.model

internal data class UpdateData(
    val userId: String,
    val thirdParty: Map<String, List<String>>,
    val lookalike: LookalikeData,
    val segments: Set<String>
)
