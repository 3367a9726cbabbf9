/*
 * Turns a single primitive literal into predicates.isNotEqual. No property is resolved and no
 * context is consulted.
 */
package com.welredor.queryengine.interpreter

internal class IsNotEqualFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // Any argument count other than one is rejected, and a non-primitive argument fails the
        // cast.
        require(values.size == 1)

        return interpreter.predicates.isNotEqual(values[0] as QJson.QJsonPrimitive)
    }
}
