/*
 * Builds a timeLess predicate from one argument evaluated as a Number. Unlike PropertyTimeLess, it
 * passes no property identifier.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class TimeLessLiteral<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly one argument; any other count throws IllegalArgumentException.
        require(args.size == 1)

        return interpreter.predicates.timeLess(interpreter.evaluate(context, args[0]) as Number)
    }
}
