/*
 * Koin module that wires the location search feature: a Retrofit API, its data source and
 * repository, location helpers, three use cases and the view model. Every binding other than the
 * view model is a factory, so its block runs again on each get(). Constructor arguments are
 * resolved by type, in order, through get().
 */
package com.torneren.android.feature_search_location.di

import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.utils.location.ZipQueriesFactory
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationApi
import com.torneren.android.feature_search_location.data.SearchLocationRemoteDataSource
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetRecentLocations
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import com.torneren.android.feature_search_location.domain.LocationService
import com.torneren.android.feature_search_location.domain.LocationServiceImpl
import com.torneren.android.feature_search_location.domain.RecentLocationsProvider
import com.torneren.android.feature_search_location.domain.RecentLocationsProviderImpl
import com.torneren.android.feature_search_location.domain.ZippyUrlProvider
import com.torneren.android.feature_search_location.domain.ZippyUrlProviderImpl
import com.torneren.android.feature_search_location.presentation.SearchLocationViewModel
import com.torneren.android.app.utils.location.IZipQueryRepository
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val searchLocationModule: Module = module {
    factory { LocationMapper() }

    // data
    // The search address comes with each call (ZippyUrlProvider), so the base URL is a placeholder.
    factory<SearchLocationApi> {
        // Gson converts the response bodies. Because the factory block runs on every injection,
        // each API instance gets its own OkHttpClient carrying a LogInterceptor.
        Retrofit.Builder().baseUrl("https://www.google.com")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(LogInterceptor()).build())
            .build().create(SearchLocationApi::class.java)
    }
    factory { SearchLocationRemoteDataSource(get()) }
    factory { SearchLocationRepository(get()) }
    // Each request for this interface calls ZipQueriesFactory.getInstance() rather than
    // constructing an implementation here.
    factory<IZipQueryRepository> { ZipQueriesFactory.getInstance() }
    factory<RecentLocationsProvider> { RecentLocationsProviderImpl(get()) }
    factory<LocationService> { LocationServiceImpl(get(), get()) }
    factory<ZippyUrlProvider> { ZippyUrlProviderImpl(get()) }

    // domain
    factory { GetSearchLocationList(get(), get(), get(), get()) }
    factory { GetCurrentLocation(get(), get(), get()) }
    factory { GetRecentLocations(get(), get()) }

    // The five dependencies are resolved by type from the loaded modules. The viewModel DSL ties
    // the instance to its owner's lifecycle.
    viewModel { SearchLocationViewModel(get(), get(), get(), get(), get()) }
}
