/*
 * Resolves strings through the Context supplied at construction.
 */
package com.torneren.android.app.utils

import android.content.Context

class ResourceProviderImpl(private val context: Context) : ResourceProvider {
    override fun getString(resId: Int): String = context.getString(resId)
}
