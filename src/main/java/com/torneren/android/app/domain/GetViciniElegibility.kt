package com.torneren.android.app.domain

fun interface GetViciniElegibility {
    /**
     * Whether the utility map may be shown with this content.
     */
    suspend fun execute(contentId: Int): Boolean
}
