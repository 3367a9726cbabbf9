/*
 * Turns a two-argument query call into predicates.propertyNotEqual, with the same calls as
 * PropertyNotEqualFunction. The first argument becomes a property identifier, and the second must
 * be a primitive literal.
 */
package com.welredor.queryengine.interpreter

internal class BoxedPropertyNotEqualFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // Exactly two arguments are required. A non-primitive second argument fails the cast below
        // with ClassCastException.
        require(values.size == 2)

        return interpreter.predicates.propertyNotEqual(
            interpreter.toPropertyIdentifier(context, values[0]),
            values[1] as QJson.QJsonPrimitive,
        )
    }
}
