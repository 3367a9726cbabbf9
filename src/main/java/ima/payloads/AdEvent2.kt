package ima.payloads

/**
 * Events the page's external ad service sends to the native IMA side; eventName is the name
 * subscribed to in the page and matched in WebPlayerInterface. The order is the command order
 * IMAPlayerController.handleCommand dispatches on (request, init, start, stop, resize, pause,
 * resume, expand, collapse, skip, volume, destroy).
 */
enum class AdEvent2(@JvmField val eventName: String) {
    REQUEST_AD("requestAd"),
    INIT_AD_CONTAINER("initAdContainer"),
    PLAY_AD("playAd"),
    DID_CLICK("didClick"),
    RESIZE_AD("resizeAd"),
    PAUSE_AD("pauseAd"),
    CONTENT_RESUMED_REQUESTED("contentResumedRequested"),
    EXPAND_TO_SCREEN("expandToScreen"),
    MC_AD_CONDITION("mcAdCondition"),
    SET_VOLUME("setVolume"),
    CALLBACK_PAYLOAD("callbackPayload"),
    DESTROY_AD("destroyAd")
}
