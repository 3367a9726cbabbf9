/*
 * Shows a screen whose only button opens the app's Play Store page.
 */
package com.torneren.android.app.activity

import android.os.Bundle
import android.widget.Button
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.Navigator

class SunsetActivity : HTVActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sunset)
        findViewById<Button>(R.id.okSunsetBtn).setOnClickListener {
            Navigator.launchPlaystoreAppPage(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Finishing in onStop removes the screen once anything hides it, including the store page
        // opened by the button.
        finish()
    }
}
