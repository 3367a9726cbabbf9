/*
 * Interpreter command that turns a property identifier and a number into the predicates'
 * propertyGreater predicate.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson

class GreaterReferenceFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        // Exactly two arguments are allowed. The first is resolved as a property identifier, and
        // the second must evaluate to a Number.
        require(args.size == 2)
        return interpreter.predicates.propertyGreater(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.evaluate(context, args[1]) as Number,
        )
    }
}
