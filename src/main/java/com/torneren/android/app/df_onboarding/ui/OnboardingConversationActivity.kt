/*
 * Runs an onboarding chat screen. A view model built from the application's chat manager publishes
 * chat messages, and the activity splits each list three ways: chat bubbles for the RecyclerView,
 * a text field for email entry, and an OS location permission prompt. Adapter callbacks send user
 * answers back to the view model, along with the current location permission state read from the
 * OS and from a store of asked and never-ask-again permissions. A finish event from the view model
 * closes the screen. onCreate must assign the lateinit fields before any message update or scroll
 * uses them.
 */
package com.torneren.android.app.df_onboarding.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.hub.androidutils.permissions.hasBackgroundLocationPermissions
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.df_onboarding.presentation.OnboardingConversationViewModel
import com.torneren.android.app.df_onboarding.presentation.OnboardingConversationViewModelFactory
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_onboarding_conversation.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingConversationActivity : HTVActivity() {

    /**
     * The cast runs when the activity is constructed, so SharedPrefsUtils must implement
     * PermissionInfoDataStore or instantiation throws ClassCastException.
     */
    private val permissionsInfoStore = SharedPrefsUtils as PermissionInfoDataStore
    private lateinit var viewmodel: OnboardingConversationViewModel
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The adapter is built during field initialisation, before onCreate, and its three callbacks
     * are bound references to this activity's private handlers.
     */
    private val adapter: ConversationAdapter = ConversationAdapter(::onAlertsObjectAnswered, ::onCloseClicked, ::onQuestionAnswered)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_conversation)

        val isTestMode = intent?.getBooleanExtra("isInTestMode", false) ?: false
        // A missing or blank extra, for example "  ", fails takeIf and falls back to
        // "HTV_WELCOME".
        val eventName = intent?.getStringExtra("eventName")?.takeIf { it.isNotBlank() } ?: "HTV_WELCOME"
        // Reuses the chat manager the application already holds, and creates a new one only when
        // there is none.
        val chatManager = getApp().currentChatManager ?: getApp().initializeNewChatManager()

        // ViewModelProviders keeps the view model across configuration changes, so the factory
        // arguments only take effect when the view model is first created.
        viewmodel = ViewModelProviders.of(this, OnboardingConversationViewModelFactory(chatManager, isTestMode, eventName))
            .get(OnboardingConversationViewModel::class.java)

        layoutManager = LinearLayoutManager(this)
        onboardingConversation_recyclerView.layoutManager = layoutManager
        // The decoration looks up the message at each position through the adapter to decide the
        // bubble padding.
        onboardingConversation_recyclerView.addItemDecoration(BubbleMessagesPaddingDecoration(this, adapter::getChatMessage))

        onboardingConversation_recyclerView.itemAnimator = SlideInUpAnimator(OvershootInterpolator(0.7f))
        onboardingConversation_recyclerView.adapter = adapter
        // Every insertion scrolls to the newest message so the latest chat line stays in view.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                scrollToTheEnd()
            }
        })

        doOnChange(viewmodel.chatMessages, ::processMessages)
        doOnChange(viewmodel.finishOnboardingEvent, ::finishOnboarding)

        onboardingConversation_closeBT.setOnClickListener { onCloseClicked() }
        onboardingConversation_emailEntryET.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) viewmodel.onKeyboardEntrySubmitted(onboardingConversation_emailEntryET.text.toString())
            // Returning false leaves the event unconsumed, so the default editor action handling
            // still runs after submission.
            false
        }
    }

    private fun onCloseClicked() = viewmodel.onCloseClicked()

    /**
     * The chat manager is released only when moving on to the main screen. On the other path the
     * application keeps it for later reuse.
     */
    private fun finishOnboarding(launchMainScreen: Boolean) {
        if (launchMainScreen) {
            Navigator.startMainActivity(this)
            getApp().releaseCurrentChatManager()
        }
        finish(false)
    }

    /**
     * Scrolls to the last adapter index, itemCount - 1.
     */
    private fun scrollToTheEnd() = layoutManager.scrollToPosition(adapter.itemCount - 1)

    private fun processMessages(messages: List<ChatMessage>) {
        // EmailEntry and OSLocationPermission are control messages and never appear as bubbles.
        // The loading view shows whenever no displayable message remains.
        val displayMessages = messages.filter { it !is ChatMessage.EmailEntry && it !is ChatMessage.OSLocationPermission }
        adapter.setChatMessages(displayMessages)
        onboardingConversation_loadingView.setVisible(displayMessages.isEmpty())

        val emailEntryMessages = messages.filterIsInstance<ChatMessage.EmailEntry>()
        // The field's visibility follows each update: it is shown while any EmailEntry message is
        // present and hidden otherwise.
        if (emailEntryMessages.firstOrNull() == null) {
            hideEmailEntryKeyboard()
        } else {
            showEmailEntryKeyboard()
        }

        val permissionRequests = messages.filterIsInstance<ChatMessage.OSLocationPermission>()
        // A prompt is requested on every update that still contains an OSLocationPermission
        // message. The result arrives in onLocationPermissionRequestFinished.
        if (permissionRequests.firstOrNull() != null) {
            // Request code for the location permission prompt
            requestLocationPermission(47)
        }
    }

    override fun onLocationPermissionRequestFinished(requestCode: Int) {
        // Ignores the request code and reports the permissions currently granted, both foreground
        // and background.
        viewmodel.onLocationPermissionRequestFinished(hasLocationPermissions(this), hasBackgroundLocationPermissions(this))
    }

    private fun onAlertsObjectAnswered(alertsObject: ChatMessage.AlertsObject) {
        if (alertsObject.type is ChatMessage.AlertsObject.AlertsObjectType.Weather) {
            // From Android Q, background location is a separate permission, so "asked" requires
            // both fine and background location to have been asked. Below Q only fine location
            // counts.
            val wasLocationPermissionAsked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsInfoStore.askedPermissionsSet.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && permissionsInfoStore.askedPermissionsSet.contains(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                permissionsInfoStore.askedPermissionsSet.contains(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // A permission should be asked unless it is recorded as never-ask-again. Below Q,
            // shouldAskBackgroundLocation is always false.
            val shouldAskFineLocation = !permissionsInfoStore.neverAskAgainPermissionsSet.contains(Manifest.permission.ACCESS_FINE_LOCATION)
            val shouldAskBackgroundLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !permissionsInfoStore.neverAskAgainPermissionsSet.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            Timber.tag(LOG_TAG)
            Timber.d("askedPermissionsSet: ${permissionsInfoStore.askedPermissionsSet}")
            Timber.tag(LOG_TAG)
            Timber.d("neverAskAgainPermissionsSet: ${permissionsInfoStore.neverAskAgainPermissionsSet}")
            // Weather alerts take a separate view model path that carries all the permission
            // flags, while other alert types pass only the object.
            viewmodel.onWxAlertsObjectAnswered(
                alertsObject,
                hasLocationPermissions(this),
                shouldAskFineLocation,
                hasBackgroundLocationPermissions(this),
                shouldAskBackgroundLocation,
                wasLocationPermissionAsked
            )
        } else {
            viewmodel.onAlertsObjectAnswered(alertsObject)
        }
    }

    private fun onQuestionAnswered(questionAnswer: ChatMessage.QuestionAnswer, answer: ChatMessage.QuestionAnswer.Answer) {
        // Every question answer includes whether location is granted and whether fine location was
        // ever asked.
        viewmodel.onQuestionAnswered(questionAnswer, answer,
            hasLocationPermissions(this),
            permissionsInfoStore.askedPermissionsSet.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    private fun showEmailEntryKeyboard() {
        onboardingConversation_emailEntryET.visibility = View.VISIBLE
        onboardingConversation_emailEntryET.requestFocus()
        ViewUtils.showKeyboard(this, onboardingConversation_emailEntryET)
        // The 500 ms delay on the main dispatcher lets the keyboard appear before scrolling, so
        // the last message is not left hidden behind it.
        launch(Dispatchers.Main) {
            delay(500)
            scrollToTheEnd()
        }
    }

    private fun hideEmailEntryKeyboard() {
        ViewUtils.hideKeyboard(onboardingConversation_emailEntryET)
        // GONE removes the field from the layout, so it takes no space while hidden.
        onboardingConversation_emailEntryET.visibility = View.GONE
    }
}
