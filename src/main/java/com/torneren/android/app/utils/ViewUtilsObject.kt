/*
 * Keyboard helpers; hiding delegates to the top-level hideKeyboard function.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    /** Focuses [view] and opens the soft keyboard for it. */
    fun showKeyboard(context: Context, view: View) {
        // Focus comes first because the input method opens for the focused view.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) = com.torneren.android.app.utils.hideKeyboard(view)
}
