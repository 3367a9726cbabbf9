package ima.payloads

/**
 * One ad command from the page: what to do and the payload it came with.
 */
data class AdCommand(val type: AdEvent2, val payload: AdEventPayload)
