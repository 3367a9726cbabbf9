/*
 * Suspending wrapper that runs the config manager's initAppConfig in the caller's coroutine.
 */
package net.sydalor.android.appconfig

import com.torneren.android.app.application.appconfig.AppConfigManagerImpl

suspend fun InitAppConfigSuspend(appConfigManagerImpl: AppConfigManagerImpl) {
    appConfigManagerImpl.initAppConfig()
}
