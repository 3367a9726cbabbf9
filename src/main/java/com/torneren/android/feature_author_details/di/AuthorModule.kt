/*
 * Koin module wiring the author-details feature from the remote data source up to the view model,
 * with ApiService resolved from elsewhere in the graph. The data source, repository and mapper are
 * singletons, while GetAuthorDetails is a factory, so each injection gets a new use case instance.
 */
package com.torneren.android.feature_author_details.di

import com.elnefen.magnumapi.network.ApiService
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import com.torneren.android.feature_author_details.data.AuthorRemoteDataSource
import com.torneren.android.feature_author_details.data.AuthorRepositoryImpl
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_author_details.domain.GetAuthorDetails
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val authorModule: Module = module {
    single {
        AuthorRemoteDataSource(
            get<ApiService>()
        )
    }
    single {
        AuthorRepositoryImpl(
            get<AuthorRemoteDataSource>()
        )
    }
    // Binds the interface to the already registered AuthorRepositoryImpl singleton, so both types
    // resolve to one shared object.
    single<AuthorRepository> { get<AuthorRepositoryImpl>() }
    single { AuthorDetailsMapper() }
    factory { GetAuthorDetails(get(), get(), get()) }
    viewModel { AuthorDetailViewModel(get(), get()) }
}
