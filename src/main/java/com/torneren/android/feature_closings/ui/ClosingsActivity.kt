/*
 * Hosts the closings screen. It inflates a binding layout whose compose view renders
 * ClosingsScreen, sets up a back-enabled app bar, and builds ad and analytics Meta from the intent
 * extras. After that it observes the view model's view state and events and then asks for the
 * closings list. A ShowClosingListAndSearchMessage state sends screen-view analytics, and an
 * AnnounceForAccessibility event has the list size spoken. Callers should build the intent through
 * createIntent so that the extra keys match the reads in onCreate.
 */
package com.torneren.android.feature_closings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_closings.R
import com.torneren.android.feature_closings.databinding.ActivityClosingsBinding
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import com.torneren.android.feature_closings.presentation.ClosingsViewState
import com.torneren.android.feature_closings.ui.compose.ClosingsScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ClosingsActivity : HTVMainAppbarActivity() {
    private lateinit var binding: ActivityClosingsBinding

    /**
     * Holds the pending announcement so that a newer event can cancel it before it speaks.
     */
    private var announcementJob: Job? = null

    private val appbarViewId = R.id.closingsAppbar
    override val actionbarTrayId: Int? = null
    /**
     * The app bar and ad container IDs reach the base activity only through these overrides;
     * actionbarTrayId is null, so no tray ID is supplied.
     */
    override val appbarId: Int = appbarViewId

    private val adContainerViewId = R.id.adFragContainer
    override val mobileAdhesionAdContainerId: Int = adContainerViewId

    /**
     * Koin injects the view model lazily; its viewState and events streams are observed in
     * onCreate.
     */
    private val viewModel: ClosingsViewModel by viewModel()

    companion object {
        // These keys are read back in onCreate; if an extra is missing, the title falls back to
        // "Closings" and the ad tag to "weather/closings".
        fun createIntent(context: Context, title: String, adTag: String): Intent {
            return Intent(context, ClosingsActivity::class.java).apply {
                putExtra("appBarTitle", title)
                putExtra("adTag", adTag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClosingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)

        val appBarTitle = intent.getStringExtra("appBarTitle") ?: "Closings"
        setupAppbar(
            showPhillySportsWeekNav = false,
            showBackButton = true,
            title = appBarTitle
        )

        // analyticsCat is always "weather/closings"; only adCat, adDfpTagV2 and analyticsScreenname
        // follow the adTag extra.
        meta =
            intent.getStringExtra("adTag").let { adTag ->
                Meta(
                    analyticsCat = "weather/closings",
                    adCat = adTag ?: "weather/closings",
                    adDfpTagV2 = adTag ?: "weather/closings",
                    analyticsScreenname = adTag ?: "weather/closings"
                )
            }

        dataType = "channel"
        setupMobileAdhesionAd()

        binding.composeView.setContent {
            ClosingsScreen()
        }

        // Both observers are registered before fetchClosings starts, so updates from that fetch go
        // to onViewStateChanged and handleEvent.
        doOnChange(this, viewModel.viewState, ::onViewStateChanged)
        doOnChange(this, viewModel.events, ::handleEvent)

        viewModel.fetchClosings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button finishes the activity, but the call still goes through to super and
            // its result is returned.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so returning to the screen records the check again.
        brazeAnalytics.checkedClosingsAndDelays()
    }

    /**
     * Screen-view analytics fire each time the list state is emitted, not once per activity; other
     * states are ignored.
     */
    private fun onViewStateChanged(state: ClosingsViewState) {
        when (state) {
            is ClosingsViewState.ShowClosingListAndSearchMessage -> {
                sendScreenViewAnalytics()
            }

            else -> {
                // no-op
            }
        }
    }

    private fun handleEvent(event: ClosingsViewModel.Event) {
        when (event) {
            is ClosingsViewModel.Event.AnnounceForAccessibility -> {
                val listSize = event.listSize
                // Only the latest announcement should be spoken
                announcementJob?.cancel()
                // For example, if events with sizes 3 and then 5 arrive quickly, the first job is
                // cancelled if it has not run yet, so only "5" is announced.
                announcementJob =
                    launch(Dispatchers.Main) {
                        binding.root.announceForAccessibility(listSize.toString())
                    }
            }
        }
    }
}
