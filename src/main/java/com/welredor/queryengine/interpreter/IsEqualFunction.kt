/*
 * Interprets an isEqual call: its single argument must be a primitive literal, which becomes
 * Predicates.isEqual.
 */
package com.welredor.queryengine.interpreter

internal class IsEqualFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        require(values.size == 1)
        return interpreter.predicates.isEqual(values[0] as QJson.QJsonPrimitive)
    }
}
