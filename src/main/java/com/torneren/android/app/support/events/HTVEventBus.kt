/*
 * Extends greenrobot EventBus so that the sender-taking post and postSticky, register and
 * unregister each write a Timber line tagged with the bus's LOG_TAG before handing off to the base
 * class. Senders pass themselves so the log names them, and subscribers can call logEventReceived
 * when they consume an event. A lazily created shared instance is reached through default, and
 * register consults it to skip objects it already holds.
 */
package com.torneren.android.app.support.events

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.NoSubscriberEvent
import timber.log.Timber

/**
 * EventBus that logs posting, registering and unregistering.
 */
class HTVEventBus : EventBus() {
    init {
        LOG_TAG
            .apply {
                // Timber.tag applies only to the next log call, so it is set right before every
                // message in this class.
                Timber.tag(this)
                Timber.d("HTVEventBus instance created.")
            }
    }

    /**
     * A NoSubscriberEvent, which EventBus posts itself when an event finds no subscriber, gets
     * only a verbose line. Every other event gets a debug line that names the event and the sender
     * and may carry a sticky mark.
     */
    private fun logPostedEvent(
        sender: Any?,
        event: Any,
        sticky: Boolean,
    ) {
        // NoSubscriberEvent only gets a verbose log line
        event.takeIf { it is NoSubscriberEvent }
            ?.apply {
                "No subscribers registered for $LOG_TAG"
                    .also { message ->
                        this@HTVEventBus
                            .LOG_TAG
                            .apply {
                                Timber.tag(this)
                                Timber.v(message)
                            }
                    }
            }
            ?: run {
                // Example: a sticky post logs "<event tag> posted by <sender tag> [Sticky]", while
                // a normal post ends in a trailing space instead.
                val whichType =
                    if (sticky) {
                        "[Sticky]"
                    } else {
                        ""
                    }
                "${event.LOG_TAG} posted by ${sender?.LOG_TAG ?: "UNKNOWN"} $whichType"
                    .also { message ->
                        this@HTVEventBus
                            .LOG_TAG
                            .apply {
                                Timber.tag(this)
                                Timber.d(message)
                            }
                    }
            }
    }

    /**
     * Logging comes before super.post, so the post line is written before any subscriber that runs
     * on the posting thread.
     */
    fun post(
        sender: Any,
        event: Any,
    ) {
        logPostedEvent(sender = sender, event = event, sticky = false)
        super.post(event)
    }

    /**
     * The base bus also keeps the sticky event, so subscribers registered later still receive it.
     */
    fun postSticky(
        sender: Any,
        event: Any,
    ) {
        logPostedEvent(sender = sender, event = event, sticky = true)
        super.postSticky(event)
    }

    /**
     * The duplicate check queries the shared default instance rather than this one. A subscriber
     * already held there is logged and skipped, which avoids the exception EventBus throws on a
     * second register.
     */
    override fun register(subscriber: Any) {
        // Check if subscriber is already registered
        if (default.isRegistered(subscriber)) {
            "Tried to subscribe to object ${subscriber.LOG_TAG} but it's already subscribed"
                .also { message ->
                    LOG_TAG
                        .apply {
                            Timber.tag(this)
                            Timber.v(message)
                        }
                }
            return
        }

        "Registered subscriber: ${subscriber.LOG_TAG}"
            .also { message ->
                LOG_TAG
                    .apply {
                        Timber.tag(this)
                        Timber.v(message)
                    }
            }

        super.register(subscriber)
    }

    /**
     * Synchronized on this bus instance, so concurrent unregister calls run one at a time;
     * register has no such lock.
     */
    @Synchronized
    override fun unregister(subscriber: Any) {
        "Unregistered subscriber: ${subscriber.LOG_TAG}"
            .also { message ->
                LOG_TAG
                    .apply {
                        Timber.tag(this)
                        Timber.v(message)
                    }
            }
        super.unregister(subscriber)
    }

    /**
     * The extension's receiver is the consuming subscriber, which the message names after
     * "received by".
     */
    companion object {
        /**
         * Wrapper function to allow for calling
         * logEventReceived() inside Companion object when
         * an event is being consumed.
         *
         * @receiver Any
         * @param event Any
         */
        @JvmStatic
        fun Any.logEventReceived(event: Any) {
            "${event.LOG_TAG} received by ${this.LOG_TAG}"
                .also { message ->
                    this@Companion
                        .LOG_TAG
                        .apply {
                            Timber.tag(this)
                            Timber.v(message)
                        }
                }
        }

        /**
         * lazy creates the bus once, on the first read of default, and its init block logs that
         * creation.
         */
        private val lazyDefaultBus =
            lazy {
                HTVEventBus()
            }

        /**
         * JvmStatic also exposes this as a static getDefault() on HTVEventBus that returns this
         * subclass instance.
         */
        @JvmStatic
        val default: HTVEventBus
            get() = lazyDefaultBus.value
    }
}
