/*
 * Shows a gallery, passed in the intent as a serialized Gallery, as a vertical list of slides with
 * ads and recommendations mixed in. onCreate reads the gallery, and if it is present, setupGallery
 * records analytics and viewed state, wires the app bar and builds a GalleryAdapter from a
 * SlideShowCreator. onStop clears the adapter's cached ads and onStart rebinds every item, so the
 * ad holders are set up again when the activity returns.
 */
package com.torneren.android.app.gallery

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVContentAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.HTVEventTrackingUtils
import com.torneren.android.app.support.ContentSaveHelper
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_browse_gallery.*

class BrowseGalleryActivity : HTVContentAppbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_gallery)
        slideRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        galleryAppbarClose.setOnClickListener { finish() }
        // If the extra is missing or is not a Gallery, the screen closes before anything is
        // tracked or an adapter is set, and only the close button has been wired.
        val gallery = intent?.getSerializableExtra("serializableGallery") as? Gallery
        if (gallery == null) {
            finish()
            return
        }
        setupGallery(gallery)
    }

    override fun onStart() {
        super.onStart()
        slideRecycler.adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        (slideRecycler.adapter as? GalleryAdapter)?.destroyAds()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        // Home closes the screen, but the superclass result is still returned.
        return super.onOptionsItemSelected(item)
    }

    //region Navigation
    override fun onBackPressed() {
        finish()
    }
    //endregion

    private fun setupGallery(gallery: Gallery) {
        meta = gallery.meta
        HTVEventTrackingUtils.storyViewedCategories(this, gallery.meta, gallery.coid)
        AnalyticsService.instance.sendFacebookLogEvent(
            gallery.type?.name ?: "",
            gallery.coid.toString()
        )
        // The first-gallery event fires only while the stored flag is still false, and later
        // galleries skip it.
        if (!SharedPrefsUtils.getUserViewedAGallery()) {
            SharedPrefsUtils.setUserViewedAGallery(true)
            HTVEventTrackingUtils.viewedAGallery(this)
        }
        // Copies the stored id set so it can be added to, and writes it back only when this coid
        // is new; viewing coid 42 twice stores it once.
        val viewed = SharedPrefsUtils.getViewedGalleries().toMutableSet()
        if (!viewed.contains(gallery.coid.toString())) {
            viewed.add(gallery.coid.toString())
            SharedPrefsUtils.setViewedGalleries(viewed)
        }
        galleryAppbarTitle.text = gallery.title
        ContentSaveHelper.initSaveControl(galleryAppbarSave, gallery.coid, false, mainContentContainer, this, gallery.meta)
        galleryAppbarShare.setOnClickListener {
            ViewUtils.shareOnClick(this, gallery.title, gallery.share_url, "detail", ContentType.gallery.name,
                gallery.coid, gallery.meta)
        }
        val recommendedChooser = RecommendedGalleryChooser(gallery)
        val slideShowCreator =
            SlideShowCreator(app.appConfig?.gallery_ad_frequency ?: 5, recommendedChooser)
        slideRecycler.adapter = GalleryAdapter(this, gallery, slideShowCreator)
    }

    fun onGalleryRecommendedClicked(gallery: Gallery) {
        Navigator.startArticleDetailActivity(this, gallery.coid)
        finish(false)
    }
}
