/*
 * Declares the weather API calls as Retrofit methods, each taking the zip as a path segment. Each
 * returns an unexecuted Call whose body Gson reads into a wrapper that holds the "data" object.
 */
package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.entities.AlertsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The weather API; every answer wraps its body in {"data": ...}.
 */
interface DewyService {
    @GET("dewy/simple/{zip}")
    fun getSimple(@Path("zip") zip: String): Call<SimpleWeatherResponse>

    @GET("dewy/full/{zip}")
    fun getFull(@Path("zip") zip: String): Call<FullWeather.Response>

    @GET("dewy/alerts/{zip}")
    fun getAlerts(@Path("zip") zip: String): Call<AlertsResponse>
}
