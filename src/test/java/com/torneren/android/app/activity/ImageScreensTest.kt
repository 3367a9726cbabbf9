/*
 * Tests ZoomImageActivity and HurricaneImageActivity by writing PNGs of known sizes into the app's
 * cache directory and passing their file URIs through each activity's createIntent. Before each
 * test, Fresco is shut down, its static pipeline field is cleared by reflection, and it is
 * initialized again with buffer memory chunks. until() polls the main looper while Fresco decodes
 * in the background. The zoom test then checks the width of the decoded bitmap, and the hurricane
 * test checks which crop reached the bitmap memory cache.
 */
package com.torneren.android.app.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.core.MemoryChunkType
import com.torneren.android.app.R
import me.relex.largeimage.LargeDraweeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The zoom and hurricane image screens show the image their intent names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun javaMemoryPipeline() {
        // The JVM has no Fresco native library: the pipeline keeps encoded bytes in Java buffers
        // (shutDown leaves the static pipeline of the first configuration in place).
        Fresco.shutDown()
        // Setting the static field to null is what lets the initialize call below build a new
        // pipeline from this config.
        ImagePipelineFactory::class.java.getDeclaredField("sImagePipeline").apply { isAccessible = true }.set(null, null)
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
    }

    /**
     * Writes a blank ARGB bitmap of w by h pixels as a lossless PNG; only its size matters to the
     * assertions, and the returned file URI string is what the screens take.
     */
    private fun png(name: String, w: Int, h: Int): String {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    /**
     * Each of up to 300 rounds idles the looper, then checks; with 10 ms sleeps that is about
     * three seconds. On timeout it returns silently, so the assertions that follow fail.
     */
    private fun until(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun zoomScreenShowsTheNamedImage() {
        val intent = ZoomImageActivity.createIntent(app, png("zoom.png", 40, 20))
        val view = Robolectric.buildActivity(ZoomImageActivity::class.java, intent).setup().get()
            .findViewById<LargeDraweeView>(R.id.image_view)
        until { view.drawable != null }
        // zoom.png is 40 by 20, so a width of 40 ties the shown drawable to the named file.
        assertEquals(40, (view.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun hurricaneScreenLoadsTheCropForTheScreenWidth() {
        val width = app.resources.displayMetrics.widthPixels
        // Three crops keyed by their width as text: on a display 1080 pixels wide the keys are
        // "540", "1080" and "2160".
        val crops = listOf(width / 2, width, width * 2).associate { w ->
            "$w" to ImageStub(url = png("storm$w.png", w, 10), w = w, h = 10)
        }
        val item = MediaStub(headline = "Storm track", copyright = "Weather desk", crops = crops)
        val activity = Robolectric.buildActivity(HurricaneImageActivity::class.java,
            HurricaneImageActivity.createIntent(app, item)).setup().get()
        val pipeline = Fresco.getImagePipeline()
        // The wait is on the crop whose width equals the screen's. The assertions then expect that
        // crop cached and the double-width crop not, so a screen that loaded the largest crop
        // fails.
        until { pipeline.isInBitmapMemoryCache(Uri.parse(crops["$width"]!!.url)) }
        assertTrue(pipeline.isInBitmapMemoryCache(Uri.parse(crops["$width"]!!.url)))
        assertFalse(pipeline.isInBitmapMemoryCache(Uri.parse(crops["${width * 2}"]!!.url)))
        assertEquals("Storm track", activity.findViewById<TextView>(R.id.captionTv).text)
        assertEquals("Weather desk", activity.findViewById<TextView>(R.id.creditTv).text)
    }
}
