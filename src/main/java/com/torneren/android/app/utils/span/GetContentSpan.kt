/*
 * A clickable text span that, when tapped, loads content by coid in the activity's coroutine scope
 * and passes the response body to the navigator's decodeAndNavigate.
 */
package com.torneren.android.app.utils.span

import android.text.style.ClickableSpan
import android.view.View
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.domain.GetMagnumContent
import com.torneren.android.app.utils.INavigator
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetContentSpan(
    val activity: HTVActivity,
    val coid: Int,
) : ClickableSpan(), KoinComponent {

    private val navigator: INavigator by inject()

    private val getMagnumContent: GetMagnumContent by inject()

    override fun onClick(widget: View) {
        activity.launch {
            with(getMagnumContent) {
                val content = getContent(coid)
                // A null response, an unsuccessful one or an empty body is ignored, with nothing
                // shown to the user.
                if (content?.isSuccessful == true) {
                    content.body()?.let { json ->
                        with(navigator) {
                            decodeAndNavigate(activity, json)
                        }
                    }
                }
            }
        }
    }
}
