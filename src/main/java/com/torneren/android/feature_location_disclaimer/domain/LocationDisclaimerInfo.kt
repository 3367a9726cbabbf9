/*
 * Pairs the disclaimer text to show with the version the user accepts.
 */
package com.torneren.android.feature_location_disclaimer.domain

data class LocationDisclaimerInfo(val disclaimerText: String?, val disclaimerVersion: Int)
