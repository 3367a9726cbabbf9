/*
 * Event record pairing an id, timestamp and type with optional view structure.
 */
package net.sydalor.android.contentcapture

import androidx.compose.ui.platform.coreshims.ViewStructureCompat

data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureCompat?,
)
