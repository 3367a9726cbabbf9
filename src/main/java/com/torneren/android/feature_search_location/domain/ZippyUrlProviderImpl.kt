package com.torneren.android.feature_search_location.domain

import com.torneren.android.app.application.appconfig.AppConfigManager

/**
 * Reads the search address from the current app config on every call; empty without one.
 */
class ZippyUrlProviderImpl(private val appConfigManager: AppConfigManager) : ZippyUrlProvider {
    override fun invoke(): String = appConfigManager.appConfig?.zippyUrl.orEmpty()
}
