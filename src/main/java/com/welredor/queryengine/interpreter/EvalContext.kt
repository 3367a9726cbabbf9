package com.welredor.queryengine.interpreter

/**
 * The lookups of one set of query definitions: an integer argument is an index into them.
 */
data class EvalContext(
    val literals: List<String>,
    val events: List<String>,
    val properties: List<List<String>>,
    val ahoCorasickLookups: List<List<Map<String, Int>>>,
    val subexpressions: Interpreter.SubexpressionsLookup
)

data class QueryDefinitions(
    val queries: Map<String, QJson>,
    val literalsLookup: List<String> = emptyList(),
    val eventsLookup: List<String> = emptyList(),
    val propertiesLookup: List<List<String>> = emptyList(),
    val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
    val subexpressionsLookup: List<QJson>? = null
)

/**
 * Defaults of the trailing result predicate: a query or array function without one accepts any
 * result.
 */
internal object DefaultArguments {
    val whereDefault: QJson = QJson.FunctionRef("t")
    val arrayDefault: QJson = QJson.FunctionRef("t")
}
