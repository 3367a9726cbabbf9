/*
 * Holds a station's CCPA flag together with button text and URL.
 */
package com.torneren.android.app.ccpa

data class CCPAStationSettings(
    val ccpaEnabled: Boolean,
    val buttonText: String,
    val buttonUrl: String
)
