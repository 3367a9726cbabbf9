package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.DewyApi
import com.elnefen.magnumapi.network.exception.ApiNotFoundException
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import com.elnefen.magnumapi.network.model.unit.WeatherHomeUnit
import com.elnefen.magnumapi.network.model.unit.WeatherLeadUnit
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import server.StandInServer

/** The content API client against the stand-in server, weather units filled for the active zip. */
class ContentApiTest {
    private val api = ApiServiceImpl({ "21201" }, "35android/15//5.8.34", DewyApi).apply {
        baseUrl = StandInServer.baseUrl() + "/api/v1/wbal"
    }

    @Test
    fun feedUnitsAreMappedWithTheWeatherOfTheActiveZip() = runBlocking {
        val main = (api.getFeed("main", null) as Success).data
        assertTrue(main.units.first() is TopStoryUnit)
        assertEquals("Baltimore", main.units.filterIsInstance<WeatherHomeUnit>().single().city)
        val weather = (api.getFeed("weather", null) as Success).data
        val lead = weather.units.filterIsInstance<WeatherLeadUnit>().single()
        assertEquals(4, lead.miniOutlook.size)
        assertEquals("6:05 a.m.", lead.sunrise)
        val custom = (api.getFeed("customfeed", mapOf("coids" to "2001,4001")) as Success).data
        assertEquals(listOf(2001, 4001), custom.units.map { (it as StoryUnit).media!!.coid })
    }

    @Test
    fun contentByCoidAndUnknownCoid() = runBlocking {
        val listicle = (api.getContent(4001) as Success).data as Listicle
        assertTrue(listicle.items!!.last() is Video)
        assertTrue((api.getContent(424242) as Failure).error is ApiNotFoundException)
    }

    companion object {
        @BeforeClass @JvmStatic fun start() {
            StandInServer.start(0)
            DewyApi.setApiMode("feature")
            DewyApi.setFeatureHost(StandInServer.baseUrl())
        }

        @AfterClass @JvmStatic fun stop() = StandInServer.stop()
    }
}
