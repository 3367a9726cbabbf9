/*
 * Builds the session Rx pipelines, with kind choosing the input type each branch casts args to.
 * Kind 3 drives a repeating timer whose ticks re-enter this class as kind 0, which regenerates the
 * id through provider.a(). Kind 2 turns configuration into a session length in milliseconds
 * through ValueConverterFunction kind 6. Any kind other than 0 to 3 pushes a UserIdAndSessionId
 * into provider.h.
 */
package net.sydalor.android.flow

import com.welredor.android.event.SessionIdProviderImpl
import com.welredor.android.event.UserIdAndSessionId
import io.reactivex.Observable
import net.sydalor.android.dispatch9.MultiDispatchFunction
import java.util.concurrent.TimeUnit

class SessionFlowFunction(
    private val provider: SessionIdProviderImpl,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(args: Any?): Any? {
        when(kind) {
            0 -> {
                val it = args as Long
                provider.e.v { "Session timed out, generating new session id" }
                // The tick value is ignored; only the fact that the interval fired matters.
                return provider.a()
            }
            1 -> {
                val userId = args as String
                // startWith(true) makes the mapper run once on subscription, before k emits
                // anything.
                return provider.k
                    .startWith(true)
                    .map(SessionPairMapper(userId, provider))
            }
            2 -> {
                val (userId, sessionEndTimeMillis) = args as Pair<String, Long>
                return provider.d.configuration
                    .map(RxFunctionAdapter(ValueConverterFunction(6), 20))
                    .distinctUntilChanged()
                    .map(RxFunctionAdapter(SqlUpdateStatement(userId, sessionEndTimeMillis), 21))
            }
            3 -> {
                val (userId, sessionEndTimeMillis, sessionStartDelay) = args as Triple<String, Long, Long>

                val configurationLatest = provider.g()

                // For example, end 10_000, delay 1_800_000 and g() of 1_000_000 give 810_000 ms to
                // the first tick; if g() reaches 1_810_000 or more, the result is zero or less.
                val initialDelay = (sessionEndTimeMillis + sessionStartDelay) - configurationLatest

                // When the start point has already passed, a() runs at once and the first tick
                // waits a full sessionStartDelay.
                val sessionTimeout = if (initialDelay <= 0) {

                    provider.e.v { "Will start session timer now" }
                    provider.a()
                    sessionStartDelay
                } else {
                    initialDelay
                }

                return Observable.interval(sessionTimeout, sessionStartDelay, TimeUnit.MILLISECONDS)
                    .map(RxFunctionAdapter(SessionFlowFunction(provider, 0), 18))
                    .startWith(provider.j)
                    .map(RxFunctionAdapter(MultiDispatchFunction(19, userId, provider), 19))
            }
            else -> {
                val userIdAndSessionId = args as UserIdAndSessionId
                provider.h.onNext(userIdAndSessionId)
                return Unit
            }
        }
    }
}
