package com.welredor.android

import android.content.Context
import android.net.Uri
import java.util.UUID

/**
 * Stand-in for the welredor audience SDK's facade (shipped inside the app, but its facade and engine
 * wiring are missing). No network and no segment engine: tracked pages, events and the identity are
 * kept in memory.
 */
class Welredor private constructor() {
    /** Tracked events, oldest first: name and properties ("Pageview" for each tracked page). */
    val trackedEvents: MutableList<Pair<String, EventProperties?>> = mutableListOf()
    private var aliases: List<Alias> = emptyList()

    /** The aliases last set as the user's identity. */
    val identity: List<Alias> get() = aliases

    fun trackPage(properties: EventProperties?, title: String?, url: Uri, referrer: Uri?): PageTracker {
        trackedEvents += "Pageview" to properties
        return object : PageTracker {
            override fun track(eventName: String, properties: EventProperties?) {
                trackedEvents += eventName to properties
            }

            override fun pause() {}

            override fun resume() {}

            override fun close() {}
        }
    }

    fun eventTracker(): EventTracker = EventTracker { name, properties -> trackedEvents += name to properties }

    fun setIdentity(aliases: List<Alias>) {
        this.aliases = aliases
    }

    fun interface EventTracker {
        fun track(eventName: String, properties: EventProperties?)
    }

    class Builder {
        private var workspaceId: UUID? = null
        private var apiKey: UUID? = null

        fun context(context: Context): Builder = this

        fun workspaceId(workspaceId: UUID): Builder = apply { this.workspaceId = workspaceId }

        fun apiKey(apiKey: UUID): Builder = apply { this.apiKey = apiKey }

        fun build(): Welredor {
            requireNotNull(workspaceId) { "workspaceId is required" }
            requireNotNull(apiKey) { "apiKey is required" }
            return Welredor()
        }
    }
}
