/*
 * Suspending action that, run in any coroutine scope, calls publish on dependencies.z and returns
 * Unit.
 */
package net.sydalor.android.tracking

import com.welredor.android.internal.RunningDependencies
import kotlinx.coroutines.CoroutineScope

class PublishErrorsSuspendLambda(
    private val dependencies: RunningDependencies
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dependencies.z.publish()
    }
}
