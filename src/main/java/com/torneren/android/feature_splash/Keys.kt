package com.torneren.android.feature_splash

import android.content.Context

/** Debug switches kept in the app's preferences (off unless set). */
object Keys {
    val debugAppUpdateWorkflow = Key("debug_app_update_workflow")

    class Key(private val name: String) {
        fun get(context: Context): String =
            context.getSharedPreferences(context.packageName + "_debug", Context.MODE_PRIVATE).getString(name, null) ?: "false"
    }
}
