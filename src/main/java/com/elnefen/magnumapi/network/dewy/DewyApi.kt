package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.data.AlertsData
import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.api_utils.UserAgentInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The weather client. The host follows the API mode: prod, stage and qa have their own; "feature"
 * uses the host the content API is pointed at (set through [setFeatureHost]). Answers are cached
 * in the app's cache directory as far as the server allows.
 */
object DewyApi : WeatherDataGetter {
    private val HOSTS = mapOf(
        "prod" to "https://weather.example.com",
        "stage" to "https://weather-stage.example.com",
        "qa" to "https://weather-qa.example.com",
    )
    private const val CACHE_BYTES = 5L * 1024 * 1024

    private var cache: Cache? = null
    private var apiMode = "prod"
    private var featureHost: String? = null
    @Volatile private var service: DewyService? = null

    val dewyService: DewyService
        get() = service ?: synchronized(this) { service ?: build().also { service = it } }

    fun init(cacheDir: File, apiMode: String) {
        cache = Cache(File(cacheDir, "dewy"), CACHE_BYTES)
        setApiMode(apiMode)
    }

    @Synchronized override fun setApiMode(mode: String) {
        apiMode = mode
        service = null
    }

    /** The content API's "<protocol><domain>", used while the mode is "feature". */
    @Synchronized fun setFeatureHost(host: String) {
        featureHost = host
        if (apiMode == "feature") service = null
    }

    private fun build(): DewyService {
        val host = featureHost.takeIf { apiMode == "feature" } ?: HOSTS[apiMode] ?: HOSTS.getValue("prod")
        val client = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(LogInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(host.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create(AppGson.SIMPLE))
            .client(client)
            .build()
            .create(DewyService::class.java)
    }

    override suspend fun simple(zip: String): ApiResult<SimpleWeather> = fetchSimpleWeather(zip)

    override suspend fun full(zip: String): ApiResult<FullWeather.Response> = fetchFullWeather(zip)

    override suspend fun getAlerts(zip: String): ApiResult<AlertsData> = fetchAlerts(zip)
}
