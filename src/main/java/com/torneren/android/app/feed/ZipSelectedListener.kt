/*
 * Defines the callback for handing a chosen ZipQuery onward.
 */
package com.torneren.android.app.feed

import com.torneren.android.app.utils.ZipQueries

interface ZipSelectedListener {
    fun onZipSelected(zipQuery: ZipQueries.ZipQuery)
}
