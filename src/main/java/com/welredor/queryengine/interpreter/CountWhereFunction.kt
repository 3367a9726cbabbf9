/*
 * Interprets a countWhere call: fills missing arguments up to three with
 * DefaultArguments.whereDefault, then passes the event identifier and the second and third
 * arguments, turned into functions by MessageFormatter.toFunction, to Queries.countWhere.
 */
package com.welredor.queryengine.interpreter

import net.sydalor.android.l5.MessageFormatter

internal class CountWhereFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        val allValues = interpreter.addDefaults(values, 3, DefaultArguments.whereDefault)
        require(allValues.size == 3)
        return interpreter.queries.countWhere(
            interpreter.toEventIdentifier(context, allValues[0]),
            MessageFormatter.toFunction(interpreter, context, allValues[1], 1),
            MessageFormatter.toFunction(interpreter, context, allValues[2], 1),
        )
    }
}
