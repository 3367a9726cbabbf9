package com.torneren.android.app.data.network

import android.content.Context
import com.torneren.android.app.R
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.GetApiState
import com.torneren.android.app.support.events.ApiConfigEvent

/**
 * stage and qa use their own domains, every other mode the production one; "feature" uses the
 * stored feature domain, which may carry its own scheme ("http://host:port" for a local server).
 */
class GetApiStateImpl(
    private val context: Context,
    private val apiModeStore: ApiModeStore
) : GetApiState {
    override fun execute(): ApiConfigEvent {
        val protocol = context.getString(R.string.api_protocol)
        val station = context.getString(R.string.api_station)
        return when (apiModeStore.getApiMode()) {
            "stage" -> ApiConfigEvent(protocol, context.getString(R.string.api_domain_stage), station)
            "qa" -> ApiConfigEvent(protocol, context.getString(R.string.api_domain_qa), station)
            "feature" -> {
                val domain = apiModeStore.getFeatureDomain().trim().trimEnd('/')
                val scheme = SCHEME.find(domain)?.value
                if (scheme != null) ApiConfigEvent(scheme, domain.removePrefix(scheme), station)
                else ApiConfigEvent(protocol, domain, station)
            }
            else -> ApiConfigEvent(protocol, context.getString(R.string.api_domain), station)
        }
    }

    private companion object {
        val SCHEME = "^https?://".toRegex()
    }
}
