package com.elnefen.android.hub.twcapi.data.remote

import com.elnefen.android.hub.twcapi.data.entity.LightningPushSettings
import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.Loc
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer

class TwcDataStoreImplTest {
    @Test
    fun registrationIsAcceptedOnlyWithLocations() = runBlocking {
        StandInServer.start(0)
        try {
            val store = TwcDataStoreImpl(StandInServer.baseUrl() + "/twc/")
            fun body(locs: List<Loc>) = LightningRequestBody("example", "device-1", "token-1",
                pushSettings = listOf(LightningPushSettings(maxRange = 10.0, subTypes = "cg", locs = locs)))
            assertTrue(store.registerLightning(body(listOf(Loc("21201", 39.29, -76.61, "Home")))))
            assertFalse(store.registerLightning(body(emptyList())))
        } finally {
            StandInServer.stop()
        }
    }
}
