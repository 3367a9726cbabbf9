/*
 * Downloads an image over an HttpURLConnection and decodes it into a Bitmap, logging and returning
 * null on any exception. The suspend function switches no dispatcher, so the blocking network read
 * runs on whichever thread calls it.
 */
package com.torneren.android.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

class ImageDownloader {

    suspend fun getAsBitmap(imageUrl: String): Bitmap? {
        return try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            // use closes the stream once decoding ends; BitmapFactory returns null for undecodable
            // data.
            input.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Image url: $imageUrl")
            null
        }
    }
}
