/*
 * Checks how ISlideShowCreator turns a gallery into slides, ads and a closing recommendation. It
 * also checks how the viewed galleries recorded through GalleryStore change which recommendation
 * is picked. The creator and the store are both taken from Koin, and the test writes
 * viewedGalleries through that store.
 */
package com.torneren.android.feature_gallery

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.torneren.android.feature_gallery.domain.GalleryStore
import com.torneren.android.feature_gallery.presentation.GalleryAd
import com.torneren.android.feature_gallery.presentation.GalleryRecommendation
import com.torneren.android.feature_gallery.presentation.GallerySlide
import com.torneren.android.feature_gallery.presentation.ISlideShowCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlideShowCreatorTest : KoinComponent {
    private val store = get<GalleryStore>()
    private val creator = get<ISlideShowCreator>()

    private fun gallery(coid: Int, slides: Int, vararg recommended: Gallery) =
        Gallery(images = Array<Content>(slides) { Image(title = "slide $it") }, recommended = arrayOf(*recommended)).apply { this.coid = coid }

    @Test
    fun slidesWithAnAdEveryIntervalInsideAndTheRecommendedGalleryLast() {
        // With seven slides and an interval of 3, a single ad is expected after slide 2. The
        // recommended gallery with the source's own coid 1 is passed over in favour of coid 2.
        val items = creator.createSlideShow(gallery(1, 7, gallery(1, 1), gallery(2, 1)), 3)
        assertEquals(
            listOf("S0", "S1", "S2", "A", "S3", "S4", "S5", "S6", "R2"),
            items.map {
                when (it) {
                    is GallerySlide -> "S${it.index}"
                    is GalleryAd -> "A"
                    is GalleryRecommendation -> "R${it.recommended.coid}"
                }
            }
        )
    }

    @Test
    fun viewedRecommendationsAreSkippedUntilAllWereSeen() {
        // Viewed galleries are stored as coid strings; with 2 marked, the first call must pick 3.
        store.viewedGalleries = setOf("2")
        val source = gallery(1, 2, gallery(2, 1), gallery(3, 1))
        assertEquals(3, (creator.createSlideShow(source, 0).last() as GalleryRecommendation).recommended.coid)
        // The second call returning 2 shows that a viewed gallery is offered again once no unseen
        // one is left.
        assertEquals(2, (creator.createSlideShow(source, 0).last() as GalleryRecommendation).recommended.coid)
    }
}
