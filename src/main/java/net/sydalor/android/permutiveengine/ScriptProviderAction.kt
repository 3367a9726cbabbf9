/*
 * Runs the steps of polling for a script and caching it, with steps calling each other by building
 * new instances. Step 3 ticks on a timer and runs step 2 on each tick. Step 1 stores a new script
 * through provider.c and remembers it in provider.g. Any opCode above 3 returns what provider.g
 * holds, or an empty Maybe when it is empty. Steps 1 and 3 and that default all read provider.g.
 */
package net.sydalor.android.permutiveengine

import arrow.core.toOption
import com.welredor.android.engine.FetchingScriptProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

// Each opCode selects one step of fetching and caching the script.
class ScriptProviderAction(
    val provider: FetchingScriptProvider,
    val opCode: Int,
) : (Any?) -> Any? {
    override fun invoke(ctx: Any?): Any? =
        when (opCode) {
            // Pushes the incoming script into scriptSubject. ctx must be a String.
            0 ->
                provider.a.scriptSubject.onNext(ctx as String)

            1 -> {
                val script = ctx as String
                // Only store a script that differs from the cached one
                if (provider.g != script.toOption()) {
                    provider.c.store(script)
                    // provider.g is updated only after store returns, so if store throws, g keeps
                    // the old value and the same script counts as new on its next arrival.
                    provider.g = script.toOption()
                }
                Unit
            }

            // After the retry policy gives up, an error ends the Maybe empty instead of failing,
            // so one failed fetch does not end the step 3 interval stream.
            2 -> provider.a()
                .compose(provider.e.retryWhenConnected())
                .toMaybe()
                .onErrorComplete()

            // Example with frequency 60: with nothing cached, ticks come at 0, 60 and 120 s. With
            // a cached script, the first tick comes at 60 s. switchMapMaybe drops an unfinished
            // fetch when the next tick arrives.
            3 -> {
                val frequency = ctx as Long
                // Without a cached script, fetch right away
                if (provider.g.isEmpty()) {
                    Observable.interval(0L, frequency, TimeUnit.SECONDS)
                } else {
                    Observable.interval(frequency, TimeUnit.SECONDS)
                }.switchMapMaybe { ScriptProviderAction(provider, 2)(it) as Maybe<String> }
            }

            else -> provider.g.fold(
                { Maybe.empty<String>() },
                { Maybe.just(it) }
            )
        }
}
