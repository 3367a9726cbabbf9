/*
 * Base activity that ties app-wide services to the screen lifecycle. onStart opens a Braze session
 * when the app supports it and adds a Compose CCPA button over the overlay root; onStop undoes
 * both. onResume and onPause mark the screen as showing and pair Braze in-app message registration
 * with comScore foreground calls. Two coroutine scopes are kept: onStopScope loses its children at
 * every stop, and the activity scope loses them at destroy. Helpers show toasts and snackbars,
 * send analytics built from meta and dataType, route links and add the adhesion ad fragment once
 * per container.
 */
package com.torneren.android.app.application

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.comscore.Analytics
import com.google.android.gms.ads.AdSize
import com.google.android.material.snackbar.Snackbar
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.BOTTOM_BANNER
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.MobileAdhesionAdFrag
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.ccpa.CCPAButton
import com.torneren.android.app.ccpa.GetCCPASettingsForStation
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import torneren.android.feature_common.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class HTVActivity : PermissionsActivity(), CoroutineScope {
    open val mobileAdhesionBannerLayoutRes: Int = R.layout.frag_mobile_adhesion_ad

    /**
     * View group that onStart adds the CCPA button to and onStop removes it from; defaults to the
     * window content view.
     */
    open val overlayRootId = android.R.id.content

    // adhesion ad container view id
    abstract val mobileAdhesionAdContainerId: Int?

    val analyticsService: IAnalyticsService by inject()

    val app: HTVApplication by inject()

    /**
     * Whether the Braze in-app message manager is registered in [onResume] and unregistered in [onPause]
     */
    open val shouldRegisterToInAppMessages = true

    /**
     * Whether the CCPA button should be shown. Defaults to true
     */
    open val shouldHaveCCPAButton = true

    /**
     * Set only while the CCPA button exists between onStart and onStop. It stays null when
     * shouldHaveCCPAButton is false or the settings fail to load.
     */
    private var ccpaView: ComposeView? = null

    /**
     * True only between onResume and onPause, so isPaused is true before the first onResume.
     */
    private var showing = false

    val isPaused: Boolean
        get() = !showing

    val isShowing: Boolean
        get() = showing

    /**
     * page type of this screen, defaults to "channel"
     */
    open val pgType: String = "channel"

    open val bannerAdSizes: Array<AdSize> = BOTTOM_BANNER

    private var actionMode: ActionMode? = null

    /**
     * Lazy, so the job is built on first launch; onDestroy cancels only its children, so later
     * launch calls still start coroutines.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.Main }

    @JvmField
    var meta: Meta? = null

    @JvmField
    var dataType: String? = null

    /**
     * Calling .value on the next line builds this context when the activity is constructed. onStop
     * cancels only its children, so the scope stays usable after a restart.
     */
    private val stopScopeContext = lazy { SupervisorJob() + Dispatchers.Main }
    val onStopScope = CoroutineScope(stopScopeContext.value)

    val firebaseAnalyticsManager: FirebaseAnalyticsManager by inject()
    val deeplinkSolver: DeeplinkSolver by inject()

    /** An app link goes to [deepLinkHelper], any other address to the browser. */
    fun runWithDeepLinkHelper(urlString: String, deepLinkHelper: (android.content.Context, android.net.Uri) -> Unit) {
        val uri = android.net.Uri.parse(urlString)
        // A link is handed to deepLinkHelper only when deeplinkSolver accepts the parsed Uri;
        // otherwise the original string goes to launchBrowser.
        if (deeplinkSolver.isDeeplink(uri)) deepLinkHelper(this, uri) else navigator.launchBrowser(this, urlString)
    }
    val stationResourceResolver: StationResourceResolver by inject()
    private val ccpaSettingsUseCase: GetCCPASettingsForStation by inject()
    private val dispatchers: CoroutineDispatcherProvider by inject()

    /**
     * Looked up by tag on each read, so it reflects whatever fragment setupMobileAdhesionAd has
     * added.
     */
    val mobileAdhesionFragment: MobileAdhesionAdFrag?
        get() = supportFragmentManager.findFragmentByTag(MOBILE_ADHESION_FRAG_TAG) as MobileAdhesionAdFrag?

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Every start made through this activity slides in from the right, including the one from
        // the in-app push banner click.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    open fun finish(showTransition: Boolean) {
        // A second call while already finishing does nothing, so the exit transition is not
        // applied twice.
        if (!isFinishing) {
            Timber.tag(LOG_TAG).d("finish()")
            super.finish()
            if (showTransition) overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun finish() {
        // A plain finish() always plays the slide-out transition.
        finish(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        Timber.tag(LOG_TAG).d("onStart")
        super.onStart()

        if (app.hasBrazeSupport()) {
            // Open Braze session
            Braze.getInstance(this).openSession(this)
        }

        // When the button is disabled, the settings are never fetched and ccpaView stays null, so
        // toggleCCPAVisibility has no effect.
        if (!shouldHaveCCPAButton) return

        // shows the CCPA button on top of the overlay root once the settings are loaded
        ccpaSettingsUseCase.execute()
            .onSuccess { ccpaSettings ->
                ccpaView = ComposeView(this).apply {
                    // If the overlay root is not found, the view is still kept in ccpaView but is
                    // never attached.
                    setContent { CCPAButton(ccpaSettings) }
                }.also { window.findViewById<ViewGroup>(overlayRootId)?.addView(it) }
            }
            .onFailure { error ->
                Timber.tag(LOG_TAG).e("error getting CCPA settings: %s", error)
            }
    }

    override fun onResume() {
        Timber.tag(LOG_TAG).d("onResume")
        super.onResume()
        showing = true
        if (shouldRegisterToInAppMessages) {
            BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        }

        Analytics.notifyEnterForeground()
    }

    override fun onPause() {
        Timber.tag(LOG_TAG).d("onPause")
        super.onPause()

        Analytics.notifyExitForeground()

        // Ends any action mode tracked by onActionModeStarted so it does not stay open while
        // paused.
        actionMode?.finish()
        showing = false
        if (shouldRegisterToInAppMessages) {
            BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        }
    }

    override fun onStop() {
        Timber.tag(LOG_TAG).d("onStop")
        // Cancels work launched in onStopScope at every stop, before the rest of the stop steps
        // run.
        stopScopeContext.value.cancelChildren()

        ccpaView?.let {
            // remove the CCPA button from the overlay root
            window.findViewById<ViewGroup>(overlayRootId)?.removeView(it)
            // Clearing the field lets the next onStart create a fresh button instead of stacking a
            // second one.
            ccpaView = null
        }

        if (app.hasBrazeSupport()) {
            Braze.getInstance(this).closeSession(this)
        }
        super.onStop()
    }

    override fun onDestroy() {
        coroutineContext.cancelChildren()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        actionMode = mode
    }

    @Suppress("DEPRECATION")
    override
    fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        actionMode = null
    }

    /**
     * Returns the same value it sets; for example, passing SCREEN_ORIENTATION_PORTRAIT returns
     * SCREEN_ORIENTATION_PORTRAIT.
     */
    fun lockScreenOrientation(orientation: Int): Int = orientation.also { requestedOrientation = it }

    /**
     * locks the screen to portrait orientation
     */
    fun applyFlippityFloppityWorkaround() {
        lockScreenOrientation(SCREEN_ORIENTATION_PORTRAIT)
    }

    fun showHtvToast(@StringRes resId: Int) {
        // 0 is never a valid resource id, so no toast is shown.
        if (resId == 0) return
        showHtvToast(getString(resId))
    }

    /**
     * generic helper function to show a toast on an activity
     */
    fun showHtvToast(message: String) {
        // Posting to the main dispatcher lets callers on any thread use this helper.
        launch(Dispatchers.Main) {
            Toast.makeText(this@HTVActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showInAppPushBanner(
        title: String?,
        message: String,
        relatedNotificationId: Int,
        launchActivityIntent: Intent,
    ) {
        val rootView: View? = findViewById(android.R.id.content)
        // An empty message or a missing content view shows no banner at all.
        if (message.isEmpty()) return
        if (rootView == null) return
        launch(Dispatchers.Main) {
            // Example: title "Sale" with message "Now" gives "Sale\nNow"; a null or empty title
            // gives "Now" alone.
            val text = if (title.isNullOrEmpty()) message else "$title\n$message"
            val snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG)
            snackbar.view.setOnClickListener {
                // A click cancels the matching system notification, opens the intent with the
                // slide transition and then dismisses the snackbar.
                NotificationManagerCompat.from(this@HTVActivity).cancel(relatedNotificationId)
                startActivity(launchActivityIntent)
                snackbar.dismiss()
            }
            snackbar.show()
        }
    }

    /**
     * Sends a screen view analytics event for [meta] and [dataType]
     */
    @JvmOverloads
    fun sendScreenViewAnalytics(coid: String? = null) {
        // Analytics errors are logged and swallowed so they never reach the calling screen.
        try {
            analyticsService.sendScreenView(meta, dataType, coid)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "error sending analytics")
        }
    }

    fun sendBannerRefreshAnalytics() {
        try {
            // Same inputs as the screen view event, but with no coid.
            analyticsService.sendBannerRefreshEvent(meta, dataType, null)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "error sending banner refresh analytics")
        }
    }

    /**
     * load the adhesion ad into [mobileAdhesionAdContainerId] unless it has already been added
     */
    @JvmOverloads
    fun setupMobileAdhesionAd(posArgument: String = "1", feedArgument: String = "") {
        // Nothing happens when the container id is null or no view with that id exists yet.
        mobileAdhesionAdContainerId?.let { adContainerId ->
            findViewById<View?>(adContainerId) ?: return

            // The tag check keeps repeated calls from adding a second ad fragment to the
            // container.
            if (mobileAdhesionFragment == null) {
                try {
                    supportFragmentManager.beginTransaction()
                        .add(
                            adContainerId,
                            MobileAdhesionAdFrag.newInstance(posArgument, feedArgument),
                            MOBILE_ADHESION_FRAG_TAG
                        )
                        .commitAllowingStateLoss()
                } catch (e: Exception) {
                    Timber.tag(LOG_TAG).e(e, "Error loading Mobile Adhesion ad")
                }
            }
        }
    }

    fun toggleCCPAVisibility(visible: Boolean) {
        // Has no effect unless the button currently exists.
        ccpaView?.setVisible(visible)
    }
}

internal const val MOBILE_ADHESION_FRAG_TAG = "mobileAdhesionFrag"
