package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyType

/**
 * Builds queries over a user's events. filter runs on an event's properties; result runs on what a
 * query computes (a count or an aggregate as Double, or a property value).
 */
class Queries<P>(
    private val propertyType: PropertyType<P>,
    private val predicates: Predicates<P>
) {
    @Suppress("UNCHECKED_CAST")
    private fun read(event: QueryEvent<*>, property: PropertyIdentifier): Any? =
        propertyType.get(event.properties as P, property.path)

    private fun List<QueryEvent<*>>.where(event: EventIdentifier, test: (Any?) -> Boolean) =
        filter { it.name == event.name && test(it.properties) }

    private fun List<QueryEvent<*>>.values(property: PropertyIdentifier) =
        mapNotNull { (read(it, property) as? Number)?.toDouble() }

    fun countWhere(event: EventIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean) =
        Query { events, _ -> result(events.where(event, filter).size.toDouble()) }

    /** The count stops at bound. */
    fun boundedCountWhere(event: EventIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean, bound: Long) =
        Query { events, _ -> result(minOf(events.where(event, filter).size.toLong(), bound).toDouble()) }

    fun sumWhere(event: EventIdentifier, filter: (Any?) -> Boolean, property: PropertyIdentifier, result: (Any?) -> Boolean) =
        Query { events, _ -> result(events.where(event, filter).values(property).sum()) }

    fun maxWhere(event: EventIdentifier, filter: (Any?) -> Boolean, property: PropertyIdentifier, result: (Any?) -> Boolean) =
        Query { events, _ -> result(events.where(event, filter).values(property).maxOrNull()) }

    /** result runs on the property of the first event that passes filter. */
    fun firstMatch(event: EventIdentifier, filter: (Any?) -> Boolean, property: PropertyIdentifier, result: (Any?) -> Boolean) =
        Query { events, _ -> result(events.where(event, filter).firstOrNull()?.let { read(it, property) }) }

    /** The query over the events up to the n-th event of the given name. */
    fun firstN(query: Query, event: EventIdentifier, n: Number) = Query { events, environment ->
        var seen = 0
        query.matches(events.takeWhile { it.name != event.name || ++seen <= n.toInt() }, environment)
    }

    /** The query, as long as fewer than n events of the given name happened. */
    fun lessThanN(query: Query, event: EventIdentifier, n: Number) = Query { events, environment ->
        events.count { it.name == event.name } < n.toDouble() && query.matches(events, environment)
    }

    /** The query over the events of the last duration milliseconds, its start kept in whole buckets. */
    fun timeWindow(query: Query, duration: Number, buckets: Number) = Query { events, environment ->
        val size = maxOf(1L, duration.toLong() / maxOf(1L, buckets.toLong()))
        val start = (environment.now - duration.toLong()) / size * size
        query.matches(events.filter { it.time >= start }, environment)
    }

    fun sessionQuery(query: Query) = Query { events, environment ->
        query.matches(events.filter { it.sessionId == environment.sessionId }, environment)
    }

    fun viewQuery(query: Query) = Query { events, environment ->
        query.matches(events.filter { it.viewId == environment.viewId }, environment)
    }

    /** result runs on the number of sessions with an event of the given name. */
    fun sessionCount(event: EventIdentifier, result: (Any?) -> Boolean) = Query { events, _ ->
        result(events.filter { it.name == event.name }.mapNotNull { it.sessionId }.distinct().size.toDouble())
    }

    /** result runs on the number of sessions whose events satisfy the query. */
    fun distinctSessions(query: Query, result: (Any?) -> Boolean) = Query { events, environment ->
        result(events.filter { it.sessionId != null }.groupBy { it.sessionId }.values.count { query.matches(it, environment) }.toDouble())
    }

    fun andQuery(a: Query, b: Query) = Query { events, environment -> a.matches(events, environment) && b.matches(events, environment) }

    fun orQuery(a: Query, b: Query) = Query { events, environment -> a.matches(events, environment) || b.matches(events, environment) }

    fun andQueries(queries: List<Query>) = Query { events, environment -> queries.all { it.matches(events, environment) } }

    fun orQueries(queries: List<Query>) = Query { events, environment -> queries.any { it.matches(events, environment) } }

    fun firstPartyQuery(segment: String) = Query { _, environment -> environment.segments["1p"]?.get(segment) == true }

    /**
     * Whether the provider puts the user in the segment; whenMissing when the provider sent no
     * data. activation names the data usage the caller accounts for.
     */
    fun secondPartyQuery(provider: String, segment: String, whenMissing: Boolean, activation: String) =
        partyQuery(provider, segment, whenMissing)

    fun thirdPartyQuery(provider: String, segment: String, whenMissing: Boolean, activation: String) =
        partyQuery(provider, segment, whenMissing)

    private fun partyQuery(provider: String, segment: String, whenMissing: Boolean) = Query { _, environment ->
        environment.segments[provider]?.let { it[segment] == true } ?: whenMissing
    }

    /** result runs on the sum of the model's weights of the user's first-party segments. */
    fun lookalikeModelQuery(model: String, result: (Any?) -> Any?) = Query { _, environment ->
        val weights = environment.lookalikes[model]?.get("1p").orEmpty()
        val segments = environment.segments["1p"].orEmpty().filterValues { it }.keys
        result(segments.sumOf { weights[it] ?: 0.0 }) == true
    }

    fun makeQuery(query: Query): ExternalQuery<P> = ExternalQuery(query)
}
