package com.torneren.android.app.braze.data.remote

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer

class BrazeProxyRemoteDataSourceTest {
    @Test
    fun sharedEmailByDevice() = runBlocking {
        StandInServer.start(0)
        try {
            val source = BrazeProxyRemoteDataSource(BrazeProxyApiFactory(OkHttpClient(), StandInServer.baseUrl() + "/braze/").build())
            assertTrue(source.getUserIsSharingEmail("wbal", "device-with-email"))
            assertFalse(source.getUserIsSharingEmail("wbal", "other-device"))
        } finally {
            StandInServer.stop()
        }
    }
}
