/*
 * Turns a JSON-like query tree (QJson) into executable query objects. parse builds one EvalContext
 * from the definitions' lookup tables, evaluates each named query, and hands the resulting Query
 * to Queries.makeQuery. Evaluation turns primitives into Kotlin values and sends every function
 * call or reference through the commands table, whose handler objects are each constructed with a
 * reference to this interpreter. Index-valued parameters are resolved against the context's
 * literal, event, property and Aho-Corasick tables. Subexpressions are cached after their first
 * successful evaluation and shared through the context.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.EventIdentifier
import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.FSMIdentifier
import com.welredor.queryengine.queries.LiteralIdentifier
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import com.welredor.queryengine.queries.SubexpressionIdentifier
import net.sydalor.android.interpreterfunctions.AggregateSumFunction
import net.sydalor.android.interpreterfunctions.AhoCorasickSearchAltFunction
import net.sydalor.android.interpreterfunctions.AhoCorasickSearchFunction
import net.sydalor.android.interpreterfunctions.AlwaysTrue
import net.sydalor.android.interpreterfunctions.AndFunction
import net.sydalor.android.interpreterfunctions.AndQueries
import net.sydalor.android.interpreterfunctions.AndQuery
import net.sydalor.android.interpreterfunctions.AnyPredicateFunction
import net.sydalor.android.interpreterfunctions.ArrayContainsLiteralRef
import net.sydalor.android.interpreterfunctions.BoundedCountWhereFunction
import net.sydalor.android.interpreterfunctions.CountExactFunction
import net.sydalor.android.interpreterfunctions.CountFunction
import net.sydalor.android.interpreterfunctions.DistinctSessionQuery
import net.sydalor.android.interpreterfunctions.FirstMatchFunction
import net.sydalor.android.interpreterfunctions.FirstNFunction
import net.sydalor.android.interpreterfunctions.FirstPartyQuery
import net.sydalor.android.interpreterfunctions.GreaterEqualReferenceFunction
import net.sydalor.android.interpreterfunctions.GreaterReferenceFunction
import net.sydalor.android.interpreterfunctions.IdPredicate
import net.sydalor.android.interpreterfunctions.IsEqualLiteralRef
import net.sydalor.android.interpreterfunctions.IsGreaterEqualLiteral
import net.sydalor.android.interpreterfunctions.IsGreaterLiteral
import net.sydalor.android.interpreterfunctions.IsLessEqualLiteral
import net.sydalor.android.interpreterfunctions.IsLessLiteral
import net.sydalor.android.interpreterfunctions.IsNotEqualLiteralRef
import net.sydalor.android.interpreterfunctions.IsNotZeroFunction
import net.sydalor.android.interpreterfunctions.LookalikeModelQuery
import net.sydalor.android.interpreterfunctions.NotFunction
import net.sydalor.android.interpreterfunctions.OrFunction
import net.sydalor.android.interpreterfunctions.OrQueries
import net.sydalor.android.interpreterfunctions.OrQuery
import net.sydalor.android.interpreterfunctions.PropertyContainsLiteral
import net.sydalor.android.interpreterfunctions.PropertyEqualLiteralRef
import net.sydalor.android.interpreterfunctions.PropertyEqualLiteralRefAlternate
import net.sydalor.android.interpreterfunctions.PropertyGreaterEqualFunction
import net.sydalor.android.interpreterfunctions.PropertyGreaterFunction
import net.sydalor.android.interpreterfunctions.PropertyLess
import net.sydalor.android.interpreterfunctions.PropertyLessEqualAltFunction
import net.sydalor.android.interpreterfunctions.PropertyLessEqualFunction
import net.sydalor.android.interpreterfunctions.PropertyLessFunction
import net.sydalor.android.interpreterfunctions.PropertyNotEqualLiteralFunction
import net.sydalor.android.interpreterfunctions.PropertyNotEqualReferenceFunction
import net.sydalor.android.interpreterfunctions.PropertySubString
import net.sydalor.android.interpreterfunctions.PropertySubStringFunction
import net.sydalor.android.interpreterfunctions.PropertyTimeEqualFunction
import net.sydalor.android.interpreterfunctions.PropertyTimeGreater
import net.sydalor.android.interpreterfunctions.PropertyTimeGreaterEqual
import net.sydalor.android.interpreterfunctions.PropertyTimeLess
import net.sydalor.android.interpreterfunctions.PropertyTimeLessEqual
import net.sydalor.android.interpreterfunctions.ReferenceFunction
import net.sydalor.android.interpreterfunctions.SecondPartyQuery
import net.sydalor.android.interpreterfunctions.SessionCountQuery
import net.sydalor.android.interpreterfunctions.SessionQueryFunction
import net.sydalor.android.interpreterfunctions.StringArrayContainsAlternate
import net.sydalor.android.interpreterfunctions.StringArrayContainsFactory
import net.sydalor.android.interpreterfunctions.StringArrayEqualFunction
import net.sydalor.android.interpreterfunctions.StringArrayNotContainsAlternate
import net.sydalor.android.interpreterfunctions.StringArrayNotContainsFactory
import net.sydalor.android.interpreterfunctions.StringArrayNotEqualFunction
import net.sydalor.android.interpreterfunctions.SubstringCheckFunction
import net.sydalor.android.interpreterfunctions.ThirdPartyQuery
import net.sydalor.android.interpreterfunctions.TimeBetweenFunction
import net.sydalor.android.interpreterfunctions.TimeEqualFunction
import net.sydalor.android.interpreterfunctions.TimeGreaterEqualLiteral
import net.sydalor.android.interpreterfunctions.TimeGreaterFunction
import net.sydalor.android.interpreterfunctions.TimeLessEqualLiteral
import net.sydalor.android.interpreterfunctions.TimeLessLiteral
import net.sydalor.android.interpreterfunctions.TimeNotEqualFunction
import net.sydalor.android.interpreterfunctions.TimeNotEqualReferenceFunction
import net.sydalor.android.interpreterfunctions.ViewQueryFunction

/**
 * The three constructor arguments are kept only through predicates and queries: propertyType goes
 * to both, while sha1 and encodeBase64 go only to Predicates.
 */
class Interpreter<P>(propertyType: PropertyType<P>, sha1: (ByteArray) -> ByteArray, encodeBase64: (ByteArray) -> String) {

  /**
   * A per-context subexpression table: unparsed holds the raw definitions addressed by index, and
   * parsed caches the evaluated result for each index already resolved, so repeated references
   * reuse one object.
   */
  data class SubexpressionsLookup(
    val unparsed: List<QJson>,
    val parsed: MutableMap<Int, Any>
  )

  val predicates = Predicates<P>(propertyType = propertyType, sha1 = sha1, encodeBase64 = encodeBase64)
  /**
   * Queries receives the predicates instance, and property initializers run top to bottom, so
   * predicates must stay above this line; both are also initialized before commands builds its
   * handler objects.
   */
  val queries = Queries<P>(propertyType = propertyType, predicates = predicates)

  /**
   * Dispatches by exact command name, and the name is also handed to the handler. A handler
   * returning null is treated like an unknown name, so either case ends in
   * IllegalArgumentException, which parse catches to drop the query.
   */
  fun runCommand(context: EvalContext, command: String, params: List<QJson>): Any? {
    val handler = commands[command]
    if (handler != null) {
      val result = handler(context, command, params)
      if (result != null) {
        return result
      }
    }
    throw IllegalArgumentException("Not implemented command \"$command\"")
  }

  /**
   * Maps one QJson node to a plain value. Function calls get their parameters raw and unevaluated,
   * so each handler decides which to evaluate and which to read as indexes or references.
   */
  fun evaluate(context: EvalContext, query: QJson): Any? {
    return when (query) {
      is QJson.QJsonPrimitive.QNull -> null
      is QJson.QJsonPrimitive.QLong -> query.value.toDouble()
      is QJson.QJsonPrimitive.QDouble -> query.value
      is QJson.QJsonPrimitive.QBoolean -> query.value
      is QJson.QJsonPrimitive.QString -> query.value
      is QJson.QArray -> query.value.map { evaluate(context, it) }
      is QJson.FunctionCall -> runCommand(context, query.command, query.params)
      is QJson.FunctionRef -> runCommand(context, query.command, emptyList())
    }
  }

  /**
   * One context serves every query, so the subexpression cache persists across queries: a
   * subexpression used by two queries is evaluated once and the same object is reused by both.
   */
  fun parse(queries: QueryDefinitions): Map<String, ExternalQuery<P>> {
    val context = EvalContext(
      literals = queries.literalsLookup,
      events = queries.eventsLookup,
      properties = queries.propertiesLookup,
      ahoCorasickLookups = queries.ahoCorasickLookup.orEmpty(),
      subexpressions = queries.subexpressionsLookup?.let {
        SubexpressionsLookup(unparsed = it, parsed = mutableMapOf())
      } ?: SubexpressionsLookup(unparsed = emptyList(), parsed = mutableMapOf())
    )

    // The result maps each query name to its built query; if a name appears twice among the
    // entries, toMap keeps the later one.
    return queries.queries
      .mapNotNull { (name, query) ->
        val queryEvaluated = try {
          // Only IllegalArgumentException is caught, which covers unknown commands, failed require
          // checks and the helpers' type errors; the query is then left out of the result instead
          // of failing the whole parse.
          evaluate(context, query) as Query
        } catch (e: IllegalArgumentException) {
          null
        }
        // this.queries names the Queries property; the bare name here would be parse's own
        // parameter.
        queryEvaluated?.let { name to this.queries.makeQuery(queryEvaluated) }
      }
      .toMap()
  }

  // Appends the trailing defaults needed to bring params up to the given count.
  internal fun addDefaults(params: List<QJson>, count: Int, vararg defaults: QJson): List<QJson> =
    buildList {
      addAll(params)
      // defaults lists a value for every position up to count, and only its last count minus
      // params.size values are appended, so they line up with the missing trailing positions.
      // Example: one param, count 3, defaults (d0, d1, d2) gives takeLast(2), so the result is
      // [p0, d1, d2]. If params already exceeds count, the negative argument makes takeLast throw
      // IllegalArgumentException.
      addAll(defaults.takeLast(count - size))
    }

  // Expects [command ref, property, argument array]; runs the command on each argument.
  internal fun <A, R> higherOrderPredicate(
    context: EvalContext,
    params: List<QJson>,
    predicate: (PropertyIdentifier, List<Any?>) -> (A) -> R
  ): (A) -> R {
    // A wrong parameter count fails here with IllegalArgumentException; wrong node types at
    // positions 0 or 2 fail the casts below with ClassCastException instead.
    require(params.size == 3)
    val command = (params[0] as QJson.FunctionRef).command
    // Each array element is run through the referenced command as its single parameter, e.g. [ref
    // f, p, [a, b]] yields [f(a), f(b)], and only then is the property resolved.
    val arguments = (params[2] as QJson.QArray).value.map { runCommand(context, command, listOf(it)) }
    return predicate(toPropertyIdentifier(context, params[1]), arguments)
  }

  /**
   * A number is an index into the context's event table, and a string is taken as the event
   * directly.
   */
  internal fun toEventIdentifier(context: EvalContext, event: QJson): EventIdentifier = when (event) {
    is QJson.QJsonPrimitive.QLong -> EventIdentifier(context.events[event.value.toInt()])
    is QJson.QJsonPrimitive.QString -> EventIdentifier(event.value)
    else -> throw IllegalArgumentException("Not a string or int: $event")
  }

  // Builds the automaton from the Aho-Corasick lookup; "su" and "te" entries are stored apart
  // from the character transitions.
  internal fun toFSMIdentifier(context: EvalContext, fsm: QJson): FSMIdentifier {
    if (fsm !is QJson.QJsonPrimitive.QLong) {
      throw IllegalArgumentException("Must be a reference (index), was: $fsm")
    }
    // Each state's entries become (key, value) pairs. Transitions keep every key other than "su"
    // and "te" and use only the key's first character as the input character.
    val states = context.ahoCorasickLookups[fsm.value.toInt()].map { it.toList() }
    val transitions = states.map { state ->
      state
        .filter { it.first != "su" && it.first != "te" }
        .map { it.first.first() to it.second }
    }
    // The two unzips split the per-state pair lists into parallel per-state lists, so chars[i][k]
    // leads to targets[i][k].
    val (chars, targets) = transitions.map { it.unzip() }.unzip()
    val suffixLinks = IntArray(states.size)
    val terminals = BooleanArray(states.size)
    for (i in 0 until states.size) {
      // A state without "su" gets 0, and "te" counts by its presence alone, whatever value it
      // holds. Example: entries a→1, su→0, te→1 give chars ['a'], targets [1], link 0, terminal
      // true.
      suffixLinks[i] = states[i].firstOrNull { it.first == "su" }?.second ?: 0
      terminals[i] = states[i].firstOrNull { it.first == "te" } != null
    }
    return FSMIdentifier(
      chars.map { it.toCharArray() }.toTypedArray(),
      targets.map { it.toIntArray() }.toTypedArray(),
      suffixLinks,
      terminals
    )
  }

  /**
   * Unlike the other resolvers, this one accepts a JSON null and wraps it as a null literal.
   */
  internal fun toLiteralIdentifier(context: EvalContext, literal: QJson): LiteralIdentifier = when (literal) {
    is QJson.QJsonPrimitive.QLong -> LiteralIdentifier(context.literals[literal.value.toInt()])
    is QJson.QJsonPrimitive.QString -> LiteralIdentifier(literal.value)
    is QJson.QJsonPrimitive.QNull -> LiteralIdentifier(null)
    else -> throw IllegalArgumentException("Not a string or int: $literal")
  }

  /**
   * Only an integer node is accepted; a QDouble is rejected even when it is whole, e.g. 2.0.
   */
  internal fun toLong(value: QJson): Long = when (value) {
    is QJson.QJsonPrimitive.QLong -> value.value
    else -> throw IllegalArgumentException("Must be a Long, was: $value")
  }

  /**
   * A number indexes the context's property table, a string becomes a one-element path, and an
   * array must hold only strings. An empty array passes the all check and yields an empty list.
   */
  internal fun toPropertyIdentifier(
    context: EvalContext,
    property: QJson
  ): PropertyIdentifier = when (property) {
    is QJson.QJsonPrimitive.QLong -> PropertyIdentifier(context.properties[property.value.toInt()])
    is QJson.QJsonPrimitive.QString -> PropertyIdentifier(listOf(property.value))
    is QJson.QArray -> {
      if (property.value.all { it is QJson.QJsonPrimitive.QString }) {
        PropertyIdentifier(property.value.map { (it as QJson.QJsonPrimitive.QString).value })
      } else {
        throw IllegalArgumentException("Not a string or list of strings: $property")
      }
    }
    else -> throw IllegalArgumentException("Not a string or list of strings: $property")
  }

  // Subexpressions are evaluated once and cached by index.
  internal fun toSubexpressionIdentifier(context: EvalContext, subexpression: QJson): SubexpressionIdentifier {
    // A non-integer index fails this cast with ClassCastException rather than
    // IllegalArgumentException.
    val index = (subexpression as QJson.QJsonPrimitive.QLong).value.toInt()
    val lookup = context.subexpressions
    // The cache never holds null, because a null result throws below, so a miss means the index is
    // not yet resolved. A failed evaluation stores nothing, so a later reference evaluates it
    // again.
    val parsed = lookup.parsed[index] ?: run {
      val unparsed = lookup.unparsed[index]
      val result = when (unparsed) {
        is QJson.FunctionRef -> evaluate(context, unparsed)
        is QJson.FunctionCall -> evaluate(context, unparsed)
        else -> throw IllegalArgumentException("Unexpected type in subexpression, got $unparsed")
      } ?: throw IllegalArgumentException("Unexpected null when parsing subexpression")
      // The result is stored before it is returned, so every later reference to this index within
      // the same context skips evaluation.
      lookup.parsed[index] = result
      result
    }
    // The identifier carries the index as well, so all references to one index share both the
    // cached value and the index.
    return SubexpressionIdentifier(parsed, index)
  }

  /**
   * Maps each exact command name to a handler. Each handler object is built once here with this
   * interpreter and bound through its invoke. Names must be unique, since mapOf keeps only the
   * last value for a repeated key, and they are matched exactly, so "e" and "e_" are separate
   * commands. The "te" command key is looked up apart from the "te" state entries read in
   * toFSMIdentifier.
   */
  val commands = mapOf<String, (context: EvalContext, command: String, params: List<QJson>) -> Any?>(
    "as" to AggregateSumFunction<P>(this)::invoke,
    "os" to AnyPredicateFunction<P>(this)::invoke,
    "acs_" to AhoCorasickSearchFunction<P>(this)::invoke,
    "pacs" to AhoCorasickSearchAltFunction<P>(this)::invoke,
    "cw" to CountWhereFunction<P>(this)::invoke,
    "cb" to BoundedCountWhereFunction<P>(this)::invoke,
    "ftn" to FirstNFunction<P>(this)::invoke,
    "af_i" to ArrayIntersectionFunction<P>(this)::invoke,
    "af_l" to ArrayLengthFunction<P>(this)::invoke,
    "af_m" to ArrayMeanFunction<P>(this)::invoke,
    "af_n" to ArrayMinFunction<P>(this)::invoke,
    "af_p" to ArrayProductFunction<P>(this)::invoke,
    "af_s" to ArraySumFunction<P>(this)::invoke,
    "af_u" to ArrayUnionFunction(this)::invoke,
    "af_x" to ArrayMaxFunction<P>(this)::invoke,
    "sq" to SessionQueryFunction<P>(this)::invoke,
    "dscq" to DistinctSessionQuery<P>(this)::invoke,
    "vq" to ViewQueryFunction<P>(this)::invoke,
    "ltn" to LessThanNFunction<P>(this)::invoke,
    "mxw" to MaxWhereFunction<P>(this)::invoke,
    "ifp" to FirstPartyQuery<P>(this)::invoke,
    "itp" to ThirdPartyQuery<P>(this)::invoke,
    "isp" to SecondPartyQuery<P>(this)::invoke,
    "lm" to LookalikeModelQuery<P>(this)::invoke,
    "tw" to TimeWindowFunction<P>(this)::invoke,
    "acq" to AndQuery<P>(this)::invoke,
    "ocq" to OrQuery<P>(this)::invoke,
    "acqs" to AndQueries<P>(this)::invoke,
    "ocqs" to OrQueries<P>(this)::invoke,
    "scq" to SessionCountQuery<P>(this)::invoke,
    "sw" to SumWhereFunction<P>(this)::invoke,
    "fm" to FirstMatchFunction<P>(this)::invoke,
    "e_" to PropertyEqualFunction<P>(this)::invoke,
    "n_" to PropertyNotEqualFunction<P>(this)::invoke,
    "g_" to GreaterReferenceFunction<P>(this)::invoke,
    "ge_" to GreaterEqualReferenceFunction<P>(this)::invoke,
    "bse" to StringArrayEqualFunction<P>(this)::invoke,
    "bsne" to StringArrayNotEqualFunction<P>(this)::invoke,
    "bsc" to StringArrayContainsFactory<P>(this)::invoke,
    "bsnc" to StringArrayNotContainsFactory<P>(this)::invoke,
    "bsc_" to StringArrayContainsAlternate<P>(this)::invoke,
    "bsnc_" to StringArrayNotContainsAlternate<P>(this)::invoke,
    "l_" to PropertyLess<P>(this)::invoke,
    "le_" to PropertyLessEqualFunction<P>(this)::invoke,
    "s" to SubstringCheckFunction<P>(this)::invoke,
    "s_" to PropertySubStringFunction<P>(this)::invoke,
    "pe" to BoxedPropertyEqualFunction<P>(this)::invoke,
    "pn" to BoxedPropertyNotEqualFunction<P>(this)::invoke,
    "pg" to PropertyGreaterFunction<P>(this)::invoke,
    "pge" to PropertyGreaterEqualFunction<P>(this)::invoke,
    "pl" to PropertyLessFunction<P>(this)::invoke,
    "ple" to PropertyLessEqualAltFunction<P>(this)::invoke,
    "ps" to PropertySubString<P>(this)::invoke,
    "pc" to PropertyContainsFunction<P>(this)::invoke,
    "pc_" to PropertyContainsLiteral<P>(this)::invoke,
    "t" to AlwaysTrue<P>(this)::invoke,
    "i_" to IdPredicate<P>(this)::invoke,
    "g" to IsGreaterLiteral<P>(this)::invoke,
    "ge" to IsGreaterEqualLiteral<P>(this)::invoke,
    "l" to IsLessLiteral<P>(this)::invoke,
    "le" to IsLessEqualLiteral<P>(this)::invoke,
    "nt" to NotFunction<P>(this)::invoke,
    // A property check e_ vs a constant check e
    "e" to IsEqualFunction<P>(this)::invoke,
    "n0" to IsNotZeroFunction<P>(this)::invoke,
    "n" to IsNotEqualFunction<P>(this)::invoke,
    "o" to OrFunction<P>(this)::invoke,
    "a" to AndFunction<P>(this)::invoke,
    "c" to CountFunction<P>(this)::invoke,
    "c_" to ArrayContainsFunction<P>(this)::invoke,
    "cx" to CountExactFunction<P>(this)::invoke,
    "cl_" to ArrayContainsLiteralRef<P>(this)::invoke,
    "w" to IsEqualLiteralRef<P>(this)::invoke,
    "x" to IsNotEqualLiteralRef<P>(this)::invoke,
    "y" to PropertyEqualLiteralRefAlternate<P>(this)::invoke,
    "y_" to PropertyEqualLiteralRef<P>(this)::invoke,
    "z" to PropertyNotEqualLiteralFunction<P>(this)::invoke,
    "z_" to PropertyNotEqualReferenceFunction<P>(this)::invoke,
    "tb" to TimeBetweenFunction<P>(this)::invoke,
    "te" to TimeEqualFunction<P>(this)::invoke,
    "te_" to PropertyTimeEqualFunction<P>(this)::invoke,
    "tg" to TimeGreaterFunction<P>(this)::invoke,
    "tg_" to PropertyTimeGreater<P>(this)::invoke,
    "tge" to TimeGreaterEqualLiteral<P>(this)::invoke,
    "tge_" to PropertyTimeGreaterEqual<P>(this)::invoke,
    "tl" to TimeLessLiteral<P>(this)::invoke,
    "tl_" to PropertyTimeLess<P>(this)::invoke,
    "tle" to TimeLessEqualLiteral<P>(this)::invoke,
    "tle_" to PropertyTimeLessEqual<P>(this)::invoke,
    "tn" to TimeNotEqualFunction<P>(this)::invoke,
    "tn_" to TimeNotEqualReferenceFunction<P>(this)::invoke,
    "ref" to ReferenceFunction<P>(this)::invoke
  )
}
