package com.torneren.android.app.activity

import android.view.MenuItem
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.appbar.ActionbarTray
import com.torneren.android.app.customview.appbar.HTVMainAppbar
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the appbar view id and an optional tray fragment id; setupAppbar must run
 * after the content view is set, since it looks the appbar up by id.
 */
abstract class HTVMainAppbarActivity : HTVActivity() {

    abstract val appbarId: Int
    abstract val actionbarTrayId: Int?

    var appbar: HTVMainAppbar? = null
    var alertsEnabled = false
    var firstResume = true

    private val brazeAnalyticsDelegate = inject<BrazeAnalytics>()
    val brazeAnalytics: BrazeAnalytics get() = brazeAnalyticsDelegate.value

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Taps on the home item are tracked first, then handled by the base class.
        if (item.itemId == android.R.id.home)
            firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserInteractedWithStationLogo())

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        if (!alertsEnabled) return

        // setupAppbar already shows alerts once, so the first resume is skipped and only later
        // resumes refresh them.
        if (firstResume)
            firstResume = false
        else {
            actionbarTrayId?.let {

                val actionbarTray =
                        supportFragmentManager.findFragmentById(it) as ActionbarTray?

                if (actionbarTray != null) appbar?.displayActionbarAlerts(actionbarTray)
            }
        }
    }

    /***
     * Basic setup for AppBar based activities.
     *
     * @param alertsEnabled whether or not new alerts should be pulled into this activity's appbar. Defaults to false.
     * @param weatherClickEnabled whether or not the weather view in the appbar is clickable. Only applied when a title is given.
     * @param title Include if the activity wants the appbar logo hidden and replaced with a title. Defaults to null (custom logo displayed)
     * @param shouldDropdownStartCollapsed whether the appbar dropdown should start collapsed
     *
     * Screens also name these four parameters differently; each further parameter stands for the
     * one in the same position above (for example hideProfiles for weatherClickEnabled).
     * **/
    fun setupAppbar(
        alertsEnabled: Boolean = false,
        weatherClickEnabled: Boolean = false,
        title: String? = null,
        shouldDropdownStartCollapsed: Boolean = false,
        allowTrayAnimation: Boolean = alertsEnabled,
        enableAppbarAlerts: Boolean = allowTrayAnimation,
        hideActionbar: Boolean = enableAppbarAlerts,
        showPhillySportsWeekNav: Boolean = hideActionbar,
        hideProfiles: Boolean = weatherClickEnabled,
        enableAppbarWeather: Boolean = hideProfiles,
        displayAppbarShadow: Boolean = enableAppbarWeather,
        showBackButton: Boolean = displayAppbarShadow,
        appbarTitle: String? = title,
        titleText: String? = appbarTitle,
        showWeatherIcon: Boolean = shouldDropdownStartCollapsed,
    ) {
        setupAppbarViews(showPhillySportsWeekNav, showBackButton, titleText, showWeatherIcon)
    }

    private fun setupAppbarViews(alertsEnabled: Boolean, weatherClickEnabled: Boolean, title: String?, shouldDropdownStartCollapsed: Boolean) {

        // Null when the layout has no appbarId view; every later appbar use is null-safe.
        appbar = findViewById<HTVMainAppbar>(appbarId)?.apply {
            htvActivity = this@HTVMainAppbarActivity
            this.shouldDropdownStartCollapsed = shouldDropdownStartCollapsed
            setSupportActionBar(this)
            lifecycle.addObserver(this)
            displayStationLogo()
        }


        this.alertsEnabled = alertsEnabled

        if (alertsEnabled) {
            actionbarTrayId?.let { trayId ->
                val actionbarTray =
                        supportFragmentManager.findFragmentById(trayId) as ActionbarTray?

                if (actionbarTray != null) appbar?.displayActionbarAlerts(actionbarTray)
            }
        }

        // A title replaces the logo and turns the home icon into an up button; weatherClickEnabled
        // is applied only in this case.
        title?.let {

            appbar?.apply {
                this.weatherClickEnabled = weatherClickEnabled
                hideLogo()
                appbarTitle = it
            }

            supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(stationResourceResolver.getAppbarUpIndicatorDrawableResId())
            }
        }
    }
}
