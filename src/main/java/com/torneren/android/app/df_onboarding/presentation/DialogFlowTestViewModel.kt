/*
 * Collects debug log strings from the chat manager's channel into one growing list exposed as
 * LiveData, and turns each UI action into a coroutine that calls the chat manager and returns
 * without waiting.
 */
package com.torneren.android.app.df_onboarding.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.AndroidDispatchers
import kotlinx.coroutines.launch

class DialogFlowTestViewModel(
  private val chatManager: ChatManager
) : HTVViewModel(AndroidDispatchers) {

  private val logs = mutableListOf<String>()

  private val mutableLogMessages = MutableLiveData<List<String>>()
  val logMessages: LiveData<List<String>> = mutableLogMessages

  init {
    // Seeds the LiveData with the empty list so observers get a value before any log arrives.
    mutableLogMessages.value = logs
    subscribeTo(
      receiveChannel = chatManager.debugLogsChannel,
      dispatcher = dispatchers.ui
    ) { newLogMessages: String ->
      logs.add(newLogMessages)
      // Setting the same list instance again still notifies observers, because setValue dispatches
      // on every call.
      mutableLogMessages.value = logs
    }
  }

  fun startSession() {
    launch {
      chatManager.startChat()
    }
  }

  fun sendWelcomeEvent() {
    launch {
      chatManager.sendWelcomeEvent()
    }
  }

  fun showHardcodedDummySentMessages() {
    launch {
      chatManager.sendSomeDummyMessages()
    }
  }
}
