package com.torneren.android.cream_api

import com.elnefen.android.hub.Either
import com.torneren.android.cream_api.model.RecommendationsInputParameters
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer

class CreamRemoteDataSourceTest {
    @Test
    fun recommendationsForTheStation() = runBlocking {
        StandInServer.start(0)
        try {
            val source = CreamRemoteDataSource(CreamServiceFactory.build(OkHttpClient()))
            val url = StandInServer.baseUrl() + "/cream/native/wbal/recommend"
            val recs = (source.getRecommendations(url, RecommendationsInputParameters(size = 2)) as Either.Right).right
            assertEquals(listOf(2001, 2002), recs.map { it.coid })
            assertTrue(source.getRecommendations(url.replace("wbal", "nope")) is Either.Left)
        } finally {
            StandInServer.stop()
        }
    }
}
