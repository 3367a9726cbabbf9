package com.torneren.android.api_utils.connectivity

/** Hosts that resolve whenever the device is online, ad blocker or not. */
val hostsThatShouldBeReachableUnderAdBlock = listOf("www.example.com", "www.example.org", "www.example.net")

/** Ad-serving hosts that ad blockers make unresolvable (or resolve to a local address). */
val hostsThatShouldBeBlockedByAdBlock = listOf("ads.example.com", "adserver.example.net", "pagead.example.org")
