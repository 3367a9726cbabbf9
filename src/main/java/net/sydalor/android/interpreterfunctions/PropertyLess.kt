/*
 * Builds the interpreter's property-less predicate. The first argument names the property, and the
 * second is evaluated as an ordinary expression whose value must be a number.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext

class PropertyLess<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any?> {

    override fun invoke(context: EvalContext, functionName: String, args: List<QJson>): Any {
        require(args.size == 2)
        return interpreter.predicates.propertyLess(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.evaluate(context, args[1]) as Number
        )
    }

}
