/*
 * Suspending predicate that is true only for non-null outgoing content.
 */
package net.sydalor.android.content

import io.ktor.http.content.OutgoingContent

class ContentNotNullLambda() {
        suspend operator fun invoke(it: OutgoingContent?) = it != null
    }
