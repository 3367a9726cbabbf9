/*
 * Turns a four-argument query call into predicates.arrayMin. Positions 0 and 1 become property
 * identifiers, and positions 2 and 3 become one-argument predicates through
 * MessageFormatter.toFunction.
 */
package com.welredor.queryengine.interpreter

import net.sydalor.android.l5.MessageFormatter

internal class ArrayMinFunction<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any> {
    override fun invoke(context: EvalContext, id: String, values: List<QJson>): Any {
        // addDefaults is asked to bring the list to four, using DefaultArguments.arrayDefault. Any
        // other size makes the require throw IllegalArgumentException.
        val allValues = interpreter.addDefaults(values, 4, DefaultArguments.arrayDefault)
        require(allValues.size == 4)

        // The order of the four arguments is passed straight through. Swapping the two property
        // arguments in a query swaps them in the arrayMin call.
        return interpreter.predicates.arrayMin(
            interpreter.toPropertyIdentifier(context, allValues[0]),
            interpreter.toPropertyIdentifier(context, allValues[1]),
            MessageFormatter.toFunction(interpreter, context, allValues[2], 1) as (Any?) -> Boolean,
            MessageFormatter.toFunction(interpreter, context, allValues[3], 1) as (Any?) -> Boolean,
        )
    }
}
