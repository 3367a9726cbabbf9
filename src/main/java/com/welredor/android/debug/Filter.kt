/*
 * Filters the debug panel offers, each with a display label and a predicate over debug actions.
 */
package com.welredor.android.debug

internal enum class Filter(val text: String) {
    ALL("All"),
    EVENTS("Events"),
    IDENTITY("Identities"),
    TARGETING("Impressions"),
    COHORTS("Cohorts");

    /**
     * ALL accepts every action; each other filter matches actions by their type.
     */
    val instanceFilter: (DebugAction) -> Boolean
        get() = when (this) {
            ALL -> { _ -> true }
            EVENTS -> { action -> action is EventTracked || action is EventPublished }
            IDENTITY -> { action -> action is Identification || action is IdentityPublished }
            TARGETING -> { action -> action is AdRequest }
            COHORTS -> { action -> action is CohortUpdate }
        }
}
