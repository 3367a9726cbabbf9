/*
 * Converts a call with exactly two arguments into propertyAhoCorasickSearch on the interpreter's
 * predicates, with the first argument resolved as a property identifier in the caller's
 * EvalContext, and returns that call's result unchanged.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

/**
 * The second argument is resolved as an FSM identifier, not a literal. This calls
 * propertyAhoCorasickSearch, unlike AhoCorasickSearchAltFunction.
 */
class AhoCorasickSearchFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            interpreter.predicates.propertyAhoCorasickSearch(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.toFSMIdentifier(p0, p2[1])
            )
        } else {
            // An empty list, one argument or three all end here, before either identifier is
            // resolved, with the same message Kotlin's require uses.
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
