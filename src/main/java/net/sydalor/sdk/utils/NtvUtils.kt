/*
 * Helpers for ad views. resizeAndSetImage rewrites an image URL into a sized transformation URL,
 * built from the view's measured size, crop mode and file type, and hands it to ImageCache. Views
 * without a size fall back to the screen size, read through the weakly held contextRef. The other
 * functions find a view's nearest ScrollView, measure visible area, check URLs and decode unicode
 * escapes.
 */
package net.sydalor.sdk.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sydalor.android.collect.Logger
import net.sydalor.sdk.NtvAdData
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern

object NtvUtils {

    var contextRef: WeakReference<Context?>? = null
    val map = HashMap<String, Any?>()

    fun resizeAndSetImage(
        url: String?,
        view: ImageView?,
        cropMode: NtvAdData.NtvCropMode?,
        isIconImage: Boolean
    ) {

        if (view == null || url == null) return

        // Runs on the main dispatcher, so width and height are read on the UI thread; exceptions
        // while building the URL are logged, not thrown.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            try {
                var baseUrl: String? = ""
                var imageFilename: String? = null
                // Example: for P/fetch/Q, where Q begins with http, the prefix becomes P/fetch/ (7
                // characters past the match) and baseUrl becomes /Q.
                if (url.contains("/fetch")) {
                    val index =
                        url.indexOf("/fetch") + 7 // add 7 to include the /fetch in the substring
                    imageFilename = url.substring(0, index)
                    val start = url.indexOf("/fetch") + 6
                    baseUrl = getImageFetchURL(url.substring(start))
                } else if (url.contains("/upload")) {
                    // Upload URLs are rebuilt on a fixed prefix, and the original file name is
                    // appended later under /assets; any other URL is loaded unchanged.
                    imageFilename = "https://ntvcld-a.akamaihd.net/image/upload/"
                } else {
                    ImageCache.loadImage(imageUrl = url, imageView = view)
                    return@launch
                }

                val viewWidth = view.width
                val viewHeight = view.height

                if (viewWidth > 0) {
                    imageFilename += "w_$viewWidth,"
                } else {
                    // An unmeasured view asks for three quarters of the screen, e.g. 810 for a
                    // 1080-pixel-wide display.
                    val screenWidth = (getScreenSize().x * 0.75).toInt()
                    imageFilename += "w_$screenWidth,"
                }

                if (viewHeight > 0) {
                    imageFilename += "h_$viewHeight,"
                } else {
                    val screenHeight = (getScreenSize().y * 0.75).toInt()
                    imageFilename += "h_$screenHeight,"
                }

                // A crop other than c_fit is used only when both sides were measured: ASPECT_FILL
                // gives c_fill (plus g_auto:text for icons) and PADDING gives c_pad.
                imageFilename += if (viewWidth > 0 && viewHeight > 0) {
                    if (cropMode == NtvAdData.NtvCropMode.ASPECT_FILL) {
                        var cmd = "c_fill"
                        if (isIconImage) cmd += ",g_auto:text"
                        cmd
                    } else {
                        if (cropMode == NtvAdData.NtvCropMode.PADDING) {
                            "c_pad"
                        } else {
                            "c_fit"
                        }
                    }
                } else {
                    "c_fit"
                }
                imageFilename += ",f_auto"

                // The check ignores case and matches .png anywhere in the URL, not only at the
                // end.
                if (url.lowercase().contains(".png")) {
                    imageFilename += ",fl_lossy,e_sharpen:70"
                }

                if (url.contains("/fetch")) {
                    imageFilename += baseUrl
                } else {
                    if (url.contains("l_story_icon")) {
                        imageFilename += "/l_story_icon"
                    }
                    imageFilename += "/assets"
                    // Keeps the last path segment with its slash, e.g. …/upload/v1/pic.jpg gives
                    // /assets/pic.jpg; with no slash at all, the whole URL is appended.
                    val lastSlashPos = url.lastIndexOf("/")
                    val startIndex = if ((lastSlashPos < 0)) 0 else lastSlashPos
                    imageFilename += url.substring(startIndex)
                }

                ImageCache.loadImage(imageUrl = imageFilename, imageView = view)
            } catch (ex: Exception) {
                Logger.log(ex.message, "Error resizeAndSetImage: ")
            }
        }
    }

    private fun getScreenSize(): Point {
        // contextRef must be assigned before this runs; a cleared reference returns 0×0, which
        // yields w_0 and h_0.
        val context = contextRef!!.get() ?: return Point(0, 0)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val par = Point()
        display.getSize(par)
        return par
    }

    fun getImageFetchURL(imageUrl: String?): String? {
        // Returns the text from the first /http; when there is none, substring(-1) throws and the
        // caught exception makes the result null.
        if (imageUrl == null) return ""
        return try {
            val start = imageUrl.indexOf("/http")
            imageUrl.substring(start)
        } catch (ex: Exception) {
            Logger.log(ex.message, "getImageFetchURL: ")
            null
        }
    }

    /**
     * Recurses upward and returns the nearest ScrollView ancestor, or null once a parent is not a
     * View.
     */
    fun findParentScrollView(view: View): ScrollView? {
        val parent = view.parent as? View
        val scrollView = parent as? ScrollView
        if (scrollView != null) return scrollView
        else return parent?.let { findParentScrollView(view = it) }
    }

    /**
     * Example: a 300×250 view showing a 300×125 rect gives 37,500 / 75,000 = 50; the result is
     * truncated, and it is 0 when the view is hidden or has no area.
     */
    fun getVisiblePercent(adView: FrameLayout?): Int {
        if (adView == null) return 0
        val rect = Rect()
        val isVisible = adView.isShown && adView.getLocalVisibleRect(rect)
        if (isVisible) {
            val frameArea = rect.width() * rect.height()
            val totalArea = adView.width * adView.height
            return if (totalArea == 0) {
                0
            } else {
                ((frameArea.toFloat() / totalArea) * 100).toInt()
            }
        }

        return 0
    }

    fun isValidUrl(input: String?): Boolean {
        return if (input != null) {
            return URLUtil.isValidUrl(input)
        } else false
    }


    fun decodeUnicodeEscapes(input: String): StringBuffer {
        val unicodeEscapePattern = Pattern.compile("\\\\u(\\p{XDigit}{4})")
        val matcher = unicodeEscapePattern.matcher(input)
        val output = StringBuffer(input.length)
        while (matcher.find()) {
            val hexValue = matcher.group(1)
            val unicodeValue = hexValue?.toInt(16)
            matcher.appendReplacement(output, Matcher.quoteReplacement(unicodeValue?.toChar().toString()))
        }
        matcher.appendTail(output)

        return output
    }
}
