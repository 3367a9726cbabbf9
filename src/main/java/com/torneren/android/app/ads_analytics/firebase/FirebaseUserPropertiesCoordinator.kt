package com.torneren.android.app.ads_analytics.firebase

import com.elnefen.magnumapi.network.model.data.Meta

/** Decides which Firebase user properties the app's events set. */
interface FirebaseUserPropertiesCoordinator {
    suspend fun initializeAtStartup()

    /** Reads the welcome-gate and solicit-type meta tags of a dismissed in-app message's HTML. */
    suspend fun handleInAppMessageDismissed(html: String?)

    fun trackFirstContentCurrentConditions()

    fun trackFirstContentForecastVideo()

    fun trackFirstContentLiveNews()

    fun trackFirstContentRadar()

    fun trackFirstContentTraffic()

    fun trackFirstContentVodNews()

    fun trackFirstContentArticle(meta: Meta?, coid: Int)

    fun updatePermissionProperties(hasPush: Boolean, hasLoc: Boolean)

    fun updateSharedEmail(hasEmail: Boolean)
}
