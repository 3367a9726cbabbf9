/*
 * Carries the protocol, domain and station of one API configuration update.
 */
package com.torneren.android.app.support.events

data class ApiConfigEvent(
    val protocol: String,
    val domain: String,
    val station: String,
)
