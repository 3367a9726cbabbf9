/*
 * Runs the splash-to-onboarding flow: it shows a splash state, waits, then signals the main feed,
 * signals a conversation onboarding, or steps through tutorial pages held in screenState.
 * Next-page commands arrive over the event bus and advance the page index. After the last page,
 * completion is stored in shared prefs and the main feed is signalled. Bus registration happens at
 * construction and is undone in onCleared.
 */
package com.torneren.android.app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.support.events.Onboarding
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.SingleLiveEvent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class SplashViewModel : HTVViewModel(AndroidDispatchers) {

    /**
     * Read-only view of mutableScreenState; it starts as Splash and later holds OnBoarding.
     */
    val screenState: LiveData<State>
        get() = mutableScreenState
    private val mutableScreenState = MutableLiveData<State>()

    /**
     * Posted with Unit only when the config enables conversation onboarding and the walkthrough
     * isn't skipped.
     */
    val launchOnboardingConversationEvent = SingleLiveEvent<Unit>()
    val launchActivityEvent = SingleLiveEvent<Unit>()

    init {
        // If a next-page command arrives while the state is still Splash, it goes straight to the
        // main feed.
        showSplash()
        registerToEventBus(this)
    }

    override fun onCleared() {
        unregisterFromEventBus(this)
        super.onCleared()
    }

    /**
     * Splash lasts 2500 ms, then the chat decision runs, then 500 ms more before routing, about 3
     * s in all.
     */
    private fun showSplash(): Job = launch(dispatchers.ui) {
        mutableScreenState.setValue(State.Splash)

        delay(2500)

        val skipWalkthrough = SharedPrefsUtils.getSkipWalkthrough()
        // A missing config counts as false.
        val useDialogFlow = app.getAppConfig()?.dialogflow_onboarding_enabled ?: false

        if (!skipWalkthrough && useDialogFlow) {
            initializeChatManagerPrematurely()
        }

        delay(500)
        onSplashTimeFinished(skipWalkthrough, useDialogFlow)
    }

    private fun initializeChatManagerPrematurely() {
        // Runs in GlobalScope instead of this class's launch, so nothing here cancels it.
        GlobalScope.launch(dispatchers.ui) {
            val chatManager = app.initializeNewChatManager()
            chatManager.startChat()
        }
    }

    private fun onSplashTimeFinished(skipWalkthrough: Boolean, useDialogFlow: Boolean) {
        // Order matters: when both flags are true, the skipped walkthrough wins and the main feed
        // opens.
        when {
            skipWalkthrough -> showMainFeedScreen()
            useDialogFlow -> showNewOnboardingScreen()
            else -> {
                // Location is added only without location permission, so the tutorial has one or
                // two pages and always starts at index 0.
                if (app.hasLocationPermissions()) mutableScreenState.postValue(
                    State.OnBoarding(
                        children = listOf(TutorialScreenType.Hamburger),
                        currentIndex = 0
                    )
                )
                else mutableScreenState.postValue(
                    State.OnBoarding(
                        children = listOf(
                            TutorialScreenType.Location,
                            TutorialScreenType.Hamburger
                        ),
                        currentIndex = 0
                    )
                )
            }
        }
    }

    @Subscribe
    fun onGoToNextPageCommand(event: Onboarding.GoToNextPageCommand) {
        (screenState.value as? State.OnBoarding)?.let { showNextPage(it) } ?: showMainFeedScreen()
    }

    /**
     * For example, with [Location, Hamburger], index 0 posts index 1, and index 1 equals
     * lastIndex, so onboarding completes.
     */
    private fun showNextPage(onBoarding: State.OnBoarding) = when {
        onBoarding.currentIndex == onBoarding.children.lastIndex -> onUserCompletedOnboarding()
        else -> mutableScreenState.postValue(State.OnBoarding(
            children = onBoarding.children,
            currentIndex = onBoarding.currentIndex + 1
        ))
    }

    /**
     * Marks the walkthrough as skipped, so the next launch goes straight to the main feed, and
     * turns on push, sound and vibration.
     */
    private fun onUserCompletedOnboarding() {
        SharedPrefsUtils.setSkipWalkthrough(true)
        SharedPrefsUtils.pushEnabled = true
        SharedPrefsUtils.pushSoundEnabled = true
        SharedPrefsUtils.pushVibrateEnabled = true
        showMainFeedScreen()
    }

    private fun showNewOnboardingScreen() {
        launchOnboardingConversationEvent.postValue(Unit)
    }

    private fun showMainFeedScreen() {
        launchActivityEvent.postValue(Unit)
    }

    sealed class State {
        object Splash : State()
        data class OnBoarding(val children: List<TutorialScreenType>, val currentIndex: Int) : State()
    }
}
