/*
 * Home-page feed screen built on BaseFeedActivity: it inflates its layout through view binding and
 * gives the base class the views and IDs it needs, with feed type "main" and page type "homepage".
 * On creation it handles any deep link in the launching intent, starts a consent update and
 * records that this screen has been opened. A new intent repeats the deep-link handling and
 * refreshes the feed, while each resume sets up the Ketch instance and updates consent again.
 */
package com.torneren.android.app.feed.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torneren.android.app.R
import com.torneren.android.app.consent.ConsentEventManager
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.databinding.ActivityMainBinding
import com.torneren.android.app.feed.BaseFeedActivity
import com.torneren.android.app.utils.preferences.BasePreferencesStorage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainActivity :
    BaseFeedActivity() {

    /**
     * Set in setContentView; the view getters below read it, and reading them before that runs
     * throws because the property is lateinit.
     */
    private lateinit var binding: ActivityMainBinding

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.mainFeedRefreshLayout

    override val errorTimeoutView: View
        get() = binding.loadingContainer.errorTimeoutContainer

    override val errorView: View
        get() = binding.loadingContainer.errorContainer

    override val loadingSpinnerView: View
        get() = binding.loadingContainer.loadingView

    override val recyclerView: RecyclerView
        get() = binding.mainFeedRecycler

    override val appbarId: Int
        get() = R.id.appbar
    override val actionbarTrayId: Int
        get() = R.id.actionbar_tray_frag

    override val mobileAdhesionAdContainerId: Int
        get() = R.id.ad_frag_container

    override val overlayRootId: Int
        get() = R.id.mainActivity_rootLayout

    override val feedType: String
        get() = "main"

    override val pgType: String
        get() = "homepage"

    private val ketchManager by inject<KetchManager>()
    private val consentEventManager by inject<ConsentEventManager>()
    private val preferencesStorage by inject<BasePreferencesStorage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { deeplinkSolver.handleAppLink(this, it, intent) }
        lifecycleScope.launch {
            consentEventManager.updateConsent()
        }
        saveHasOpenedMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        consentEventManager.cleanup()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see this one rather than the one
        // that first launched the activity.
        setIntent(intent)
        intent.data?.let { deeplinkSolver.handleAppLink(this, it, intent) }
        // Reloads the feed after the new intent, whether or not it carried a deep link.
        feedViewModel.onRefreshTriggered()
    }

    override fun onResume() {
        super.onResume()
        ketchManager.initializeKetchInstance(supportFragmentManager, this)
        consentEventManager.updateConsent()
    }

    override fun setContentView() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
    }

    override fun setupViews() {
        super.setupViews()
        setupDrawer()
    }

    private fun saveHasOpenedMain() {
        // Writes the flag only on the first open; later launches find it already true and skip the
        // save.
        if (!preferencesStorage.getBoolean("has_opened_main_activity", false)) {
            preferencesStorage.saveBoolean("has_opened_main_activity", true)
        }
    }
}
