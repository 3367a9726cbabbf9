/*
 * Turns query states and contextual cohorts into classification-model segmentation requests and
 * exposes the latest response as activations and cohorts. The configured debounce interval feeds
 * flatMapLatest, so a changed interval cancels and restarts the whole request pipeline. One shared
 * flow replays the last response to new collectors and runs upstream only while something
 * collects.
 */
package com.welredor.android.classificationmodels

import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.android.event.ContextualInformationProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.rx2.asFlow

internal class ClmProvider(
    contextualInformationProvider: ContextualInformationProvider,
    configProvider: ConfigProvider,
    private val segmentationApi: ClmSegmentationApi,
    queryStatesObservable: Observable<QueryStates>,
    networkErrorHandler: NetworkErrorHandler,
    coroutineScope: CoroutineScope
) : ClmCohortsProvider, ClmActivationsProvider {

    @OptIn(ExperimentalCoroutinesApi::class)
    private val clmResponse: SharedFlow<ClmSegmentationResponse> =
        configProvider.configurationFlow.map { configuration -> configuration.classificationModels.debounceMs }
            .distinctUntilChanged()
            .flatMapLatest { clmDebounceMs ->
                with(networkErrorHandler) {
                    // Only lookalike cohorts are debounced; contextual cohorts reach the combine
                    // step without delay.
                    val lookAlikesFlow = queryStatesObservable.asFlow()
                        .map { it.cohorts() }
                        .distinctUntilChanged().debounce(clmDebounceMs)

                    // combine emits only after both sources have emitted once, and then on every
                    // later change of either; the request list puts lookalikes first and keeps
                    // duplicates.
                    val segmentationRequestFlow: Flow<List<String>> = combine(
                        lookAlikesFlow,
                        contextualInformationProvider.contextualCohorts()
                    ) { lookAlikes, contextualCohorts ->
                        lookAlikes + contextualCohorts
                    }

                    // An empty cohort list sends no request and leaves the previous shared
                    // response in place.
                    segmentationRequestFlow.filter { it.isNotEmpty() }.map { cohorts ->
                        segmentationApi.getClassificationModelSegments(ClmSegmentationRequest(cohorts))
                    }.retryWhenConnectedFlow().catchAndLogError { "Error fetching classification model segments" }
                }
            }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * The empty map gives collectors a value before any response arrives; a replayed response may
     * follow right after it.
     */
    override fun classificationModelActivations(): Flow<ClassificationModelActivations> =
        clmResponse.map { it.toClmActivations() }.onStart { emit(emptyMap()) }

    /**
     * Starts with an empty list for the same reason as the activations flow.
     */
    override fun classificationModelCohorts(): Flow<List<String>> =
        clmResponse.map { it.cohorts }.onStart { emit(emptyList()) }
}
