/*
 * Has the same shape as PropertyEqualLiteralRef but delegates to propertyEqualLitRef_. The first
 * argument becomes a property identifier and the second a literal identifier, both resolved in the
 * caller's context.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext

class PropertyEqualLiteralRefAlternate<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any?> {

    override fun invoke(context: EvalContext, functionName: String, args: List<QJson>): Any {
        // Exactly two arguments are required; otherwise IllegalArgumentException is thrown.
        require(args.size == 2)
        return interpreter.predicates.propertyEqualLitRef_(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.toLiteralIdentifier(context, args[1])
        )
    }
}
