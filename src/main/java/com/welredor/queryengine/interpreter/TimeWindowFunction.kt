/*
 * Builds a queries.timeWindow call from three arguments. Unlike the other functions here, each
 * argument is fully evaluated by the interpreter first. The result must be a Query followed by two
 * Numbers.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Query

internal class TimeWindowFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // addDefaults is given a QLong of 100 as the default when it brings the list to three
        // arguments. The require enforces that exact size.
        val allValues = interpreter.addDefaults(values, 3, QJson.QJsonPrimitive.QLong(100L))
        require(allValues.size == 3)

        // The evaluated results are cast, so a first argument that does not evaluate to a Query,
        // or a later one that is not a Number, fails with ClassCastException.
        return interpreter.queries.timeWindow(
            interpreter.evaluate(context, allValues[0]) as Query,
            interpreter.evaluate(context, allValues[1]) as Number,
            interpreter.evaluate(context, allValues[2]) as Number,
        )
    }
}
