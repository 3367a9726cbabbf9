package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.VideoFlavor

/**
 * A null collection gives null. An empty collection also gives null, because both lookups below
 * find nothing.
 */
fun getBestCrop(crops: Collection<ImageStub>?, screenWidthPx: Int): ImageStub? {
    if(crops == null) return null

    return crops.getBestCropForTargetWidth(screenWidthPx, ImageStub::w)
}

fun getBestCrop(image: Image?, screenWidthPx: Int): ImageStub? {
    if(image == null) return null
    // An image without a crops map gives null.
    image.crops?.values?.let {
        return it.getBestCropForTargetWidth(screenWidthPx, ImageStub::w)
    }
    return null
}

// Smallest item at least as wide as the target, otherwise the widest one.
fun <T> Collection<T>.getBestCropForTargetWidth(targetWidth: Int, getCropWidth: (T) -> Int): T? {
    // Widths 320, 640 and 1280 with target 500 give 640. Target 2000 matches none, so 1280 is
    // chosen.
    return this.filter { getCropWidth(it) >= targetWidth }.minByOrNull(getCropWidth)
        ?: this.maxByOrNull(getCropWidth)
}

/**
 * Applicable for a collection of video flavors.
 * We have 2 cases:
 * 1. An HLS (m3u8) flavor is available. Just use it.
 * 2. Otherwise try matching the desired width,
 *    or pick the widest flavor as default
 * */
fun Collection<VideoFlavor>.getBestVideoCropForWidth(screenWidth: Int): VideoFlavor? {
    // The first m3u8 flavor wins regardless of its width.
    val hls = this.find { it.type == VideoFlavor.FORMAT_M3U8 }
    return hls ?: this.getBestCropForTargetWidth(screenWidth, VideoFlavor::w)
}

/**
 * Returns the crop with the largest area (w × h). Uses area as heuristic for highest quality.
 */
fun getHighestQualityCrop(crops: Collection<ImageStub>?): ImageStub? {
    // On equal areas, maxByOrNull keeps the first crop found.
    return crops?.maxByOrNull { it.w * it.h }
}

/** The crop helpers under the name their callers use. */
object CropSelectionUtils {
    fun getBestCrop(crops: Collection<ImageStub>?, screenWidthPx: Int) =
        com.torneren.android.app.utils.content.getBestCrop(crops, screenWidthPx)

    fun getBestCrop(image: Image?, screenWidthPx: Int) =
        com.torneren.android.app.utils.content.getBestCrop(image, screenWidthPx)

    fun getHighestQualityCrop(crops: Collection<ImageStub>?) =
        com.torneren.android.app.utils.content.getHighestQualityCrop(crops)

    fun getBestVideoCropForWidth(flavors: Collection<VideoFlavor>, screenWidth: Int) =
        flavors.getBestVideoCropForWidth(screenWidth)
}
