package selvito.internal

/**
 * A player view whose script results advance its queue of pending calls.
 */
interface CallbackOwner {
    val jsConsoleListenerQueue: CallbackQueue
}
