/*
 * Once startMonitoring registers this object with the application, it checks every activity
 * resume. On a Fire TV device it opens the sunset activity when the app config's ott_legacy_sunset
 * flag is true. Splash and sunset activities are skipped, so the splash can run and the sunset
 * screen does not relaunch itself on each resume. All other lifecycle callbacks are delegated to
 * DefaultActivityLifecycleCallbacks.
 */
package com.torneren.android.app.utils.location

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.activity.FireTVSunsetActivity
import com.torneren.android.app.activity.SplashActivity
import com.torneren.android.app.utils.DefaultActivityLifecycleCallbacks
import com.torneren.android.app.utils.Navigator
import timber.log.Timber

object FireTvSunsetManager : Application.ActivityLifecycleCallbacks by DefaultActivityLifecycleCallbacks() {

    /**
     * Resolved on first access, so Application.INSTANCE must already be set when startMonitoring
     * runs.
     */
    val app: com.torneren.android.app.application.Application by lazy {
        com.torneren.android.app.application.Application.INSTANCE
    }

    @JvmStatic
    fun startMonitoring() {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity?) {

        // isFireTv is tested first, so the config lookup and its debug log only happen on Fire TV.
        if (com.torneren.android.app.application.Application.isFireTv() && activity !is SplashActivity &&
            activity !is FireTVSunsetActivity && activity != null && shouldDisplaySunsetScreen()
        )
            showSunsetScreen(activity)
    }

    private fun shouldDisplaySunsetScreen(): Boolean {
        val ott_legacy_sunset = app.appConfig?.ott_legacy_sunset
        Timber.tag(LOG_TAG)
        Timber.d("shouldDisplaySunsetScreen: $ott_legacy_sunset")
        // A missing config or a null flag counts as false.
        return ott_legacy_sunset == true
    }

    private fun showSunsetScreen(context: Context) {
        Timber.tag(LOG_TAG)
        Timber.i("preparing to show FireTV's sunset activity")
        Navigator.startFireTVSunsetActivity(context)
    }

}
