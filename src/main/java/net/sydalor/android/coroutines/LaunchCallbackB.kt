package net.sydalor.android.coroutines

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [AsyncRunner.runLaunchedTask] on the given runner. */
class LaunchCallbackB(
    private val runner: AsyncRunner,
) : suspend (CoroutineScope)->Unit {
    /**
     * The scope argument is not used; only the runner's task runs.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        runner.runLaunchedTask()
    }
}
