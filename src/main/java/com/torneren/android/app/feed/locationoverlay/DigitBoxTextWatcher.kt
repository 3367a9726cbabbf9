/*
 * Limits an EditText to one digit and passes focus right once it holds one, so a row of such boxes
 * works as a code entry field. onTextChanged cleans the input, and its setText calls run this same
 * watcher again with the shortened text, so a cleaned single digit then takes the focus step on
 * that second pass. afterTextChanged runs the optional callback after every change, the cleanup
 * rewrites included. Nothing is watched until startWatching attaches the watcher to digitBox.
 */
package com.torneren.android.app.feed.locationoverlay

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.torneren.android.app.utils.hideKeyboard
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.getFirstDigit
import timber.log.Timber

class DigitBoxTextWatcher(val digitBox: EditText, val onTextChanged: (() -> Unit)? = null) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        onTextChanged?.invoke()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Keeps a single digit in the box and moves focus to the next box once a digit is entered
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Timber.tag(LOG_TAG).d("onTextChanged")
        val charsStr = s?.toString() ?: ""
        if (charsStr.isNotEmpty()) {
            if (charsStr.toIntOrNull() != null) {
                // Keeps only the character at start, the first one the change inserted: the box
                // holds "5", the user types "7" after it, so s is "57" and start is 1, and "7"
                // stays.
                if (charsStr.length > 1) {
                    digitBox.setText(s?.get(start).toString())
                } else {
                    // When no EditText lies to the right, this box is the last, so the keyboard is
                    // dismissed.
                    val nextView = digitBox.focusSearch(View.FOCUS_RIGHT) as? EditText
                    if (nextView != null) {
                        nextView.requestFocus()
                    } else {
                        digitBox.hideKeyboard()
                    }
                }
            } else {
                // Non-numeric text, or a digit string too long for Int, is cut to its first digit.
                // The box is emptied when there is none, and that empty pass changes nothing.
                digitBox.setText(charsStr.getFirstDigit() ?: "")
            }
        }
    }


    fun startWatching() {
        digitBox.addTextChangedListener(this)
    }
}
