/*
 * Calls the two-parameter form of timeEqual, passing a property identifier and a Number evaluated
 * from the second argument; TimeEqualFunction uses the one-parameter form.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class PropertyTimeEqualFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            // A null or non-Number result of evaluate makes the cast throw.
            interpreter.predicates.timeEqual(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.evaluate(p0, p2[1]) as Number
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
