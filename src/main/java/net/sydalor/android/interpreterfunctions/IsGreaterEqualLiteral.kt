/*
 * Builds an isGreaterEqual predicate from one argument, evaluated in the given context, which must
 * come back as a Double.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class IsGreaterEqualLiteral<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Any other argument count throws IllegalArgumentException.
        require(args.size == 1)

        // The cast is to Double, not Number: 5.0 passes, while a boxed Int 5 fails.
        return interpreter.predicates.isGreaterEqual(interpreter.evaluate(context, args[0]) as Double)
    }
}
