/*
 * Builds the app's information from the package manager's view of its own package.
 */
package com.torneren.android.app.application

import android.content.Context

/**
 * The app's label and version name from the package manager.
 */
class GetAppInformationImpl(private val context: Context) : GetAppInformation {
    override fun execute(): AppInformation {
        // Flags 0 ask for no extra package details; only versionName is read.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionName can be null, which becomes an empty string.
        return AppInformation(
            appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
            appVersionName = packageInfo.versionName.orEmpty(),
        )
    }
}
