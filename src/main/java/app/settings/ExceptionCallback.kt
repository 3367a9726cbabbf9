package app.settings

/**
 * Call descriptor queued with each player call; PlayerChromeClient picks the error type by its class.
 */
interface ExceptionCallback
