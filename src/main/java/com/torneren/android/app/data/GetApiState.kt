package com.torneren.android.app.data

import com.torneren.android.app.support.events.ApiConfigEvent

/**
 * Protocol, domain and station of the content API for the current API mode.
 */
interface GetApiState {
    fun execute(): ApiConfigEvent
}
