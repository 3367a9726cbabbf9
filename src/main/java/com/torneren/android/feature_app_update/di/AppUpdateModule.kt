package com.torneren.android.feature_app_update.di

import com.torneren.android.feature_app_update.domain.CheckAppUpdate
import com.torneren.android.feature_app_update.domain.CheckAppUpdateImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val appUpdateModule = module {
    // The three get() calls resolve the store, AppUpdateManager and AppConfigManager in
    // constructor order.
    single { CheckAppUpdateImpl(get(), get(), get()) } bind CheckAppUpdate::class
}
