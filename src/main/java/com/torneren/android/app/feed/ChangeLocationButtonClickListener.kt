/*
 * Callback for a click on a change-location button; it takes no arguments.
 */
package com.torneren.android.app.feed

interface ChangeLocationButtonClickListener {
    fun onChangeLocationClick()
}
