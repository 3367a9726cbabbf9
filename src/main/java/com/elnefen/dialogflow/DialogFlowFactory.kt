// BroadcastChannel is deprecated at error level in the kotlinx-coroutines this build uses; it still works.
@file:Suppress("DEPRECATION_ERROR")

package com.elnefen.dialogflow

import com.elnefen.dialogflow.data.DialogFlowRemoteDataSource
import com.elnefen.dialogflow.domain.DialogFlowDataSource
import com.elnefen.dialogflow.domain.DialogFlowSessionManager
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient

object DialogFlowFactory {
    /**
     * Creates a single broadcast channel and passes it both to the remote data source, as its send
     * side, and to the session manager, so log lines the data source sends reach anyone subscribed
     * through the manager's debugLogsChannel. The remaining arguments are forwarded unchanged.
     */
    fun buildSessionManagerInstance(
        uniqueDeviceId: String,
        tokenCloudFunctionUrl: String,
        stationName: String,
        stationZip: String,
        projectId: String,
        connectPrivacyUrl: String,
        connectTermsUrl: String,
        okHttpClient: OkHttpClient
    ): DialogFlowSessionManager {
        // Each subscriber buffers up to 100 unread messages. A message sent while no subscription
        // is open is not delivered to anyone.
        val debugLogsChannel = BroadcastChannel<String>(100)
        val dataSource = buildDataSourceInstance(
            tokenCloudFunctionUrl,
            stationName,
            stationZip,
            projectId,
            connectPrivacyUrl,
            connectTermsUrl,
            okHttpClient,
            debugLogsChannel
        )
        return dataSource.let {
            DialogFlowSessionManagerImpl(
                dataSource,
                uniqueDeviceId,
                debugLogsChannel
            )
        }
    }

    /**
     * The arguments are passed to the DialogFlowRemoteDataSource constructor by position. Swapping
     * two of the String parameters would still compile but would send each value to the wrong
     * field.
     */
    private fun buildDataSourceInstance(
        tokenCloudFunctionUrl: String,
        dialogFlowStationName: String,
        dialogFlowStationZip: String,
        googleCloudProjectId: String,
        connectPrivacyPolicyUrl: String,
        connectTermsAndConditionsUrl: String,
        okHttpClient: OkHttpClient,
        debugLogsChannel: SendChannel<String>,
    ): DialogFlowDataSource {
        return DialogFlowRemoteDataSource(
            tokenCloudFunctionUrl,
            dialogFlowStationName,
            dialogFlowStationZip,
            googleCloudProjectId,
            connectPrivacyPolicyUrl,
            connectTermsAndConditionsUrl,
            okHttpClient,
            debugLogsChannel
        )
    }
}
