/*
 * Calls boundedCountWhere with four converted arguments: an event identifier, two expressions
 * turned into functions by MessageFormatter.toFunction, and a Long bound. They are converted in
 * argument order, and any other count throws.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import net.sydalor.android.l5.MessageFormatter
import kotlin.jvm.functions.Function3

class BoundedCountWhereFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 4) {
            // The fourth argument goes through toLong without the EvalContext, unlike the other
            // three.
            interpreter.queries.boundedCountWhere(
                interpreter.toEventIdentifier(p0, p2[0]),
                MessageFormatter.toFunction(interpreter, p0, p2[1], 1),
                MessageFormatter.toFunction(interpreter, p0, p2[2], 1),
                interpreter.toLong(p2[3])
            )

        } else {
            // Reached for any count other than four, with no argument converted.
            throw IllegalArgumentException("Failed requirement.")
        }
    }


}
