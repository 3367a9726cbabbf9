/*
 * Closes itself as soon as it starts, without showing any content.
 */
package com.torneren.android.app.activity

import com.torneren.android.app.application.HTVActivity

class FireTVSunsetActivity : HTVActivity() {
    override fun onStart() {
        super.onStart()
        finish()
    }
}
