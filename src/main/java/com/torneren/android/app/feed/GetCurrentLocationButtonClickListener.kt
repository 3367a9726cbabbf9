/*
 * Callback for a tap on a get-current-location button.
 */
package com.torneren.android.app.feed

interface GetCurrentLocationButtonClickListener {
    fun onGetCurrentLocationClicked()
}
