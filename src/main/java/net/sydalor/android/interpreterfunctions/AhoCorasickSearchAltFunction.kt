/*
 * Turns a two-element argument list into a call to propertyAhoCorasickSearch_, resolving element 0
 * as a property identifier and element 1 as an FSM identifier in the given EvalContext; any other
 * count throws.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

/**
 * Takes the same arguments as AhoCorasickSearchFunction but calls
 * propertyAhoCorasickSearch_. The two mappings are not interchangeable.
 */
class AhoCorasickSearchAltFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            // Arguments are resolved in order, so a failing property lookup keeps the FSM lookup
            // from running.
            interpreter.predicates.propertyAhoCorasickSearch_(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.toFSMIdentifier(p0, p2[1])
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
