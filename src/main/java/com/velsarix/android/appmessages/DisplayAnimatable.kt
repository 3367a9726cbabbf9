/*
 * Animates a view in or out, with an optional callback.
 */
package com.velsarix.android.appmessages

import android.view.View

interface DisplayAnimatable {
    fun animateEnter(view: View, callback: (() -> Unit)?)

    fun animateExit(view: View, callback: (() -> Unit)?)
}
