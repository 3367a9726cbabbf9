/*
 * Holds the user, session, third-party, segment and lookalike data carried through a cache
 * migration.
 */
package com.welredor.android.engine.model

internal data class CacheMigrationData(
    val userId: String,
    val sessionId: String,
    val thirdParty: Map<String, List<String>>,
    val segments: Set<String>,
    val lookalike: LookalikeData
)
