/*
 * Builds and caches map marker descriptors keyed by category icon and marker state.
 * getMarkerVisual returns a cached result or, on the IO dispatcher, loads the icon with Coil,
 * paints it inset on a coloured circle and wraps the bitmap in a Maps BitmapDescriptor.
 * preloadMarkers and preCacheAllResources fill the cache for every icon in both states before
 * display.
 */
package com.torneren.android.app.feed.views.utilitymap.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.torneren.android.app.R
import com.torneren.android.app.feed.views.utilitymap.mapper.MapIconCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategoryIcon
import com.torneren.android.app.utils.HTVMapsInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Marker visuals of the utility map, made once per category icon and state: the icon on a circle
 * of the category colour. An icon that does not load is drawn as the exclamation mark.
 */
class MapMarkerBitmapStore(val context: Context, private val mapsInitializer: HTVMapsInitializer) {

    /**
     * A concurrent map, so callers on different threads can read and store entries without their
     * own locking.
     */
    private val visuals = ConcurrentHashMap<Pair<UtilityMapCategoryIcon, MarkerState>, MarkerBitmapResult>()
    /**
     * Decoded only on first use, then shared by every icon whose image fails to load.
     */
    private val fallbackIcon: Bitmap by lazy { BitmapFactory.decodeResource(context.resources, R.drawable.exclamation) }

    /** The feed's config names the map categories before any map is shown. */
    suspend fun preloadMarkers(config: ViciniConfig) = preCacheAllResources(MapIconCategoryMapper().map(config.categories))

    suspend fun preCacheAllResources(icons: List<UtilityMapCategoryIcon>) {
        // distinct skips duplicate icons. Each remaining icon is created in both states, one call
        // after another.
        icons.distinct().forEach { icon -> MarkerState.entries.forEach { getMarkerVisual(icon, it) } }
    }

    /**
     * Only creation moves to IO. Only a non-null result is stored, so a failed creation is tried
     * again on the next request.
     */
    suspend fun getMarkerVisual(icon: UtilityMapCategoryIcon, state: MarkerState): MarkerBitmapResult? =
        visuals[icon to state] ?: withContext(Dispatchers.IO) { createVisual(icon, state) }?.also { visuals[icon to state] = it }

    private suspend fun createVisual(icon: UtilityMapCategoryIcon, state: MarkerState): MarkerBitmapResult? {
        // Size in pixels from screen density: at density 3.0, ACTIVE is 132 px and INACTIVE 96 px.
        val size = (context.resources.displayMetrics.density * if (state == MarkerState.ACTIVE) 44 else 32).toInt()
        val image = loadIcon(icon.iconUrl) ?: fallbackIcon
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // A hex value that fails to parse gives dark gray instead of an exception.
            paint.color = runCatching { Color.parseColor(icon.iconBackgroundHex) }.getOrDefault(Color.DKGRAY)
            drawCircle(size / 2f, size / 2f, size / 2f, paint)
            // An inset of a fifth on each side leaves the icon in the middle three fifths: at 96
            // px the inset is 19, so the icon spans 19 to 77.
            val inset = size / 5
            drawBitmap(image, null, Rect(inset, inset, size - inset, size - inset), null)
        }
        // Descriptors exist only once the maps library is initialized (not on devices without it).
        val descriptor = runCatching {
            mapsInitializer.initialize()
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }.getOrNull() ?: return null
        return MarkerBitmapResult(descriptor, 0.5f, 0.5f)
    }

    private suspend fun loadIcon(url: String): Bitmap? {
        if (url.isBlank()) return null
        // Hardware bitmaps are turned off because the result is drawn onto a software Canvas.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // Any non-success result gives null, and the caller then uses the fallback icon.
        return (context.imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
    }
}
