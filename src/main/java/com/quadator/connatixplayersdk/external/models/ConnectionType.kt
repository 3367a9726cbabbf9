package com.quadator.connatixplayersdk.external.models

public enum class ConnectionType(public val value: Int) {
    UNKNOWN(0),          /// Unknown connection type
    ETHERNET(1),         /// Ethernet connection
    WIFI(2),             /// WiFi connection
    CELLULAR_UNKNOWN(3), /// Cellular unknown generation
    CELLULAR_2G(4),      /// 2G cellular connection
    CELLULAR_3G(5),      /// 3G cellular connection
    CELLULAR_4G(6),      /// 4G cellular connection
    CELLULAR_5G(7);      /// 5G cellular connection

    public companion object {
        /**
         * Unmatched codes throw NoSuchElementException rather than mapping to UNKNOWN, so
         * fromInt(8) fails instead of falling back.
         */
        public fun fromInt(value: Int): ConnectionType = values().first { it.value == value }
    }
}
