/*
 * Declares a use case that returns the app's display name and version name.
 */
package com.torneren.android.app.application

data class AppInformation(val appName: String, val appVersionName: String)

fun interface GetAppInformation {
    fun execute(): AppInformation
}
