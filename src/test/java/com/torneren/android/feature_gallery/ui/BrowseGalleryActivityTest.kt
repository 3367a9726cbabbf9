/*
 * Loads gallery 3001 from StandInServer through the app's ContentRepository and passes it to
 * BrowseGalleryActivity as the serializableGallery extra. It then checks the toolbar title and the
 * size of the slide list.
 */
package com.torneren.android.feature_gallery.ui

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.useApiDomain
import com.torneren.android.feature_gallery.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** A gallery from the content API opens with its title and a row for each slide. */
@RunWith(RobolectricTestRunner::class)
class BrowseGalleryActivityTest {
    @After fun stop() = StandInServer.stop()

    @Test
    fun galleryOpensWithItsTitleAndSlides() {
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // getContentById returns an Either; the casts to Right and Gallery throw
        // ClassCastException on a failure or on other content.
        val gallery = (runBlocking { GlobalContext.get().get<ContentRepository>().getContentById(3001) } as Either.Right).right as Gallery
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowseGalleryActivity::class.java)
            .putExtra("serializableGallery", gallery)
        val activity = Robolectric.buildActivity(BrowseGalleryActivity::class.java, intent).setup().get()
        // Runs the work posted during setup, so the title and the list are filled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(gallery.title, activity.findViewById<android.widget.TextView>(R.id.galleryAppbarTitle).text.toString())
        val slides = activity.findViewById<RecyclerView>(R.id.slideRecycler).adapter!!.itemCount
        // The row count is bounded only from below by the number of images, so extra rows beyond
        // the slides still pass.
        assertEquals(true, slides >= gallery.images!!.size)
    }
}
