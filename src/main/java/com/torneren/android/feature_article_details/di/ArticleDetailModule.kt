/*
 * Koin wiring for the article detail feature: it builds the view tracker, history storage, content
 * mapping and fetch use case, and the two view models. Entries marked single are created once and
 * shared by every consumer; factory entries are rebuilt on each request. The history chain
 * resolves in order: database, then its DAO, then the data source, then the repository. Each get()
 * is resolved by type, so the argument order must match each constructor's parameter types.
 */
package com.torneren.android.feature_article_details.di

import com.torneren.android.app.utils.preferences.ArticlePreferences
import com.torneren.android.feature_article_details.data.ArticleDetailMapper
import com.torneren.android.feature_article_details.data.ChildContentExtractor
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDBDataSource
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.GetDetailContent
import com.torneren.android.feature_article_details.presentation.ArticleDetailViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val articleDetailModule = module {
    // Single, so every screen shares one tracker and one current in-progress view.
    single { ArticlesViewedTracker(get(), get()) }
    factory { ChildContentExtractor() }
    factory { ArticleDetailMapper(get(), get()) }
    factory { GetDetailContent(get(), get(), get(), get()) }
    single { ArticleDatabase.createNewInstance(androidContext()) }
    // The DAO comes from the single database instance, so all history access goes through one
    // database object.
    single { get<ArticleDatabase>().articleHistoryDAO() }
    factory { ArticleHistoryMapper() }
    single<ArticleHistoryDataSource> { ArticleHistoryDBDataSource(get(), get()) }
    single { ArticlesViewedRepository(get()) }
    viewModel { ArticleDetailViewModel(get(), get(), get(), get(), get()) }
    viewModel { ArticleHistoryDebugViewModel(get(), get()) }
    // Any request for ArticleDetailSettings is answered with the ArticlePreferences instance from
    // the graph.
    single<ArticleDetailSettings> { get<ArticlePreferences>() }
}
