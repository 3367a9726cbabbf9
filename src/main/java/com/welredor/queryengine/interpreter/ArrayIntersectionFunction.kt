/*
 * Turns a three-argument query call into predicates.arrayIntersection. The first argument becomes
 * a property identifier. The other two are turned into one-argument predicates by
 * MessageFormatter.toFunction.
 */
package com.welredor.queryengine.interpreter

import net.sydalor.android.l5.MessageFormatter

internal class ArrayIntersectionFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // addDefaults is asked for three arguments, with DefaultArguments.arrayDefault as the
        // default. The require below rejects any list that ends up at another size.
        val allValues = interpreter.addDefaults(values, 3, DefaultArguments.arrayDefault)
        require(allValues.size == 3)

        // The casts to (Any?) -> Boolean check only that each value is a one-argument function.
        // Generic types are erased, so a non-Boolean result would only fail when arrayIntersection
        // calls it.
        return interpreter.predicates.arrayIntersection(
            interpreter.toPropertyIdentifier(context, allValues[0]),
            MessageFormatter.toFunction(interpreter, context, allValues[1], 1) as (Any?) -> Boolean,
            MessageFormatter.toFunction(interpreter, context, allValues[2], 1) as (Any?) -> Boolean,
        )
    }
}
