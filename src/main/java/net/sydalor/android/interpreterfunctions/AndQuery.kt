/*
 * Joins exactly two query expressions with interpreter.queries.andQuery. Each argument is
 * evaluated in the caller's context, cast to Query and passed on in the same order.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.queries.Query
import kotlin.jvm.internal.Lambda

class AndQuery<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Zero, one, or three or more arguments throw IllegalArgumentException.
        require(args.size == 2)

        // Kotlin evaluates args[0] before args[1], so side effects of evaluation happen left to
        // right.
        return interpreter.queries.andQuery(
            interpreter.evaluate(context, args[0]) as Query,
            interpreter.evaluate(context, args[1]) as Query,
        )
    }
}
