/*
 * Passes the Number that its single argument evaluates to into timeGreater and returns that call's
 * result.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class TimeGreaterFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 1) {
            // A null or non-Number evaluation result makes the cast throw before timeGreater is
            // called.
            interpreter.predicates.timeGreater(interpreter.evaluate(p0, p2[0]) as Number)
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
