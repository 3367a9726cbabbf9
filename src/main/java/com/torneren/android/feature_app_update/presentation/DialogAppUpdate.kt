/*
 * Builds an AlertDialog whose title includes the app name and whose positive button has an empty
 * handler. As a result, onOkPressed runs on any dismissal rather than only on the click.
 * showAppUpdateDialog shows that inner dialog, not this Dialog itself.
 */
package com.torneren.android.feature_app_update.presentation

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torneren.android.feature_app_update.R

class DialogAppUpdate(
    context: Context,
    appName: String,
    private val onOkPressed: () -> Unit
) : Dialog(context) {

    private val dialog = AlertDialog.Builder(context, R.style.UpdateDialogStyle)
        .setTitle(context.getString(R.string.app_update_description, appName))
        .setOnDismissListener { onOkPressed() }
        .setPositiveButton(R.string.app_update_cta) { _, _ -> }
        .create()

    fun showAppUpdateDialog() {
        dialog.show()
    }
}
