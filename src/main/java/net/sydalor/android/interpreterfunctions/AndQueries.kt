/*
 * Combines two or more query expressions into one through interpreter.queries.andQueries. Each
 * argument is evaluated in the caller's context, in list order, and cast to Query.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.queries.Query
import kotlin.jvm.internal.Lambda

class AndQueries<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Fewer than two arguments throw IllegalArgumentException here, before any evaluation.
        require(args.size >= 2)

        // A result that is not a Query fails its cast inside map, so andQueries never sees a
        // partial list.
        return interpreter.queries.andQueries(
            args.map {
                interpreter.evaluate(context, it) as Query
            },
        )
    }
}
