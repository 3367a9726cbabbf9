package com.elnefen.android.hub.twcapi.data

import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.StormRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormRequestBody

/**
 * Push registrations for nearby lightning and approaching storms; each call tells whether the
 * server accepted it.
 */
interface TwcDataStore {
    suspend fun registerLightning(body: LightningRequestBody): Boolean
    suspend fun registerStorm(body: StormRequestBody): Boolean
    suspend fun unregisterLightning(body: UnregisterLightningRequestBody): Boolean
    suspend fun unregisterStorm(body: UnregisterStormRequestBody): Boolean
}
