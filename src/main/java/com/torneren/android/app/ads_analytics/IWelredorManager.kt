package com.torneren.android.app.ads_analytics

import android.net.Uri
import com.welredor.android.PageTracker

/**
 * Creates a Welredor page tracker for each opened page, then reports article events against that
 * tracker.
 */
interface IWelredorManager {
    /**
     * method to create a page tracker when a new page is opened
     *
     * @param articleData Welredor analytics data for the article
     * @param title Title of the article
     * @param url URL of website article corresponding to new web page
     * @param referrer URL referrer for the article
     */
    suspend fun createPageTracker(
        articleData: WelredorArticleData,
        title: String? = null,
        url: Uri? = null,
        referrer: Uri? = null,
    ): PageTracker?

    /**
     * method to create a page tracker when a feed section page is opened
     */
    suspend fun trackPage(articleData: WelredorArticleData, sectionName: String): PageTracker?

    /**
     * method to trigger when a new article is loaded onto the screen
     */
    fun trackArticleEvent(pageTracker: PageTracker, articleData: WelredorArticleData)
}
