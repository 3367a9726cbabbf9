/*
 * Pairs a Mutex with a SessionSubscriber that may be null and can be reassigned.
 */
package net.sydalor.android.sessions

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

data class Dependency(
    val mutex: Mutex,
    var subscriber: SessionSubscriber?
)
