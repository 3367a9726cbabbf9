/*
 * Collects stateless helpers used across the SDK for Firebase token callbacks, display sizes and
 * thread dispatch, along with OS version, locale and process state, random tags and a remote flag.
 * Token fetching runs through fetchPushToken, which passes Firebase's task outcome to
 * notifyFailure or notifyTaskResult, so the caller's callback receives either a token or an
 * exception. The object shares a single Random, seeded once from the clock when the object is
 * initialised, which randomAlphanumeric draws from.
 */
package com.velsarix.android

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.annotation.Keep
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.messaging.FirebaseMessaging
import com.velsarix.android.extensions.PNLocaleExtensions
import com.velsarix.android.extensions.resolveValue
import com.velsarix.android.extensions.tryOrNull
import kotlin.random.Random

object PNHelpers {
    /**
     * Seeded once from the wall clock, so every call to randomAlphanumeric in this process draws
     * from the same sequence.
     */
    val random = Random(System.currentTimeMillis())

    fun notifyFailure(callback: (token: String?, e: java.lang.Exception?) -> Unit, e: java.lang.Exception) {
        callback(null, e)
    }

    /**
     * A cancelled task is not successful and has no exception, so the callback gets a
     * FirebaseException with "Token not received" instead of a null error.
     */
    fun notifyTaskResult(callback: (token: String?, e: java.lang.Exception?) -> Unit, task: Task<String>) {
        if (task.isSuccessful) {
            callback(task.result, null)
        } else {
            callback(null, task.exception ?: FirebaseException("Token not received"))
        }
    }

    @JvmStatic
    fun getWindowBounds(context: Context): Rect {
        // Before API 30 the size comes from the resources' display metrics in pixels; from API 30
        // on, it is the bounds of the current window as reported by WindowManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val metrics = context.resources.displayMetrics
            return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return wm.currentWindowMetrics.bounds
    }

    /**
     * Returns true whatever class is passed; the argument is never inspected.
     */
    @Keep
    @Suppress("SameReturnValue")
    private fun opaqueHasClass(clazz: Class<*>?): Boolean {
        return true
    }

    /**
     * Performs a no-op reference check to FirebaseMessaging.
     */
    val isFirebaseMessagingAvailable: Boolean
        get() = opaqueHasClass(FirebaseMessaging::class.java)

    @JvmStatic
    fun dpToPixels(dp: Int): Float {
        // Uses the system density rather than a given context's, e.g. 16 dp at density 2.0 gives
        // 32.0 pixels.
        return dp * Resources.getSystem().displayMetrics.density
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        val handler: Handler
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is posted and runs later, so callers must not depend on it having finished.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            runnable.run()
        } else {
            handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        }
    }

    @SuppressLint("WrongThread", "MissingPermission")
    fun fetchPushToken(callback: (token: String?, e: java.lang.Exception?) -> Unit) {
        // A failed task reaches the callback only through the failure listener, because the
        // complete listener skips any task with an exception, so the callback is invoked once per
        // outcome.
        FirebaseMessaging.getInstance().token
                .addOnFailureListener { e -> notifyFailure(callback, e) }
                .addOnCompleteListener { task -> if (task.exception == null) notifyTaskResult(callback, task) }
    }

    val osVersion: String
        get() {
            // From API 33 the display form of the release is used, which also covers preview
            // builds; older versions use the plain release string.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Build.VERSION.RELEASE_OR_PREVIEW_DISPLAY
            } else {
                Build.VERSION.RELEASE
            }
        }

    val isEnabledByRemoteFlag: Boolean
        get() {
            // Both getDefault(false) and the null fallback give false, so a missing or unresolved
            // flag counts as disabled.
            return tryOrNull {
                resolveValue<Boolean>().getOrDefault(false)
            } ?: false
        }

    fun getLocaleTag(context: Context): String {
        // Only the first locale in the configuration's list is used, and underscores become
        // hyphens, e.g. "en_US" becomes "en-US".
        val locale = context.resources.configuration.locales[0]
        return PNLocaleExtensions.toTagString(locale).replace('_', '-')
    }

    @JvmStatic
    fun randomAlphanumeric(): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        // Builds eight characters, each picked from the 52 upper- and lower-case letters using the
        // shared random.
        return (1..8)
                .map { random.nextInt(0, alphabet.length) }
                .map(alphabet::get)
                .joinToString("")
    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        for (appProcess in appProcesses) {
            // Both conditions must hold: the process must be at foreground importance and must be
            // named after the package, so other processes of the app are ignored.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName == context.packageName) {
                return true
            }
        }
        return false
    }
}
