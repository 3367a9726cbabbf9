/*
 * Shows the weather alerts for the active zip code in a list, an empty-state view or an error
 * view. onCreate shows the loading view, starts the fetch coroutine, then sets up the ad meta, the
 * adhesion ad and the app bar. On success the fetch refills the shared alerts list and picks a
 * view. Each of the three view methods hides the loading view and shows only its own view. Tapping
 * the error view shows the loading view again and retries the same fetch.
 */
package com.torneren.android.app.alertsScreen

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.model.content.weather.Alert
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.location.ActiveZipTracker
import kotlinx.android.synthetic.main.activity_alerts.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlertsActivity : HTVMainAppbarActivity() {

    companion object {
        private const val ALERTS_SCREEN = "alerts"
    }

    private val alerts = mutableListOf<Alert>()
    /**
     * Lazy, so the zip is read once at the first fetch and kept; a retry uses that same zip even
     * if the active zip has changed since.
     */
    private val zipcode: String by lazy { ActiveZipTracker.activeZip }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alerts)

        alertsErrorView.setOnClickListener {
            toggleLoadingView(true)
            fetchAlerts()
        }

        toggleLoadingView(true)
        fetchAlerts()
        setupMeta()
        setupMobileAdhesionAd()
        val title = intent.getStringExtra("appBarTitle") ?: "Alerts"
        setupAppbar(
                isRoot = false,
                isSearchEnabled = true,
                title = title
        )
    }

    /**
     * The result updates views, so the coroutine runs on the main dispatcher.
     */
    private fun fetchAlerts(): Job = launch(Dispatchers.Main) {
        val result = app.weatherDataGetter.getAlerts(zipcode)
        if (result is Success) {
            val alertData = result.data
            // Clearing first keeps a retry from adding duplicates; a null alerts field becomes an
            // empty list and leads to the no-alerts view.
            alerts.clear()
            alerts.addAll(alertData.alerts.orEmpty())

            if (alerts.isNotEmpty()) {
                setupAlertsList()
            } else {
                showNoAlerts()
            }

            // Location text and analytics are sent only on success, whether or not any alerts came
            // back.
            setupLocationInfo(alertData.city, alertData.state)
            sendScreenViewAnalytics()
            AnalyticsService.getInstance().sendFacebookLogEvent("channel", ALERTS_SCREEN)
        } else {
            showAlertsError()
        }
    }

    private fun setupAlertsList() {
        toggleLoadingView(false)
        alertsListView.visibility = View.VISIBLE
        alertsErrorView.visibility = View.GONE
        noAlertsView.visibility = View.GONE
        // A new adapter is built over the same mutable list on each successful fetch.
        alertsListView.adapter = AlertsListItemAdapter(alerts)
    }

    private fun setupMeta() {
        val tag = intent.getStringExtra("adTag") ?: "weather/alerts"
        // The one tag fills adTag, adSlugs and videoAdTagUrl, while url stays fixed whatever tag
        // was passed.
        meta = Meta(url = "weather/alerts", adTag = tag, adSlugs = tag, videoAdTagUrl = tag)
        dataType = "channel"
    }

    private fun setupLocationInfo(city: String?, state: String?) {
        // Nulls are dropped before joining, so city "Austin" with a null state gives "Austin", and
        // both null give an empty string.
        val location = listOfNotNull(city, state).joinToString(", ")
        alertsLocationTv.text = location
    }

    private fun showNoAlerts() {
        toggleLoadingView(false)
        alertsListView.visibility = View.GONE
        alertsErrorView.visibility = View.GONE
        noAlertsView.visibility = View.VISIBLE
    }

    private fun showAlertsError() {
        toggleLoadingView(false)
        alertsListView.visibility = View.GONE
        noAlertsView.visibility = View.GONE
        alertsErrorView.visibility = View.VISIBLE
    }

    private fun toggleLoadingView(show: Boolean) {
        loadingView.setVisible(show)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item finishes the activity but still falls through to super, whose result
            // is returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
