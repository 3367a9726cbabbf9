/*
 * Wraps firstN: the first argument is evaluated and cast to Query, the second is resolved as an
 * event identifier, and the third is evaluated to the Number passed as the count. Exactly three
 * arguments are accepted.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.queries.Query
import kotlin.jvm.functions.Function3

class FirstNFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 3) {
            // A null or wrongly typed evaluation result makes its cast throw before firstN runs.
            interpreter.queries.firstN(
                interpreter.evaluate(p0, p2[0]) as Query,
                interpreter.toEventIdentifier(p0, p2[1]),
                interpreter.evaluate(p0, p2[2]) as Number
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }

}
