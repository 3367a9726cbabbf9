package com.velsarix.android.models

import kotlinx.serialization.Serializable

/**
 * The set of external sub resources referenced by the AppMessage configuration
 *
 * @param scripts Scripts referenced by the configuration
 */
@Serializable data class PNAppMessageConfig(val scripts: List<String>? = null)
