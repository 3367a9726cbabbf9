/*
 * Interpreter command that evaluates each argument to a one-argument predicate and joins them all
 * with the predicates' and.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import net.sydalor.android.l5.MessageFormatter

class AndFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        // An empty call throws IllegalArgumentException, so there is at least one operand.
        require(args.isNotEmpty())
        // Operands are converted in order through toFunction, so the first one that is not a
        // one-argument function throws before and is reached.
        return interpreter.predicates.and(args.map { MessageFormatter.toFunction(interpreter, context, it, 1) })
    }
}
