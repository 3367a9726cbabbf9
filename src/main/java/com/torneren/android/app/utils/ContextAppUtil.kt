package com.torneren.android.app.utils

import android.content.Context
import org.koin.java.KoinJavaComponent

object ContextAppUtil {

    /**
     * Opens the URL in the app's web view screen.
     */
    @JvmStatic
    fun openUrlThroughWebview(context: Context, url: String) {
        KoinJavaComponent.get<INavigator>(INavigator::class.java).startWebViewActivity(context, "", url)
    }
}
