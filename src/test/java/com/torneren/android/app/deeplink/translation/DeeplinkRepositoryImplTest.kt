package com.torneren.android.app.deeplink.translation

import com.torneren.android.app.deeplink.translation.data.DeeplinkApi
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource
import com.torneren.android.app.deeplink.translation.data.DeeplinkServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DeeplinkRepositoryImplTest {
    @Test
    fun clicksLinkResolvesToItsTarget() = runBlocking {
        StandInServer.start(0)
        try {
            val api = DeeplinkServiceImpl(DeeplinkServiceImpl.createDefaultClient(), "https://www.google.com")
                .createService(DeeplinkApi::class.java)
            val repository = DeeplinkRepositoryImpl(DeeplinkRemoteDataSource(api))
            val base = StandInServer.baseUrl()
            assertEquals("https://www.example.com/article/local/1003", repository.resolveClicksDeeplink("$base/clicks/abc123").toString())
            assertNull(repository.resolveClicksDeeplink("$base/clicks/unknown"))
        } finally {
            StandInServer.stop()
        }
    }
}
