/*
 * Turns a four-argument query call into queries.maxWhere. The first argument is resolved to an
 * event identifier and the third to a property identifier. The second and fourth become
 * one-argument predicates through MessageFormatter.toFunction.
 */
package com.welredor.queryengine.interpreter

import net.sydalor.android.l5.MessageFormatter

internal class MaxWhereFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // Unlike the array functions, the default comes from DefaultArguments.whereDefault. The
        // require then demands exactly four arguments.
        val allValues = interpreter.addDefaults(values, 4, DefaultArguments.whereDefault)
        require(allValues.size == 4)

        // Argument order alternates kinds: event, predicate, property, predicate. Moving a query
        // argument changes which conversion is applied to it.
        return interpreter.queries.maxWhere(
            interpreter.toEventIdentifier(context, allValues[0]),
            MessageFormatter.toFunction(interpreter, context, allValues[1], 1) as (Any?) -> Boolean,
            interpreter.toPropertyIdentifier(context, allValues[2]),
            MessageFormatter.toFunction(interpreter, context, allValues[3], 1) as (Any?) -> Boolean,
        )
    }
}
