/*
 * Pairs the current query states with the query states last sent.
 */
package com.welredor.android.engine.model

import com.welredor.queryengine.queries.QueryStates

internal data class EngineState(
    val queryState: QueryStates,
    val lastSentState: QueryStates
)
