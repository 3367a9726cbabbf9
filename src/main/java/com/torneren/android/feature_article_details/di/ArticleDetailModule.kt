package com.torneren.android.feature_article_details.di

import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import org.koin.dsl.module

val articleDetailModule = module {
    // Koin single: every caller shares one tracker and its open view record.
    single { ArticlesViewedTracker(get(), get()) }
}
