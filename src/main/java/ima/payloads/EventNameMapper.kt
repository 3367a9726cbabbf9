package ima.payloads

/**
 * Names under which native IMA events are published to the page's external ad service, by the
 * event code IMAPlayerController sends.
 */
object EventNameMapper {
    fun eventNameFromType(type: Int): String = when (type) {
        1 -> "adBid"
        2 -> "adError"
        3 -> "adClick"
        4 -> "adLoaded"
        5 -> "adImpression"
        6 -> "adStarted"
        7 -> "adFirstQuartile"
        8 -> "adMidpoint"
        9 -> "adThirdQuartile"
        10 -> "adComplete"
        11 -> "allAdsComplete"
        13 -> "adPaused"
        14 -> "adResumed"
        15 -> "adStopped"
        17 -> "adSkippableStateChanged"
        18 -> "adSkipped"
        19 -> "adVolumeChanged"
        21 -> "adLog"
        else -> "adEvent$type"
    }
}
