package net.sydalor.android.coroutines

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [AsyncRunner.runFollowUpTask] on the given runner. */
class LaunchCallbackC(
    private val runner: AsyncRunner,
) : suspend (CoroutineScope)->Unit {
    /**
     * The scope argument is not used; only the runner's task runs.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        runner.runFollowUpTask()
    }
}
