/*
 * Shows one gallery as a vertical list: onCreate reads a serialized Gallery from the launching
 * intent and hands it to GalleryViewModel, and each later view state sets the title and replaces
 * the GalleryAdapter rows. Share taps go through the view model and come back as a ShareItemEvent,
 * which is handed to ShareContent. Ads in the list are cleared in onStop, and the rows are rebound
 * in onStart.
 */
package com.torneren.android.feature_gallery.ui

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_gallery.databinding.ActivityBrowseGalleryBinding
import com.torneren.android.feature_gallery.ui.recycler.GalleryAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrowseGalleryActivity : HTVActivity() {
    private lateinit var binding: ActivityBrowseGalleryBinding
    override val mobileAdhesionAdContainerId: Int? = null

    override val pgType: String
        get() = "gallery"

    override fun onBackPressed() {
        finish()
    }

    private val shareContent: ShareContent by inject()
    private val viewModel: GalleryViewModel by viewModel()
    private val galleryAdapter = GalleryAdapter(this, navigator, ::onGalleryRecommendedClicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowseGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleTopAndBottomInsets(binding.root)

        doOnChange(viewModel.viewState, ::onViewStateChanged)
        doOnChange(viewModel.events, ::onEvent)

        binding.galleryAppbarShare.setOnClickListener {
            viewModel.onShareClicked()
        }
        binding.galleryAppbarClose.setOnClickListener {
            finish()
        }

        binding.slideRecycler.run {
            layoutManager = LinearLayoutManager(this@BrowseGalleryActivity)
            adapter = galleryAdapter
        }

        // API 33 and newer use the typed lookup, while older versions use the untyped one with a
        // safe cast. A null intent, a missing extra or a value of another type therefore all give
        // null.
        val gallery = intent?.let {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    it.getSerializableExtra("serializableGallery", Gallery::class.java)
                else -> it.getSerializableExtra("serializableGallery") as? Gallery
            }
        }

        // finish() does not end onCreate, so this return keeps meta and initialize from running
        // without a gallery.
        if (gallery == null) {
            finish()
            return
        }

        meta = gallery.meta
        viewModel.initialize(gallery)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes the screen, but the call still falls through to super, and super's
        // result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Rebinding every row after the ads were cleared in onStop lets the ad rows run their
        // setup again.
        galleryAdapter.notifyDataSetChanged()
    }

    override fun onStop() {
        galleryAdapter.destroyAds()
        super.onStop()
    }

    private fun onEvent(event: Event) {
        // Only ShareItemEvent is acted on, and any other event falls through the when and is
        // ignored.
        when (event) {
            is ShareItemEvent -> {
                shareContent.execute(this, event.shareableItem, "detail")
            }
        }
    }

    private fun onGalleryRecommendedClicked(vendorId: Int) {
        navigator.startArticleDetailActivity(this, vendorId)
        finish(false)
    }

    private fun onViewStateChanged(viewState: ViewState) {
        binding.galleryAppbarTitle.text = viewState.title
        galleryAdapter.setGalleryItems(viewState.galleryItems)
    }
}
