/*
 * Schema version carried in event metadata; create always stamps version 2.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

/** Version of the tracked-event schema. */
@Serializable
data class PNTrackedEventVersion(val version: Int) {
    companion object {
        fun create(): PNTrackedEventVersion = PNTrackedEventVersion(version = 2)
    }
}
