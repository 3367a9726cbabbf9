/*
 * Wraps three information providers as RxJava Maybe sources for event enrichment. Each source is
 * built inside Maybe.defer, so the provider is called only on subscription. Any failure, including
 * one thrown while building the Single, becomes an empty completion through onErrorComplete.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.WatsonInformation
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named

/**
 * Provides sources for enrichment for events.
 */
class EnrichmentSourceProvider @Inject constructor(
    private val geoInformationProvider: GeoInformationProvider,
    private val contextualInformationProvider: ContextualInformationProvider,
    private val watsonInformationProvider: WatsonInformationProvider,
    private val configProvider: ConfigProvider,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler
) {
    fun contextualInformationSource(context: ClientInfo, eventProperties: EventProperties?): Maybe<ContextualInformation> {
        // Without a page URL there is nothing to look up, so the source completes empty before any
        // provider is touched.
        val url = context.url ?: return Maybe.empty()

        return Maybe.defer {
            contextualInformationProvider.contextualInformationSingle(url, eventProperties).toMaybe()
        }.onErrorComplete()
    }

    fun geoSource(): Maybe<GeoIspInformation?> = Maybe.defer {
        geoInformationProvider.geoInformationSingle().toMaybe()
    }.onErrorComplete()

    /**
     * Like the contextual source, this needs the client URL and completes empty when it is absent.
     */
    fun watsonSource(context: ClientInfo): Maybe<WatsonInformation?> {
        val baseUrl = context.url ?: return Maybe.empty()

        return Maybe.defer {
            // Event names come from the config's "client" group; with no SDK config or no such
            // group, the request gets an empty list.
            watsonInformationProvider.fetchWatsonInformationSingle(
                watsonData = watsonData(baseUrl),
                events = configProvider.sdkConfig?.eventsGroupedBySource?.get("client")?.map { it.name } ?: emptyList()
            ).toMaybe()
        }.onErrorComplete()
    }
}
