/*
 * Joins exactly two query expressions with interpreter.queries.orQuery, after evaluating each one
 * in the given context and casting it to Query.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.queries.Query
import kotlin.jvm.internal.Lambda

class OrQuery<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Any other argument count throws IllegalArgumentException before anything is evaluated.
        require(args.size == 2)

        // args[0] is evaluated and cast before args[1].
        return interpreter.queries.orQuery(
            interpreter.evaluate(context, args[0]) as Query,
            interpreter.evaluate(context, args[1]) as Query,
        )
    }
}
