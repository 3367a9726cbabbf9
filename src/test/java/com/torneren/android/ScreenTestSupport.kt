package com.torneren.android

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executor
import org.koin.core.context.GlobalContext
import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.data.ApiModeStore
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LiveData
import com.elnefen.magnumapi.network.ApiService
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.velsarix.android.appmessages.AppMessageController
import com.velsarix.android.providers.AppConfigProvider
import org.robolectric.RuntimeEnvironment

/**
 * Points the app at [domain] through its own API-mode setting ("feature" with a free domain), as the settings screen does,
 * and waits until the content API follows it (on another thread) and the followers on the main thread took the event
 * (the event channel outlives a test, and one follower that never took an event holds back every later one).
 */
fun useApiDomain(domain: String) {
    GlobalContext.get().get<ApiModeStore>().setFeatureDomain(domain)
    GlobalContext.get().get<SetApiMode>().execute("feature")
    check(awaitMain { GlobalContext.get().get<ApiService>().baseUrl.startsWith(domain) }) { "the content API did not follow $domain" }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Starts the app's process (in a test class marked @LazyApplication(ON)) as a phone with Play services starts it, with
 * the push SDK pointed at [domain]: the SDK reads its addresses, which are settings, when the Application starts it, so
 * they are set first; and before Application.onCreate, Firebase is set up as its init provider sets it up. The sources
 * hold no Firebase project of the app, so its options name none, and Firebase asks no server (a token request fails at
 * once).
 */
fun startAppWithPushSdkAt(domain: String): android.app.Application {
    AppConfigProvider.host = domain
    AppMessageController.host = domain
    val firebaseInitProvider = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE && FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:0:android:0").build())
        }
    }
    val process = ApplicationLifecycleMonitorRegistry.getInstance()
    process.addLifecycleCallback(firebaseInitProvider)
    return RuntimeEnvironment.getApplication().also { process.removeLifecycleCallback(firebaseInitProvider) }
}

/**
 * The app comes to the foreground, as when one of its screens starts: the app-config and header tickers run only then.
 * The process lifecycle is one for the JVM, so it stays there for the later tests; one that an earlier test left in the
 * foreground goes to the background first, so this test's app, made since, comes to the foreground as a new one does.
 */
fun bringAppToForeground() {
    sendAppToBackground()
    (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
}

/** The app goes to (or stays in) the background, as when its last screen stops: its tickers stop. */
fun sendAppToBackground() = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).run {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) handleLifecycleEvent(Lifecycle.Event.ON_STOP)
}

/** Measures and lays out [root] at a phone's screen size (1080 x 1920): no layout pass runs here on its own. */
fun layOutAtPhoneSize(root: View) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** Runs the main looper until [done] holds, for at most [rounds] rounds (requests run on other threads); whether it did. */
fun awaitMain(rounds: Int = 500, done: () -> Boolean): Boolean {
    repeat(rounds) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return done()
}

/** A worker's parameters for a run on the caller's thread, as WorkManager hands them (no progress or foreground updates). */
fun directWorkerParameters(): WorkerParameters {
    val direct = Executor { it.run() }
    return WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
        Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        },
        { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
    )
}

/** Runs the main looper until [liveData] holds a value that [done] accepts (requests run on other threads). */
fun <T> LiveData<T>.awaitValue(done: (T?) -> Boolean = { it != null }): T? {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done(value)) return value
        Thread.sleep(10)
    }
    error("no value in time: $value")
}

/** The Compose semantics nodes [window] shows, after its frames ran (they come only as the looper's clock moves on). */
fun composeNodes(window: android.view.Window): List<androidx.compose.ui.semantics.SemanticsNode> {
    repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
    fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    fun roots(view: android.view.View): List<androidx.compose.ui.semantics.SemanticsNode> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(window.decorView)
}

val androidx.compose.ui.semantics.SemanticsNode.texts: List<String>
    get() = config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text }

/** Taps the node, or the nearest node above it that takes taps (a button around its text). */
fun androidx.compose.ui.semantics.SemanticsNode.click(): Boolean? =
    config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.OnClick) { null }?.action?.invoke() ?: parent!!.click()
