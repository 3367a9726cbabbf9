/*
 * Shows a dialog without a title on a transparent window. It offers two buttons: one only closes
 * it, and the other opens the app's settings and then closes it. The settings screen depends on
 * the Android version: the app's system settings from O onwards, and a push settings activity
 * before that.
 */
package com.torneren.android.app.customview

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.Button
import com.torneren.android.app.R
import com.torneren.android.app.utils.Navigator

class PushRevokedDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.modal_push_revoked)
        // Back presses and touches outside do not close it, so the user must leave through one of
        // the two buttons.
        setCancelable(false)

        findViewById<Button>(R.id.pushRevokedModal_NoBt).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.pushRevokedModal_OkBt).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Navigator.openAppSystemSettings(context)
            } else {
                Navigator.startPushSettingsActivity(context)
            }
            dismiss()
        }
    }

}
