/*
 * Holds the state of a gallery screen. initialize stores the gallery, sends the view analytics,
 * marks the gallery as viewed and publishes the title together with a slideshow built for the
 * configured ad interval. onShareClicked shares the stored gallery, so a share before initialize
 * does nothing.
 */
package com.torneren.android.feature_gallery.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.domain.ShareableItem
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.feature_gallery.domain.GalleryStore
import com.torneren.android.feature_gallery.presentation.GalleryItem
import com.torneren.android.feature_gallery.presentation.ISlideShowCreator

/**
 * What the screen renders: the gallery title, which is empty when the gallery has none, and the
 * slideshow items.
 */
data class ViewState(val title: String, val galleryItems: List<GalleryItem>)

sealed class Event

/**
 * Asks the screen to share the current gallery with these details.
 */
data class ShareItemEvent(val shareableItem: ShareableItem) : Event()

class GalleryViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val galleryStore: GalleryStore,
    private val brazeAnalytics: BrazeAnalytics,
    private val slideShowCreator: ISlideShowCreator,
    private val appConfigManager: AppConfigManager,
    private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator,
) : HTVViewModel(dispatchers) {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState
    val events: SingleLiveEvent<Event> = SingleLiveEvent()
    /**
     * Stays null until initialize runs; later initialize calls compare against its coid.
     */
    private var gallery: Gallery? = null

    /**
     * Each call with a new coid is tracked, but the one-time viewedAGallery event fires only for
     * the first gallery the store has ever recorded.
     */
    fun initialize(gallery: Gallery) {
        // A recreated screen keeps its slideshow, so the recommendation is not picked again.
        if (this.gallery?.coid == gallery.coid) return
        this.gallery = gallery
        brazeAnalytics.storyViewedCategories(gallery.meta, gallery.coid)
        firebaseUserPropertiesCoordinator.trackFirstContentArticle(gallery.meta, gallery.coid)
        if (!galleryStore.userViewedAGallery) {
            galleryStore.userViewedAGallery = true
            brazeAnalytics.viewedAGallery()
        }
        galleryStore.viewedGalleries += gallery.coid.toString()
        // Falls back to 5 when there is no app config or the config sets no frequency.
        val adInterval = appConfigManager.getAppConfig()?.gallery_ad_frequency ?: DEFAULT_AD_INTERVAL
        _viewState.value = ViewState(gallery.title.orEmpty(), slideShowCreator.createSlideShow(gallery, adInterval))
    }

    fun onShareClicked() {
        val gallery = gallery ?: return
        events.value = ShareItemEvent(
            ShareableItem(gallery.title, gallery.type?.name, gallery.shareUrl, gallery.meta, gallery.coid)
        )
    }

    private companion object {
        const val DEFAULT_AD_INTERVAL = 5
    }
}
