package com.braze.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Stand-in for the Braze SDK's UriAction (com.braze:android-sdk-ui, not served): a URI to open, with its extras. */
open class UriAction(val uri: Uri, val extras: Bundle?) {
    open fun execute(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
