package selvito.internal

/**
 * Pending player calls in the order their scripts were sent; the head is the call a JS error
 * belongs to.
 */
class CallbackQueue {
    @JvmField
    val listeners: MutableList<ConsoleListener> = mutableListOf()

    fun next() {
        if (listeners.isNotEmpty()) listeners.removeAt(0)
    }
}
