package com.elnefen.utilitymap.data

import com.elnefen.android.hub.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer

class UtilityMapRemoteDataSourceTest {
    @Test
    fun itemsOfTheChosenCategoriesAndEligibility() = runBlocking {
        StandInServer.start(0)
        try {
            val api = Retrofit.Builder().baseUrl("https://www.google.com")
                .addConverterFactory(GsonConverterFactory.create()).build().create(UtilityMapApi::class.java)
            val source = UtilityMapRemoteDataSource(api)
            val base = StandInServer.baseUrl()
            val data = (source.applyFilters("$base/vicini/items", "39.29", "-76.61", listOf("power"), "wbal", "distance", 50, 1)
                as Either.Right).right
            assertEquals(listOf("power"), data.items.map { it.cat })
            assertEquals(1, data.items.single().items!!.size)
            assertFalse(data.isDefaultLocation)
            assertTrue((source.getViciniEligibilityForContent("$base/vicini/eligibility", "wbal", 1000, 39.29, -76.61, 50) as Either.Right).right)
        } finally {
            StandInServer.stop()
        }
    }
}
