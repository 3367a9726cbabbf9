/*
 * Contract for recognising deeplinks and routing app links and menu items. handleAppLink takes
 * either a Bundle of extras or a whole Intent.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.elnefen.magnumapi.network.model.config.MenuItem

interface DeeplinkSolver {
  fun isDeeplink(uri: Uri) :Boolean
  fun handleAppLink(context: Context, uri: Uri?, extras: Bundle? = null)
  fun handleAppLink(context: Context, uri: Uri?, intent: Intent? = null)
  fun handleMenuItem(ctx: Context, menu: MenuItem?): Boolean
}
