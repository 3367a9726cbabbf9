package com.torneren.android.app.utils.kotlinextensions

import android.view.View
import com.elnefen.android.hub.androidutils.miscellaneous.setVisible as hubSetVisible

/**
 * VISIBLE for true, GONE for false.
 */
fun View.setVisible(visible: Boolean) = hubSetVisible(visible)
