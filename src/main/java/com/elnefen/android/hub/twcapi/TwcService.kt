/*
 * Thin facade over a remote data store for lightning and storm alert registrations. Each suspend
 * method passes its request body unchanged to the matching store call and returns that call's
 * Boolean result. All calls share one store.
 */
package com.elnefen.android.hub.twcapi

import com.elnefen.android.hub.twcapi.data.TwcDataStore
import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.StormRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormRequestBody
import com.elnefen.android.hub.twcapi.data.remote.TwcDataStoreImpl

class TwcService {

    /**
     * Built on first access, so creating the service does no store setup.
     */
    private val dataStore: TwcDataStore by lazy { TwcDataStoreImpl() }

    suspend fun registerForNearbyLightning(lightningRequestBody: LightningRequestBody): Boolean = dataStore.registerLightning(lightningRequestBody)

    suspend fun registerForStormApproaching(stormRequestBody: StormRequestBody): Boolean = dataStore.registerStorm(stormRequestBody)

    suspend fun unregisterForNearbyLightning(unregisterLightningRequestBody: UnregisterLightningRequestBody): Boolean = dataStore.unregisterLightning(unregisterLightningRequestBody)

    suspend fun unregisterForStormApproaching(unregisterStormRequestBody: UnregisterStormRequestBody): Boolean = dataStore.unregisterStorm(unregisterStormRequestBody)
}
