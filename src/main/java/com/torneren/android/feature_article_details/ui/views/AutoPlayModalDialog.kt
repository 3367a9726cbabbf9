/*
 * A non-cancellable dialog on modal_autoplay_videos whose OK and No buttons run caller-supplied
 * actions.
 */
package com.torneren.android.feature_article_details.ui.views

import android.app.Dialog
import android.content.Context
import android.view.View
import com.torneren.android.app.R

/** Asks once whether article videos may play on their own. */
class AutoPlayModalDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.modal_autoplay_videos)
        // Back press and outside taps are ignored, so the dialog stays until code dismisses it.
        setCancelable(false)
    }

    fun setButtonOkClickListener(action: () -> Unit) {
        requireViewById<View>(R.id.button_ok).setOnClickListener { action() }
    }

    fun setButtonNoClickListener(action: () -> Unit) {
        requireViewById<View>(R.id.button_no).setOnClickListener { action() }
    }
}
