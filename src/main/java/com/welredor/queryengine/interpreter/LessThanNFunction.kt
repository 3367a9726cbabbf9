/*
 * Interprets a lessThanN call from exactly three arguments: it evaluates the first to a Query and
 * the third to a Number, resolves the second to an event, and wraps them in Queries.lessThanN.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Query

internal class LessThanNFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // The same query, event, number order as FirstNFunction.
        require(values.size == 3)
        return interpreter.queries.lessThanN(
            interpreter.evaluate(context, values[0]) as Query,
            interpreter.toEventIdentifier(context, values[1]),
            interpreter.evaluate(context, values[2]) as Number,
        )
    }
}
