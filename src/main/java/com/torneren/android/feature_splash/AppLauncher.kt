package com.torneren.android.feature_splash

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Where the splash hands on to. */
sealed class AppLaunchDestination(val activityClassName: String) {
    /** The main feed; [lastDetailsSeen] are the extras the app was launched with, passed on. */
    class Main(val lastDetailsSeen: Bundle? = null) : AppLaunchDestination("com.torneren.android.app.feed.main.MainActivity")
    class Sunset : AppLaunchDestination("com.torneren.android.app.feature_sunset.SunsetActivity")
}

object AppLauncher {
    fun getLaunchDestinationIntent(context: Context, appLaunchDestination: AppLaunchDestination): Intent {
        val intent = Intent().setClassName(context, appLaunchDestination.activityClassName)
        if (appLaunchDestination is AppLaunchDestination.Main) appLaunchDestination.lastDetailsSeen?.let(intent::putExtras)
        return intent
    }
}
