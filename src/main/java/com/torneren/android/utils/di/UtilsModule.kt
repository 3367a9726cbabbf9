/*
 * Registers the Koin bindings for image caching and web views: one shared image cleaner built from
 * injected ImageUtils and Depicasso, one shared DynamicImagesManager using that cleaner, and a new
 * WebViewViewModel on each request.
 */
package com.torneren.android.utils.di

import com.torneren.android.app.support.IDynamicResourcesManager
import com.torneren.android.app.support.IResourceCleaner
import com.torneren.android.utils.support.DynamicImagesManager
import com.torneren.android.utils.support.WebViewViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val utilsModule : Module = module {
    single<IResourceCleaner<String>> {
        val imageUtils : ImageUtils = get()
        val depicasso : Depicasso = get()
        DynamicImageUtils(imageUtils = imageUtils, depicasso = depicasso)
    }
    single<IDynamicResourcesManager<String>> {
        // Converts the configured hour count to milliseconds, e.g. 2 hours gives 60 * 60 * 1000 *
        // 2 = 7,200,000 ms.
        val imageTimeout = 60L * 60L * 1000L * CONFIG.imageTimeoutInHrs
        val resourceCleaner = get<IResourceCleaner<String>>()
        DynamicImagesManager(imageTimeout = imageTimeout, resourceCleaner = resourceCleaner)
    }
    factory<WebViewViewModel> {
        WebViewViewModel(homeUrl = "")
    }
}
