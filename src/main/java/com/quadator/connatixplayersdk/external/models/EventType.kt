package com.quadator.connatixplayersdk.external.models

/**
 * Player events the page reports through window.androidSDKInterface.getPlayerEvent; value is the
 * name the player's on() subscription takes.
 */
enum class EventType(val value: String) {
    READY("ready"),
    OMID_AD_SESSION_START("omidAdSessionStart"),
    OMID_AD_SESSION_FINISH("omidAdSessionFinish");

    companion object {
        fun fromString(value: String): EventType = entries.first { it.value == value }
    }
}
