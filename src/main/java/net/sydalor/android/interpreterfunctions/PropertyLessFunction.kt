/*
 * Calls propertyLess_ with a property identifier and a Number evaluated from the second argument.
 * Exactly two arguments are accepted.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class PropertyLessFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            interpreter.predicates.propertyLess_(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.evaluate(p0, p2[1]) as Number
            )
        } else {
            // Any other count, including an empty list, throws before the property identifier is
            // resolved.
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
