/*
 * Builds an OnboardingConversationViewModel from the chat manager, test-mode flag and first event
 * held here, whatever class is requested.
 */
package com.torneren.android.app.df_onboarding.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OnboardingConversationViewModelFactory(
  private val chatManager: ChatManager,
  private val isInTestMode: Boolean,
  private val firstEventToSend: String
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The cast is unchecked because T comes from the caller while the built type is fixed.
    @Suppress("UNCHECKED_CAST")
    return OnboardingConversationViewModel(
      chatManager = chatManager,
      isInTestMode = isInTestMode,
      firstEventToSend = firstEventToSend
    ) as T
  }
}
