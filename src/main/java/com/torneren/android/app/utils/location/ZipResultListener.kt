/*
 * Callback that receives a ZipResult; as a fun interface, callers can pass a lambda.
 */
package com.torneren.android.app.utils.location

fun interface ZipResultListener {
    fun onZipResult(result: ZipResult)
}
