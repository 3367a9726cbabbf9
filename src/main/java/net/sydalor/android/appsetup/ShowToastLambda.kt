/*
 * Shows a short, vertically centered custom toast. It inflates the toast layout, puts the message
 * into its text view and sets that layout as the toast's view.
 */
package net.sydalor.android.appsetup

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.torneren.android.app.application.HTVActivity
import torneren.android.feature_common.R

internal suspend fun HTVActivity.showToast(message: String) {
    val layout = layoutInflater.inflate(
        R.layout.toast,
        findViewById<ViewGroup>(R.id.toast_layout_root)
    )
    // Because of the safe call, a layout without toast_text still shows a toast, just without the
    // message.
    layout.findViewById<TextView>(R.id.toast_text)?.apply {
        text = message
    }
    with(Toast(applicationContext)) {
        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        duration = Toast.LENGTH_SHORT
        view = layout
        show()
    }
}
