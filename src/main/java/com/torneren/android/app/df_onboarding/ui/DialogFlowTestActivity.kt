/*
 * A screen for driving a chat session by hand. It reuses the app's current chat manager or creates
 * one, then hands it to a view model. Its buttons start a session, send a welcome event, show
 * dummy sent messages or open the onboarding conversation. Log messages from the view model are
 * joined into one TextView, which copies its text to the clipboard when tapped.
 */
package com.torneren.android.app.df_onboarding.ui

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.elnefen.android.hub.androidutils.miscellaneous.copyToClipboard
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.df_onboarding.presentation.DialogFlowTestViewModel
import com.torneren.android.app.df_onboarding.presentation.DialogFlowTestViewModelFactory
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.Navigator

class DialogFlowTestActivity : HTVActivity() {

    private lateinit var viewmodel: DialogFlowTestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_flow_test)

        // Reusing an existing manager lets a recreated activity keep the same session, since
        // onDestroy releases it only when not changing configuration.
        val chatManager = getApp().currentChatManager ?: getApp().initializeNewChatManager()

        // ViewModelProviders returns the existing view model after a configuration change, so the
        // factory only matters the first time.
        viewmodel = ViewModelProviders.of(this, DialogFlowTestViewModelFactory(chatManager))
            .get(DialogFlowTestViewModel::class.java)

        // Both setup calls read viewmodel, so they must come after it is assigned.
        listenToLogs()
        setClickListeners()

    }

    /** Set up the buttons *************************************************************************/

    private fun setClickListeners() {
        findViewById<TextView>(R.id.dfTest_bodyTV).setOnClickListener {
            // Inside run, the TextView is the receiver for copyToClipboard.
            findViewById<TextView>(R.id.dfTest_bodyTV).run {

                copyToClipboard()
                showHtvToast("Copied to clipboard!")

            }
        }
        findViewById<Button>(R.id.dfTest_openChatBt).setOnClickListener {
            Navigator.startOnboardingConversationActivity(this, true)
        }
        findViewById<Button>(R.id.dfTest_startSessionBt).setOnClickListener {
            viewmodel.startSession()
        }
        findViewById<Button>(R.id.dfTest_sendWelcomeBt).setOnClickListener {
            viewmodel.sendWelcomeEvent()
        }
        findViewById<Button>(R.id.dfTest_sendDummyMsgsBt).setOnClickListener {
            viewmodel.showHardcodedDummySentMessages()
        }
    }

    /**
     * This runs on every destroy, but the shared chat manager is released only when the activity
     * is not being recreated for a configuration change.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) {
            getApp().releaseCurrentChatManager()
        }
        super.onDestroy()
    }

    /** Observe the logs in the TextView ***********************************************************/

    private fun listenToLogs() {
        doOnChange(viewmodel.logMessages) { logList ->
            findViewById<TextView>(R.id.dfTest_bodyTV).run {
                // Each change replaces the whole text with every entry, separated by a dashed
                // line.
                text = logList.joinToString("\n------------------------------\n")
            }
        }
    }

}
