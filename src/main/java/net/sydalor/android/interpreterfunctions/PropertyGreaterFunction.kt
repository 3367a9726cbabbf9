/*
 * Maps a two-argument call onto propertyGreater_, passing a property identifier and the Number
 * that the second argument evaluates to in the same EvalContext.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class PropertyGreaterFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            interpreter.predicates.propertyGreater_(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.evaluate(p0, p2[1]) as Number
            )
        } else {
            // One or three arguments, for example, end here without evaluating anything.
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
