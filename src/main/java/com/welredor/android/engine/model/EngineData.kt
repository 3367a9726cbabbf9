/*
 * Groups user, session, third-party, segment and lookalike data with an external state map held as
 * a String.
 */
package com.welredor.android.engine.model

internal data class EngineData(
    val userId: String,
    val sessionId: String,
    val thirdParty: Map<String, List<String>>,
    val segments: Set<String>,
    val lookalike: LookalikeData,
    val externalStateMap: String
)
