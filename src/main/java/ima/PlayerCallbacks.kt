package ima

/**
 * What the native IMA side needs from the player view: sending ad events to the page's external
 * ad service and running scripts in the page.
 */
interface PlayerCallbacks {
    fun publishScript(eventName: String, data: String)

    fun postScript(callback: ((String) -> Unit)?, script: String)
}
