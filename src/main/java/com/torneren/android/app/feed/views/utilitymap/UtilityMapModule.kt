/*
 * Registers the utility map dependencies with Koin as factories, so each injection builds a new
 * instance and each get() is resolved by type from the other definitions here.
 */
package com.torneren.android.app.feed.views.utilitymap

import com.torneren.android.app.BuildConfig
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import org.koin.dsl.module

val utilityMapModule = module {
    factory { AddressProvider() }
    factory { MapCategoryMapper() }
    factory { MapItemMapper(get(), get()) }
    factory { MapItemsMapper(get()) }
    factory { provideGoogleMapItemViewModelFactory() }
    factory { GetCurrentAddress(get(), get()) }
    factory { GetStaticMapForLocation(get(), get()) }
    // The build's station id becomes stationName, which GetUtilityMapItems sends as the search
    // text.
    factory { GetUtilityMapItems(BuildConfig.STATION_ID,get(),get()) }
    factory { GetViciniConfig(BuildConfig.STATION_ID, get(), get()) }
    factory { UtilityMapUserPreferences(get()) }

}
