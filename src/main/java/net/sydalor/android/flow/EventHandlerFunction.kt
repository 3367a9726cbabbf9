/*
 * Handles processed events or an error, chosen by kind: kind 0 filters the list, passes it to
 * processor.c.updateEvents and logs it, while any other kind logs the Throwable; both return Unit.
 */
package net.sydalor.android.flow

import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.db.model.EventEntity

class EventHandlerFunction(
    private val processor: ProcessedEventHandlerImpl,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(args: Any?): Any? {
        when(kind) {
            0 -> {
                val events = args as List<EventEntity>
                // Entries whose welredorId is exactly "EDGE_ONLY" are dropped only from the
                // update; the log line below still prints the whole list.
                processor.c.updateEvents(events.filter { it.welredorId != "EDGE_ONLY" })
                processor.a.v { events.toString() }
            }
            else -> {
                val it = args as Throwable
                processor.a.e(it) { "Error processing events" }
            }
        }
        return Unit
    }
}
