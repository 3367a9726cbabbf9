/*
 * Calls timeBetween with two arguments, each evaluated in the EvalContext and cast to Number and
 * passed in argument order. Other counts throw.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class TimeBetweenFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            // The first argument is evaluated and cast before the second, so a bad first value
            // stops evaluation early.
            interpreter.predicates.timeBetween(
                interpreter.evaluate(p0, p2[0]) as Number,
                interpreter.evaluate(p0, p2[1]) as Number
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
