/*
 * Immutable value holding a user's identifiers, segment and third-party data, and lookalike data.
 */
package com.welredor.android.engine.model

internal data class User(
    val userId: String,
    val sessionId: String,
    val externalQueryState: String,
    val thirdParty: Map<String, List<String>>,
    val segments: Set<String>,
    val lookalike: LookalikeData
)
