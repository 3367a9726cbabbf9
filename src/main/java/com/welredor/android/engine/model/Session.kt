/*
 * Identifies a session by its user ID and session ID together.
 */
package com.welredor.android.engine.model

internal data class Session(
    val userId: String,
    val sessionId: String
)
