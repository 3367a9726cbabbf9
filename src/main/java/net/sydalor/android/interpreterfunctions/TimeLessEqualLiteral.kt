/*
 * Builds a timeLessEqual predicate from one argument evaluated as a Number. Unlike
 * PropertyTimeLessEqual, no property identifier is passed.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class TimeLessEqualLiteral<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly one argument; any other count throws IllegalArgumentException.
        require(args.size == 1)

        return interpreter.predicates.timeLessEqual(
            interpreter.evaluate(context, args[0]) as Number,
        )
    }
}
