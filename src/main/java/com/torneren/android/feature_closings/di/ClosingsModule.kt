/*
 * Registers the closings feature with Koin: the shared Api instance serves as ClosingsRepository,
 * the use case is built anew per request, and the view model gets its dependencies resolved by
 * type.
 */
package com.torneren.android.feature_closings.di

import com.torneren.android.app.data.network.Api
import com.torneren.android.feature_closings.data.ClosingsDetailsMapper
import com.torneren.android.feature_closings.domain.ClosingsRepository
import com.torneren.android.feature_closings.domain.GetClosingsDetails
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val closingsModule: Module = module {
    single<ClosingsRepository> {
        get<Api>()
    }
    factory {
        // Each GetClosingsDetails gets its own new mapper rather than one from the container.
        GetClosingsDetails(get(), get(), ClosingsDetailsMapper())
    }
    viewModel {
        ClosingsViewModel(get(), get())
    }
}
