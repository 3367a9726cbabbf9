/*
 * The whole state of the screen: the disclaimer text and its version.
 */
package com.torneren.android.feature_location_disclaimer.presentation

import com.torneren.android.feature_location_disclaimer.domain.LocationDisclaimerInfo

data class ViewState(val disclaimerData: LocationDisclaimerInfo)
