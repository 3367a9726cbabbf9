/*
 * A text span that, when tapped, loads a content item by its id through the API cache and opens
 * that item's detail screen, or shows a toast if loading fails. The work runs as a coroutine
 * launched on the activity.
 */
package com.torneren.android.app.utils

import android.text.style.ClickableSpan
import android.view.View
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.mapContents
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.data.network.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class GetContentSpan(
    val activity: HTVActivity,
    val coid: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.launch {
            val contentResult = mapContents(Api.instance.getContentFromCacheOrPut(coid)) { it }
            yield() // Check if this coroutine was canceled before starting new Activity
            // Navigation and toasts touch the UI, so they run on the main dispatcher. A result
            // that is neither Success nor Failure is ignored.
            withContext(Dispatchers.Main) {
                if (contentResult is Success)
                    Navigator.startBrowseDetailActivity(activity, contentResult.data)
                else if (contentResult is Failure)
                    activity.showHtvToast("Content unavailable.")
            }
        }
    }
}
