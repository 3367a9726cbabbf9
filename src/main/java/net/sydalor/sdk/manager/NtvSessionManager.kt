/*
 * Keeps one hidden WebView that loads HTML strings one at a time and exposes its user-agent
 * string. Calls to loadData that arrive while a page is loading wait in a pending set, and
 * onPageFinished loads one of them per finished page. The process lifecycle adds a preference
 * listener on start or resume and removes it on pause or stop. A change to any of three listed
 * keys clears cookies through CoreSessionManager on a background coroutine.
 */
package net.sydalor.sdk.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreSessionDelegate
import com.sydalor.core.CoreSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
class NtvSessionManager(context: Context) : CoreSessionDelegate {

    /**
     * The application context, so the process-wide manager does not hold on to an Activity.
     */
    val context: Context = context.applicationContext

    /**
     * Built on the application context; init enables JavaScript and first- and third-party cookies
     * for it before any load.
     */
    private val webView: WebView = WebView(context.applicationContext)
    /**
     * True from the start of a load until onPageFinished, so new requests are queued instead of
     * replacing the page that is loading.
     */
    private var loading = false
    /**
     * A set, so the same HTML queued twice during one load is kept once; mutableSetOf keeps
     * insertion order, so first() is the oldest pending request.
     */
    private val webRequestQueue by lazy {
        mutableSetOf<String>()
    }

    /**
     * Read once in init from the WebView's default settings.
     */
    override val userAgent: String?

    private val privacySettingChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            onPrivacySettingChanged(preferences, key)
        }

    init {
        val observer = LifecycleEventObserver { source, event ->
            handleLifecycleEvent(this, source, event)
        }
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.javaScriptEnabled = true
        userAgent = webView.settings.userAgentString

        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                loading = false
                // Example: if A, B and C arrive during one load, A loads next, then B, then C;
                // each loadData call sets loading again.
                if (webRequestQueue.any()) {
                    val request = webRequestQueue.first()
                    webRequestQueue.remove(request)
                    loadData(request)
                }
            }
        }
        // Uses the constructor's context, not the application one, so an Activity that has already
        // started gets the listener at once.
        val lifeCycleOwner = context as? LifecycleOwner
        if (lifeCycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            registerPreferenceListener()
        }
        // Adding an observer replays events up to the process's current state, so a foreground app
        // also registers here.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    override fun loadData(data: String) {

        if (loading) {
            webRequestQueue.add(data)
            return
        }
        loading = true
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
    }

    private fun registerPreferenceListener() {
        // Any exception from getting or registering on the default preferences is reported and
        // swallowed, so it never escapes init or a lifecycle callback.
        try {
            val prefs =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(
                    this.context.applicationContext
                )
            // SharedPreferences holds listeners weakly, which is why the listener is kept in a
            // field of this manager.
            prefs.registerOnSharedPreferenceChangeListener(privacySettingChangeListener)
        } catch (e: Exception) {
            CoreErrorReporting
                .reportError("NtvSessionManager failed to registerForSharedPreference. Exception:$e")
        }
    }

    private fun unregisterPreferenceListener() {
        try {
            val prefs =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(
                    this.context.applicationContext
                )
            prefs.unregisterOnSharedPreferenceChangeListener(privacySettingChangeListener)
        } catch (e: Exception) {
            CoreErrorReporting
                .reportError("NtvSessionManager failed to unregisterForSharedPreference. Exception:$e")
        }
    }

    companion object {

        /**
         * The sender is unused, and events other than these four return without work.
         */
        private fun handleLifecycleEvent(
            mgr: NtvSessionManager,
            sender: LifecycleOwner,
            event: Lifecycle.Event
        ) {

            try {
                when (event) {
                    Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_START
                    -> mgr.registerPreferenceListener()

                    Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_PAUSE
                    -> mgr.unregisterPreferenceListener()

                    else -> return
                }
            } catch (e: Exception) {
                CoreErrorReporting
                    .reportError("Lifecycle observer failed to setup privacy listeners. Exception:$e")
            }
        }

        /**
         * Only the key matters; a null key falls to the else branch.
         */
        private fun onPrivacySettingChanged(
            preferences: SharedPreferences,
            key: String?
        ) {
            when (key) {
                "IABTCF_TCString", "IABUSPrivacy_String", "IABGPP_HDR_GppString" -> {
                    // A new Default-dispatcher coroutine lets the preference callback return at
                    // once; the scope is not kept, so the job cannot be cancelled from here.
                    CoroutineScope(Dispatchers.Default).launch {
                        CoreSessionManager.clearCookies()
                    }
                    return
                }

                else -> return
            }
        }
    }
}
