package com.velsarix.android.providers

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.roundToInt

/** Fits a downloaded notification icon to the status-bar icon size (24 dp square). */
object BitmapTransformer {
    private const val ICON_DP = 24

    @JvmStatic
    fun transform(context: Context, bitmap: Bitmap): Bitmap {
        val size = (ICON_DP * context.resources.displayMetrics.density).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, size, size, true)
    }
}
