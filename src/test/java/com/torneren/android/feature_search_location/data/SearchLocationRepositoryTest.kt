package com.torneren.android.feature_search_location.data

import com.elnefen.android.hub.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer

class SearchLocationRepositoryTest {
    @Test
    fun searchByCityOrZipPrefix() = runBlocking {
        StandInServer.start(0)
        try {
            val api = Retrofit.Builder().baseUrl("https://www.google.com")
                .addConverterFactory(GsonConverterFactory.create()).build().create(SearchLocationApi::class.java)
            val repository = SearchLocationRepository(SearchLocationRemoteDataSource(api))
            val url = StandInServer.baseUrl() + "/zippy/search"
            assertEquals(listOf("21204"), (repository.searchLocation(url, "tow") as Either.Right).right.map { it.zip })
            assertEquals(3, (repository.searchLocation(url, "2120") as Either.Right).right.size)
        } finally {
            StandInServer.stop()
        }
    }
}
