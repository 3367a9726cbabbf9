/*
 * Builds a lookalike model query from two arguments. The first is evaluated to a String.
 * MessageFormatter.toFunction turns the second into a callable that lookalikeModelQuery receives.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import net.sydalor.android.l5.MessageFormatter
import kotlin.jvm.internal.Lambda

class LookalikeModelQuery<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    /**
     * At runtime the function-type cast checks only the arity. Parameter and return types are
     * erased, which is why the unchecked-cast warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 2)

        return interpreter.queries.lookalikeModelQuery(
            interpreter.evaluate(context, args[0]) as String,
            MessageFormatter.toFunction(interpreter, context, args[1], 1)
                as (Any?) -> Any?,
        )
    }
}
