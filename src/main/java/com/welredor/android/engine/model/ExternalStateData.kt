/*
 * Carries an external state String and whether to evaluate it, which is true by default.
 */
package com.welredor.android.engine.model

data class ExternalStateData(
    val externalState: String,
    val evaluate: Boolean = true
)
