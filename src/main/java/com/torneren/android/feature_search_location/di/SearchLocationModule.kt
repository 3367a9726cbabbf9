package com.torneren.android.feature_search_location.di

import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationRemoteDataSource
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a fresh instance and nothing here is shared
 * between callers.
 */
val searchLocationModule: Module = module {
    factory { LocationMapper() }

    // data
    factory { SearchLocationRemoteDataSource(get()) }
    // Constructor arguments are resolved by type. Any type not declared here must come from
    // another loaded module.
    factory { SearchLocationRepository(get(), get()) }

    // domain
    factory { GetSearchLocationList(get(), get(), get(), get()) }
    factory { GetCurrentLocation(get(), get(), get()) }
}
