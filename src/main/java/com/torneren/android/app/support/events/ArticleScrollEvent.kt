/*
 * Groups two scroll events that each pair a list position with the DetailContent there.
 */
package com.torneren.android.app.support.events

import com.elnefen.magnumapi.network.model.content.DetailContent

class ArticleScrollEvent {

    data class OnFirstVisibleContentChangedEvent(
        var position: Int,
        var content: DetailContent
    ) {

        /**
         * Prints only coid and title instead of the whole content, which keeps logs short.
         */
        override fun toString(): String {
            return "OnFirstVisibleContentChangedEvent(position: $position, coid: ${content.coid}, title: ${content.title})"
        }
    }

    data class OnHeaderReachedTheTopEvent(
            var position: Int,
            var content: DetailContent
    ) {

        override fun toString(): String {
            return "OnHeaderReachedTheTopEvent(position: $position, coid: ${content.coid}, title: ${content.title})"
        }
    }
}
