/*
 * Holds OpenWrap identifiers; Serializable lets it travel in a Bundle.
 */
package com.torneren.android.app.ads_analytics

import java.io.Serializable

data class OpenWrapInfo(val publisherId: String, val profileId: Int, val adUnitId: String) :
    Serializable
