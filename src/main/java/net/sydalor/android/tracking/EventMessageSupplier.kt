/*
 * Formats, each time it is invoked, the log text for one tracked event. An eventKind of 0 labels
 * it a page event, 1 a video ad event, and any other value a video event, and every kind adds the
 * same name and properties lines.
 */
package net.sydalor.android.tracking

import com.welredor.android.EventProperties
import com.welredor.android.ViewId

class EventMessageSupplier(
    val viewId: ViewId,
    val eventName: String,
    val properties: EventProperties?,
    val eventKind: Int
) : Function0<String> {

    override fun invoke(): String {
        return when (eventKind) {
            0 -> {
                // A null properties leaves propertiesInfo null, which the template prints as
                // "null". trimMargin strips the spaces up to each "|" and drops the blank last
                // line, so name "play" with no properties gives three lines, the last two being
                // "name: play" and "null".
                val propertiesInfo = properties?.let { "properties: $it" }
                ("Page event tracked (id: ${viewId.s})\n" +
                    "                           |name: $eventName\n" +
                    "                           |$propertiesInfo\n" +
                    "                        ")
                    .trimMargin()
            }
            1 -> {
                val propertiesInfo = properties?.let { "properties: $it" }
                ("Video ad event tracked (id: ${viewId.s})\n" +
                    "                           |name: $eventName\n" +
                    "                           |$propertiesInfo\n" +
                    "                        ")
                    .trimMargin()
            }
            else -> {
                val propertiesInfo = properties?.let { "properties: $it" }
                ("Video event tracked (id: ${viewId.s})\n" +
                    "                           |name: $eventName\n" +
                    "                           |$propertiesInfo\n" +
                    "                        ")
                    .trimMargin()
            }
        }
    }
}
