package com.torneren.android.feature_splash

import com.torneren.android.feature_app_update.domain.AppUpdateUseCases

/** What the splash needs besides its view model: the in-app update flow. */
class Dependency(val appUpdateUseCases: AppUpdateUseCases)
