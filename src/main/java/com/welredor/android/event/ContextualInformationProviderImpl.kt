/*
 * Fetches a page's contextual state, picks one of three ways to build its contextual information
 * from that state and the remote configuration, and publishes the resulting cohorts. Each call to
 * contextualInformation pushes into three state flows exposed by contextualCohorts, gamCohorts and
 * appNexusCohorts. Collectors therefore see the values from whichever call emitted last, starting
 * from empty lists.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.ContextualInformationMapper
import com.welredor.android.event.api.model.ContextualInformationRequestMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

internal class ContextualInformationProviderImpl @Inject constructor(
    private val api: ContextualInformationApi,
    private val informationMapper: ContextualInformationMapper,
    private val requestMapper: ContextualInformationRequestMapper,
    private val configProvider: ConfigProvider,
    private val flagMapper: ContextualFlagMapper
) : ContextualInformationProvider {

    override suspend fun contextualInformation(
        url: String,
        eventProperties: EventProperties?
    ): ContextualInformation {
        val contextualState = api.getState(url)
        // Takes the first configuration emitted; if the flow completes without one, config is null
        // and segmentation counts as disabled.
        val config = configProvider.configurationFlow.firstOrNull()
        // The mapper combines the config switch with the page's own requiresSegmentation flag to
        // choose the branch below.
        val flag = flagMapper.map(
            segmentationEnabled = config?.contextual?.segmentationEnabled ?: false,
            requiresSegmentation = contextualState.requiresSegmentation
        )

        // Only the disabled branch returns early, so its result skips every flow below, activation
        // flows included, and they keep whatever they held before.
        val contextualInformation = when (flag) {
            // no cohorts are pushed when segmentation is disabled
            ContextualFlagMapper.ContextualFlag.SEGMENTATION_DISABLED -> return informationMapper.map(
                state = contextualState,
                createContextualInformation = false
            )
            // this path actually just calculates things on device
            ContextualFlagMapper.ContextualFlag.SEGMENTATION_ENABLED -> informationMapper.map(
                state = contextualState,
                createContextualInformation = true
            )
            // this path actually hits the api
            ContextualFlagMapper.ContextualFlag.REQUIRES_SEGMENTATION -> api.getContextualInformation(
                requestMapper.map(url, eventProperties)
            )
        }

        // When cohorts is null nothing is emitted and the previous cohorts stay; tryEmit on a
        // state flow replaces the value without suspending.
        contextualInformation.cohorts?.let {
            contextualCohortsState.tryEmit(it)
        }

        // Keeps only activation entries whose key is the ad manager activation; if several match,
        // each is emitted in turn and the state flow retains just the last.
        contextualInformation.activations
            ?.filter { it.key == ACTIVATIONS.GOOGLE_AD_MANAGER.activation }
            ?.map { it.value }
            ?.forEach {
                gamCohortsState.tryEmit(it)
            }

        contextualInformation.activations
            ?.filter { it.key == ACTIVATIONS.APPNEXUS.activation }
            ?.map { it.value }
            ?.forEach {
                appNexusCohortsState.tryEmit(it)
            }

        // The result is returned as is for both the on-device and the API branch, whatever was
        // emitted above.
        return contextualInformation
    }

    // We push the cohorts to three flows: contextual, gam-cohorts & appnexus-cohorts.
    // Contextual holds the page's cohorts
    // GamCohorts & AppNexusCohorts hold only the activations relevant to that platform
    private val contextualCohortsState = MutableStateFlow<List<String>>(emptyList())
    override fun contextualCohorts(): Flow<List<String>> = contextualCohortsState

    private val gamCohortsState = MutableStateFlow<List<String>>(emptyList())
    override fun gamCohorts(): Flow<List<String>> = gamCohortsState

    private val appNexusCohortsState = MutableStateFlow<List<String>>(emptyList())
    override fun appNexusCohorts(): Flow<List<String>> = appNexusCohortsState
}
