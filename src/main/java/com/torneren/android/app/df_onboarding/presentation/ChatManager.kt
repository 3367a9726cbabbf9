/*
 * Runs one chat session through a DialogFlowSessionManager and shows its replies as a list of
 * ChatMessage items. Text and named events go out through the session manager, and the fulfillment
 * messages that come back are mapped to ChatMessage items. Those items are released one at a time,
 * with a typing indicator and delays in between. Every change to the list runs on the UI
 * dispatcher and republishes the same mutable list through LiveData. Failures are logged. A
 * TokenExpiredException clears the chat, restarts the session and resends the welcome event.
 */
package com.torneren.android.app.df_onboarding.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.android.hub.getError
import com.elnefen.android.hub.getOrNull
import com.elnefen.android.hub.getValue
import com.elnefen.dialogflow.domain.DialogFlowSessionManager
import com.elnefen.dialogflow.domain.TokenExpiredException
import com.elnefen.dialogflow.domain.model.DetectIntentResponse
import com.elnefen.dialogflow.domain.model.Message
import com.torneren.android.app.push.UserPushSubscriptions
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG as LOGGER_TAG
import com.torneren.android.app.utils.kotlinextensions.waitUntilIsFalse
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber

class ChatManager(
    val dfSessionManager: DialogFlowSessionManager,
    private val dispatchers: CoroutineDispatcherProvider = AndroidDispatchers,
) {

    /**
     * Set only after the session starts successfully, so a failed start leaves it false and a
     * later startChat tries again.
     */
    private var isInitialized = false
    /**
     * Lets a second startChat caller wait for a start already in progress instead of starting
     * another session.
     */
    private var isInitializing = false
    /**
     * The mapper gets a lambda, so it reads the push subscriptions list only when it calls the
     * lambda, not when this field is built.
     */
    private val mapper = ChatMessageMapper { UserPushSubscriptions.instance.subscriptionsList }

    private val displayedMessagesList = mutableListOf<ChatMessage>()
    /**
     * The LiveData starts out holding the backing list itself, so observers receive that same
     * mutable instance on every update.
     */
    private val displayedMessagesData = MutableLiveData<List<ChatMessage>>().apply {
        value = displayedMessagesList
    }
    val displayedMessages: LiveData<List<ChatMessage>> = displayedMessagesData
    val debugLogsChannel: ReceiveChannel<String>
        get() = dfSessionManager.debugLogsChannel

    suspend fun startChat() {
        if (isInitialized) {
            println("$LOG_TAG D: Tried to start session but it was already initialized")
            return
        }
        if (isInitializing) {
            println("$LOG_TAG D: Tried to start session but it is already initializing. Waiting until it finishes.")
            // Returns once the flag clears or the 4_000 limit is reached, without checking whether
            // that start succeeded.
            waitUntilIsFalse(4_000) { isInitializing }
            return
        }
        try {
            // The finally block clears this flag even when starting throws, so waiting callers are
            // never blocked by a failed start.
            isInitializing = true
            tryStartingChat()
        } catch (t: Throwable) {
            Timber.tag(LOGGER_TAG)
            Timber.e(t, "Error starting chat")
        } finally {
            isInitializing = false
        }
    }

    private suspend fun tryStartingChat() {
        // A Left result is only logged and leaves isInitialized false.
        val result = dfSessionManager.initializeSession()
        if (result is Either.Left) {
            val error = result.getError()
            Timber.tag(LOGGER_TAG)
            Timber.e(error, "Failed to initialize session")
        } else {
            isInitialized = true
            println("$LOG_TAG D: Started session: ${result.getOrNull()}")
        }
    }

    /**
     * A Right result shows the fulfillment messages, and a Left result goes to handleFailures,
     * which may restart the session.
     */
    suspend fun sendEvent(eventName: String) {
        val result = dfSessionManager.fireCustomEvent(eventName)
        println("$LOG_TAG D: customEventResult: $result")
        when (result) {
            is Either.Right -> processReceivedMessages(
                result.getValue().queryResult.fulfillmentMessages
            )
            is Either.Left -> handleFailures(result.getError())
        }
    }

    suspend fun sendWelcomeEvent() {
        sendEvent("HTV_WELCOME")
    }

    suspend fun sendText(
        text: String,
        displaySentMessageToo: Boolean
    ): Either<out Throwable, DetectIntentResponse> {
        val result = dfSessionManager.sendText(text)
        println("$LOG_TAG D: sendTextResult: $result")

        // The user's own text is echoed only when sending succeeded, and it appears before the
        // reply so the order reads naturally.
        if (result is Either.Right) {

            if (displaySentMessageToo) {
                displayMessages(listOf(ChatMessage.Text(isReceived = false, text = text)))
            }
            val sendMessageResponse = result.getValue()
            processReceivedMessages(sendMessageResponse.queryResult.fulfillmentMessages)

        } else if (result is Either.Left) {
            handleFailures(result.getError())
        }
        // The raw result is returned so the caller can react to either outcome as well.
        return result
    }

    private suspend fun handleFailures(error: Throwable) {
        Timber.tag(LOGGER_TAG)
        Timber.e(error, "Failed communicating with DialogFlow")
        if (error is TokenExpiredException) {
            // This must be reset first, or startChat would return early and no new session would
            // start.
            isInitialized = false
            eraseAllMessages()
            startChat()
            sendWelcomeEvent()
        }
    }

    suspend fun sendSomeDummyMessages() {
        val message1 = Message.Text(
            text = listOf(
                "This is a fake message with <a href=\"https://www.youtube.com/watch?v=dQw4w9WgXcQ\">a link</a> to an external url"
            )
        )
        val message2 = Message.Text(text = listOf("This is another fake SENT message!"))
        val message3 = Message.OSLocationPermission(
            locationGranted = "locationGranted",
            locationDenied = "locationDenied"
        )
        processReceivedMessages(listOf(message1, message2, message3))
    }

    private suspend fun processReceivedMessages(dfMessages: List<Message>) {
        val newChatMessages = mapper.mapReceivedMessages(dfMessages)
        displayMessages(newChatMessages)
    }

    /**
     * Example with a non-empty list and two received Text messages of 52 and 26 characters. The
     * first shows a typing indicator for 52*19=988 ms. The second waits 400 ms, then shows typing
     * for 26*19=494 ms.
     */
    suspend fun displayMessages(chatMessages: List<ChatMessage>) {
        val waitTimeBetweenMessages = 400L
        var lastMessage: ChatMessage? = null
        for (chatMessage in chatMessages) {
            // Pause between two consecutive received messages
            if (lastMessage != null && lastMessage.isReceived() && chatMessage.isReceived()) {
                delay(waitTimeBetweenMessages)
            }

            val timeToTypeMessage = calculateTimeInMsToTypeMessage(chatMessage)
            if (timeToTypeMessage > 0L) {
                displayMessage(ChatMessage.TypingSimulation)
                println("$LOG_TAG D: delaying $timeToTypeMessage ms")
                delay(timeToTypeMessage)
                eraseMessage(ChatMessage.TypingSimulation)
            }

            lastMessage = chatMessage
            displayMessage(chatMessage)
        }
    }

    private suspend fun refreshLiveData() {
        withContext(dispatchers.ui) {
            // Assigns the same list reference again, which still makes the LiveData notify
            // observers of the changed contents.
            displayedMessagesData.value = displayedMessagesList
        }
    }

    private suspend fun displayMessage(message: ChatMessage) {
        withContext(dispatchers.ui) {
            // refreshLiveData switches to the same dispatcher, so the add and the publish both
            // happen on the UI dispatcher.
            displayedMessagesList.add(message)
            refreshLiveData()
        }
    }

    suspend fun eraseAllMessages() {
        withContext(dispatchers.ui) {
            displayedMessagesList.clear()
            refreshLiveData()
        }
    }

    suspend fun eraseMessage(message: ChatMessage) {
        withContext(dispatchers.ui) {
            displayedMessagesList.remove(message)
            refreshLiveData()
        }
    }

    suspend fun replaceMessage(id: Int, newItem: ChatMessage) {
        // If no message has this id, the list is left unchanged but is still republished.
        val position = displayedMessagesList.indexOfFirst { it.id == id }
        if (position >= 0) {
            displayedMessagesList[position] = newItem
        }
        refreshLiveData()
    }

    @Suppress("MagicNumber")
    private fun calculateTimeInMsToTypeMessage(chatMessage: ChatMessage): Long {
        val millisecondsPerCharacter = MILLISECONDS_PER_CHARACTER

        var delayMs = 0L
        // When the list is empty the first message appears at once, with no typing delay.
        if (displayedMessagesList.isEmpty()) return delayMs

        val isReceivedMessage = chatMessage.isReceived()
        // Messages the user sent are never delayed.
        if (isReceivedMessage.not()) return delayMs

        when (chatMessage) {
            is ChatMessage.TypingSimulation -> {
            }
            is ChatMessage.Text -> {
                delayMs = chatMessage.text.length * millisecondsPerCharacter
            }
            else -> {
                // Received messages that are not text get a fixed delay of one second.
                delayMs = 1_000L
            }
        }
        return delayMs
    }

    companion object {
        private const val CHARACTERS_PER_SECOND = 52
        /**
         * Integer division gives 1000 / 52 = 19 ms per character.
         */
        private const val MILLISECONDS_PER_CHARACTER = 1_000L / CHARACTERS_PER_SECOND
    }
}
