/*
 * Handles a two-argument query call: the first argument is turned into a property identifier, and
 * the second must already be a primitive literal. Both are passed to predicates.arrayContains.
 */
package com.welredor.queryengine.interpreter

internal class ArrayContainsFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // No defaults are filled in, so any other argument count fails here with
        // IllegalArgumentException.
        require(values.size == 2)

        return interpreter.predicates.arrayContains(
            interpreter.toPropertyIdentifier(context, values[0]),
            values[1] as QJson.QJsonPrimitive,
        )
    }
}
