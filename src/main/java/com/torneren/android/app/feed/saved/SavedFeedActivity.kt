/*
 * Adapts the shared feed screen to saved content by supplying the layout's view lookups, the
 * "saved" feed type and title, and appbar settings with weather and alerts off, then wires the
 * saved-content and tutorial buttons to the feed view model and seeds initial ad and analytics
 * metadata from the launching intent's ad tag.
 */
package com.torneren.android.app.feed.saved

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.feed.BaseFeedActivity

class SavedFeedActivity : BaseFeedActivity() {

    override val layoutFileId = R.layout.activity_custom_feed
    /**
     * These are getters, so each access runs a fresh findViewById and only returns views once the
     * layout is in place.
     */
    override val recyclerView: RecyclerView get() = findViewById(R.id.customFeedRecycler)
    override val loadingSpinnerView: View? get() = findViewById(R.id.loadingView)
    override val errorView: View? get() = findViewById(R.id.error_container)
    override val errorTimeoutView: View? get() = findViewById(R.id.error_timeout_container)
    override val nothingSavedView: View? get() = findViewById(R.id.nothing_saved)
    override val savedFeedTutorialPopup: View? get() = findViewById(R.id.savedFeedTutorialRoot)
    override val feedType: String? = "saved"
    override val screenTitle: String = "Saved"
    override val enableAppbarWeather = false
    override val enableAppbarAlerts = false

    override fun setupViews() {
        super.setupViews()

        // The saved-content appbar button is made visible here because this screen shows it while
        // other feeds may not.
        findViewById<RelativeLayout>(R.id.mainAppbarSavedContentBt).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                feedViewModel.onSavedContentCountClicked()
            }
        }
        findViewById<Button>(R.id.savedFeedOkBt).setOnClickListener { feedViewModel.onSavedFeedTutorialOkBtnClicked() }
    }

    /**
     * Yields null when the intent carries no ad tag or an empty one, so no initial Meta is given
     * in that case.
     */
    override fun provideInitialMeta() = getAdTagFromIntent()?.takeIf { it.isNotEmpty() }
            ?.let {
                buildMetaFromAdTag(it)
            }

    /**
     * For ad tag "news" this gives ad_cat = "news", ad_dfp_tagV2 = "news" and analytics_cat =
     * "saved"; the empty-string fallback only applies if feedType is null.
     */
    private fun buildMetaFromAdTag(adTag: String): Meta {
        return Meta().apply {
            ad_cat = adTag
            ad_dfp_tagV2 = adTag
            analytics_cat = feedType ?: ""
        }
    }
}
