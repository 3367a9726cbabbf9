package com.torneren.android.app.feed.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.databinding.ActivityMainBinding
import com.torneren.android.app.feed.BaseFeedActivity
import com.torneren.android.app.utils.MenuItemFinder

/**
 * A section feed: the feed whose endpoint Navigator.startFeedActivity passes as "feedType", titled
 * with the text of the menu item of that endpoint.
 */
class CustomFeedActivity : BaseFeedActivity() {

    private lateinit var binding: ActivityMainBinding

    override val feedType: String?
        get() = intent.getStringExtra("feedType")

    override val screenTitle: String?
        get() = MenuItemFinder.getMenuItemWithMatchingEndpoint(app.appConfig?.menu, feedType)?.text ?: ""

    override val appbarId: Int = R.id.appbar
    override val actionbarTrayId: Int = R.id.actionbar_tray_frag
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.mainFeedRefreshLayout
    override val recyclerView: RecyclerView
        get() = binding.mainFeedRecycler
    override val errorView: View
        get() = binding.loadingContainer.errorContainer
    override val errorTimeoutView: View
        get() = binding.loadingContainer.errorTimeoutContainer
    override val loadingSpinnerView: View
        get() = binding.loadingContainer.loadingView

    override fun setContentView() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
    }

    /**
     * The ad tag of the intent fills the ad category, the DFP tag and the screen name.
     */
    override fun provideInitialMeta(): Meta? = getAdTagFromIntent()?.let { adTag ->
        Meta().apply {
            adCat = adTag
            adDfpTagV2 = adTag
            analyticsScreenname = adTag
        }
    }
}
