/*
 * Turns a magnum ResponseData into the header's alert bar data. Alerts are filtered by type or
 * destination and mapped to NewsAlert, and a severe weather entry is appended when the supplied
 * weather reports alerts. The SimpleWeather given at construction is read for that count. It is
 * also passed unchanged into the result, together with the response's nowcast, and a missing
 * reload falls back to 0.
 */
package com.elnefen.magnumapi.network.mappers

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.dewy.ResponseData
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.model.content.AlertBarData
import com.elnefen.magnumapi.network.model.content.NewsAlert
import com.elnefen.magnumapi.network.model.data.HeaderAlertsData
import com.elnefen.magnumapi.network.model.type.ContentType

class HeaderMapper(private val simpleWeather: SimpleWeather?) : BaseMapper<ResponseData, HeaderAlertsData> {

    /**
     * A null dest is listed here, so alerts with no destination pass the filter even when they are
     * not links.
     */
    private val allowedDestTypes = arrayOf(null, "detail", "closings", "weather")

    private fun appendSevereWeatherAlertIfAlertCountIsNotZero(source: List<NewsAlert>): List<NewsAlert> {
        // A null weather or a null count gives 0, and then no entry is added; a count of 3 appends
        // one entry with count 3.
        val alertCount = simpleWeather?.alertsCount?:0
        if (alertCount > 0) {
            val result = source.toMutableList()
            // The weather entry always goes last, after the mapped magnum alerts, and carries the
            // weather's alert count, which its slide reads.
            result += NewsAlert(
                title = "Severe Weather",
                dest = "weather",
                count = alertCount
            )
            return result
        }
        return source
    }

    @Throws(ApiException::class)
    override fun map(source: ResponseData): HeaderAlertsData {
        val newsAlertMapper = NewsAlertMapper()

        println("$LOG_TAG D: " + "NewsAlert list coming from magnum: " +
               source.alertbar?.alerts?.joinToString(","){it?.title?:""}+"}")
        val alerts = source.alertbar?.alerts.makeSafe()
            .filter {
                // Links pass whatever their dest is; other types pass only when their dest is one
                // of the allowed values.
                it.type == ContentType.link || it.dest in allowedDestTypes
            }
            .map(newsAlertMapper::map)
            .let {
                appendSevereWeatherAlertIfAlertCountIsNotZero(it)
            }.also {
                println("$LOG_TAG D: " + "NewsAlert list after processing: " +
                        it.joinToString(","){ it.title}+"}")
            }

        val alertData = AlertBarData(
            alerts = alerts,
            reload = source.alertbar?.reload ?: 0
        )

        return HeaderAlertsData(
                alertData,
                simpleWeather,
                source.nowcast
        )
    }
}
