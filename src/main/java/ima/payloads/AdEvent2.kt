package ima.payloads

/**
 * Events the page's external ad service sends to the native IMA side; eventName is the name
 * subscribed to in the page and matched in WebPlayerInterface.
 */
enum class AdEvent2(@JvmField val eventName: String) {
    REQUEST_AD("requestAd"),
    INIT_AD_CONTAINER("initAdContainer"),
    PLAY_AD("playAd"),
    PAUSE_AD("pauseAd"),
    RESIZE_AD("resizeAd"),
    DESTROY_AD("destroyAd"),
    CONTENT_RESUMED_REQUESTED("contentResumedRequested"),
    DID_CLICK("didClick"),
    SET_VOLUME("setVolume"),
    EXPAND_TO_SCREEN("expandToScreen"),
    CALLBACK_PAYLOAD("callbackPayload"),
    MC_AD_CONDITION("mcAdCondition")
}
