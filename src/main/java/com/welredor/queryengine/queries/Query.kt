package com.welredor.queryengine.queries

/**
 * An event as queries see it; time is in epoch milliseconds.
 */
data class QueryEvent<P>(
    val name: String,
    val time: Long,
    val sessionId: String?,
    val viewId: String?,
    val properties: P
)

/**
 * What queries read besides the events. segments maps a party ("1p" for first-party segments, or a
 * provider) to its segments; lookalikes maps a model to its weights per party.
 */
data class QueryEnvironment(
    val now: Long,
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Map<String, Boolean>> = emptyMap(),
    val lookalikes: Map<String, Map<String, Map<String, Double>>> = emptyMap()
)

/**
 * A parsed query: whether a user's events and environment satisfy it.
 */
fun interface Query {
    fun matches(events: List<QueryEvent<*>>, environment: QueryEnvironment): Boolean
}

class ExternalQuery<P>(private val query: Query) {
    fun matches(events: List<QueryEvent<P>>, environment: QueryEnvironment): Boolean =
        query.matches(events, environment)
}
