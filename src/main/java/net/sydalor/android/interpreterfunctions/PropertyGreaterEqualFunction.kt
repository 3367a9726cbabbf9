/*
 * Calls propertyGreaterEqual_ with two arguments: a property identifier, and an expression
 * evaluated to a Number as the bound. Other counts throw IllegalArgumentException.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class PropertyGreaterEqualFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            // The property is resolved before the bound is evaluated, and a null or non-Number
            // value fails the cast.
            interpreter.predicates.propertyGreaterEqual_(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.evaluate(p0, p2[1]) as Number
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
