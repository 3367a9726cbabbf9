/*
 * Names the two recommendation sources. value matches the config's type string, and fromString
 * maps anything else, including null, to CREAM_VIDEO.
 */
package com.torneren.android.app.feature_cream

enum class VideoRecommendationType(val value: String, val analyticsVideoType: String) {
    CREAM_VIDEO("cream_video", "cream_video"),
    BLUECONIC("blueconic", "blueconic");

    companion object {
        fun fromString(value: String?): VideoRecommendationType {
            return entries.find { it.value == value } ?: CREAM_VIDEO
        }
    }
}
