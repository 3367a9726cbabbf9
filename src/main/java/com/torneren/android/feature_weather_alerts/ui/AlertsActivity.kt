/*
 * Shows the weather alerts screen: it inflates the layout through view binding, reads an appbar
 * title and ad tag from the launching intent, fills the ad and analytics metadata, and hosts
 * Compose content for the alerts. It then observes the view model's view state and asks the view
 * model to refresh. A screen-view analytics event is sent when the observed state is
 * ShowingAlerts. Callers are expected to launch it through createIntent so that both extras are
 * present.
 */
package com.torneren.android.feature_weather_alerts.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_weather_alerts.R
import com.torneren.android.feature_weather_alerts.databinding.ActivityAlertsBinding
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class AlertsActivity : HTVMainAppbarActivity() {
    lateinit var binding: ActivityAlertsBinding

    override val actionbarTrayId: Int?
        get() = null

    override val appbarId = R.id.alertsAppbar

    override val mobileAdhesionAdContainerId: Int = R.id.alertsAdFragContainer

    private val viewModel: AlertsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlertsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        handleTopAndBottomInsets(binding.root)

        // If an extra is missing, a default is used instead, so an intent built without
        // createIntent still gets a title and an ad tag.
        val appBarTitle = intent.getStringExtra(EXTRA_APP_BAR_TITLE) ?: "Alerts"
        val adTag = intent.getStringExtra(EXTRA_AD_TAG) ?: "weather/alerts"
        setupAppbar(false, true, title = appBarTitle)

        // analyticsCat stays "weather/alerts" whatever ad tag was passed. The ad tag fills adCat,
        // adDfpTagV2 and analyticsScreenname.
        meta = Meta(
            analyticsCat = "weather/alerts",
            adCat = adTag,
            adDfpTagV2 = adTag,
            analyticsScreenname = adTag,
        )

        dataType = "channel"

        setupMobileAdhesionAd()

        binding.composeView.setContent { AlertsActivityContent() }

        // Observation starts before refreshAlerts, so states produced by the refresh are delivered
        // to onViewStateChanged.
        doOnChange(viewModel.viewState, ::onViewStateChanged)
        viewModel.refreshAlerts()
    }

    /**
     * Only ShowingAlerts triggers the screen-view event; every other state is ignored.
     */
    private fun onViewStateChanged(state: AlertsViewModel.ViewState) {
        when (state) {
            is AlertsViewModel.ViewState.ShowingAlerts -> sendScreenViewAnalytics()
            else -> Unit
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button finishes the activity, but the item is still passed to the
        // superclass, and its result is what gets returned.
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so this is called again on every
        // return to the foreground, not once per creation.
        brazeAnalytics.checkedWeatherAlerts()
    }

    companion object {
        private const val EXTRA_APP_BAR_TITLE = "appBarTitle"
        private const val EXTRA_AD_TAG = "adTag"

        /**
         * Puts both extras under the same keys that onCreate reads.
         */
        fun createIntent(context: Context, appbarTitle: String, adTag: String): Intent {
            return Intent(context, AlertsActivity::class.java)
                .putExtra(EXTRA_APP_BAR_TITLE, appbarTitle)
                .putExtra(EXTRA_AD_TAG, adTag)
        }
    }
}
