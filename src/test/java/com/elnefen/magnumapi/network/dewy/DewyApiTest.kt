package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.DewyApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer

/** In feature mode the weather client asks the host the content API is pointed at. */
class DewyApiTest {
    @Test
    fun weatherByZipAndUnknownZip() = runBlocking {
        StandInServer.start(0)
        DewyApi.setApiMode("feature")
        DewyApi.setFeatureHost(StandInServer.baseUrl())
        try {
            assertEquals("Towson", (DewyApi.simple("21204") as Success).data.city)
            assertEquals(7, (DewyApi.full("21204") as Success).data.data.daily.size)
            assertEquals(2, (DewyApi.getAlerts("21401") as Success).data.alerts!!.size)
            assertTrue((DewyApi.simple("99999") as Failure).error is DewyApiException)
        } finally {
            StandInServer.stop()
        }
    }
}
