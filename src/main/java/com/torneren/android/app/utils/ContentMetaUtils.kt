/*
 * Turns a Meta's last navigation context into a category; blank gives null, and spaces become
 * underscores.
 */
package com.torneren.android.app.utils

import com.elnefen.magnumapi.network.model.data.Meta

object ContentMetaUtils {
  fun Meta.extractCategory(): String? =
    lastNavContext()
      .takeIf(String::isNotBlank)
      ?.trim { it <= ' ' }
      ?.replace(' ', '_')
}
