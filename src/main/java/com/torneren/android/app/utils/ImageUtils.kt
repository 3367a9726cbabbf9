/*
 * Loads images into Fresco drawee views, sizes notification pictures and checks captions for
 * headings. Each setImage overload turns its input into a Uri and ends in the Uri version, which
 * sets the fade and then loads. A blank URL or a null stub reaches it as a null Uri.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView

object ImageUtils {

    private const val FADE_DURATION_MS = 300
    private const val NOTIFICATION_IMAGE_MAX_WIDTH_DP = 512
    private const val NOTIFICATION_IMAGE_MAX_HEIGHT_DP = 256
    /**
     * Matches h1 to h6 opening tags followed by whitespace or '>', so <header> and <hr> do not
     * count.
     */
    private val H_TAG = Regex("<h[1-6][\\s>]", RegexOption.IGNORE_CASE)

    /**
     * Loads [uri] into [view]; with [fadeIn] the image fades in once loaded.
     */
    @JvmStatic
    @JvmOverloads
    fun setImage(view: SimpleDraweeView, uri: Uri?, fadeIn: Boolean = false) {
        // The fade is set on every call, so a reused view never keeps the duration from an earlier
        // call.
        view.hierarchy.fadeDuration = if (fadeIn) FADE_DURATION_MS else 0
        view.setImageURI(uri, null)
    }

    @JvmStatic
    @JvmOverloads
    fun setImage(view: SimpleDraweeView, url: String?, fadeIn: Boolean = false) =
        setImage(view, url?.takeIf { it.isNotBlank() }?.let(Uri::parse), fadeIn)

    @JvmStatic
    @JvmOverloads
    fun setImage(view: SimpleDraweeView, image: ImageStub?, fadeIn: Boolean = false) =
        setImage(view, image?.url, fadeIn)

    @JvmStatic
    @JvmOverloads
    fun setImage(view: SimpleDraweeView, @DrawableRes resId: Int, fadeIn: Boolean = false) =
        setImage(view, getResourceUri(resId), fadeIn)

    @JvmName("setImageOnView")
    fun SimpleDraweeView.setImage(image: ImageStub?) = setImage(this, image)

    @JvmStatic
    fun getResourceUri(@RawRes @DrawableRes resId: Int): Uri = UriUtil.getUriForResourceId(resId)

    /**
     * Scales [bitmap] down, keeping its shape, to fit the big picture of a notification.
     */
    @JvmStatic
    fun resizeBitmapToFitNotification(context: Context, bitmap: Bitmap): Bitmap {
        val density = context.resources.displayMetrics.density
        // The smaller ratio wins so that both sides fit. For example, at density 2 a 2048x512
        // bitmap gives min(1024/2048, 512/512) = 0.5, which yields 1024x256.
        val scale = minOf(
            NOTIFICATION_IMAGE_MAX_WIDTH_DP * density / bitmap.width,
            NOTIFICATION_IMAGE_MAX_HEIGHT_DP * density / bitmap.height,
        )
        // A bitmap already within bounds is returned as it is and is never enlarged.
        if (scale >= 1f) return bitmap
        // Sizes are truncated to whole pixels, and filtering smooths the result.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    /**
     * Whether the caption holds heading tags such as <h2>.
     */
    @JvmStatic
    fun doesCaptionHaveHTags(caption: String?): Boolean = caption != null && H_TAG.containsMatchIn(caption)
}
