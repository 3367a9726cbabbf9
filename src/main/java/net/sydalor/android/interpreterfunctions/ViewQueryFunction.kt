/*
 * Forwards a single argument, evaluated in the EvalContext and cast to Query, to queries.viewQuery
 * and returns whatever that call yields.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.queries.Query
import kotlin.jvm.functions.Function3

class ViewQueryFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        // One argument that evaluates to a Query, passed to interpreter.b rather than
        // interpreter.predicates.
        return if (p2.size == 1) {
            interpreter.queries.viewQuery(interpreter.evaluate(p0, p2[0]) as Query)

        } else {
            // Any list not of size one throws IllegalArgumentException without evaluating
            // anything. A non-Query result fails the cast above instead.
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
