/*
 * Strips the scheme from deeplinks and reads their path segments. Null input or errors give an
 * empty Uri, an empty string or -1 instead of throwing.
 */
package com.torneren.android.app.utils

import android.net.Uri
import timber.log.Timber

fun getDeeplinkSegmentByIndex(uri: Uri?, index :Int) :String{
    return getPathFromDeeplink(uri).pathSegments?.getOrNull(index) ?: ""
}

fun getPathFromDeeplink(uri: Uri?) :Uri{
    if (uri == null) return Uri.parse("")

    return try {
        val path = getPathFromDeeplink(uri.toString())
        Uri.parse(path ?: "")
    }catch (e :Exception){
        Timber.tag("DeeplinkUtils").e(e, "url: ${uri}")
        Uri.parse("")
    }

}

fun getPathFromDeeplink(originalUrl :String) :String?{
    if(originalUrl.isEmpty()) return originalUrl

    val index = originalUrl.indexOf("://")
    return if (index < 0) originalUrl else originalUrl.substring(index + 3)
}

fun getCoidFromUriLastPath(uri: Uri?) :Int{
    // Needs at least two path segments. For example, "/article/123" gives 123, and a non-numeric
    // last segment gives -1.
    if(uri == null || (uri.pathSegments?.size ?: 0 ) <= 1) return -1
    val lastPathSegment = uri.lastPathSegment ?: ""
    if(lastPathSegment.isEmpty()) return -1

    return try {
        lastPathSegment.toInt()
    }catch (e :Exception){
        e.printStackTrace()
        -1
    }
}
