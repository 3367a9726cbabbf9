/*
 * Delegates a two-argument call to propertyLessEqual with a property identifier and a numeric
 * bound, both resolved in the caller's EvalContext.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class PropertyLessEqualFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p1: EvalContext, p2: String, p3: List<QJson>): Any? {
        // Here p3 holds the argument list and p1 the context, and only p3's size is checked.
        return if (p3.size == 2) {
            interpreter.predicates.propertyLessEqual(
                interpreter.toPropertyIdentifier(p1, p3[0]),
                interpreter.evaluate(p1, p3[1]) as Number
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
